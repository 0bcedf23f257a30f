/*
 * Keeps the user's custom phrases in a static list and mirrors them as JSON under one preference
 * key. Reads prefer the in-memory list when it has entries; otherwise they parse the stored JSON,
 * without refilling the list. Clearing nulls the list and stores an empty string, after which the
 * getter returns null.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alleno.txutils.network.model.ResultPhraseBean;
import com.alleno.txutils.network.model.ResultPhraseBeanCache;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPhraseCache {
    static List<ResultPhraseBean> cachedCustomPhrases = new ArrayList<>();

    public static void saveCustomPhrases(Context context, List<ResultPhraseBean> phrases) {

        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show up in reads.
        cachedCustomPhrases = phrases;

        ResultPhraseBeanCache phraseBeanCache = new ResultPhraseBeanCache();

        phraseBeanCache.setResultPhraseBean(phrases);

        SpUtils.put(context, "phrase_list_zdy", JsonUtils.toJson(phraseBeanCache));
    }

    @Nullable
    public static List<ResultPhraseBean> getCustomPhrases(Context context) {
        if (cachedCustomPhrases != null && cachedCustomPhrases.size() > 0) {
            return cachedCustomPhrases;
        }
        String cache = SpUtils.get(context, "phrase_list_zdy", "");
        if (!TextUtils.isEmpty(cache)) {
            ResultPhraseBeanCache phraseBeanCache = JsonUtils.fromJson(cache, ResultPhraseBeanCache.class);
            if (phraseBeanCache != null) {
                return phraseBeanCache.getResultPhraseBean();
            }
        }
        return null;
    }

    public static void clearCustomPhraseCache(Context context) {
        cachedCustomPhrases = null;
        SpUtils.put(context, "phrase_list_zdy", "");
    }
}
