/*
 * Uses the same caching scheme as the custom phrase cache, but with its own key and list: a static
 * in-memory list backed by JSON in preferences.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.alleno.txutils.network.model.ResultPhraseBean;
import com.alleno.txutils.network.model.ResultPhraseBeanCache;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MbPhraseCache {
    static List<ResultPhraseBean> cachedPhrases = new ArrayList<>();

    public static void saveMbPhrases(Context context, List<ResultPhraseBean> phrases) {

        cachedPhrases = phrases;

        ResultPhraseBeanCache phraseBeanCache = new ResultPhraseBeanCache();

        phraseBeanCache.setResultPhraseBean(phrases);

        SpUtils.put(context, "phrase_list_mb", JsonUtils.toJson(phraseBeanCache));

    }

    public static List<ResultPhraseBean> getMbPhrases(Context context) {
        // An empty in-memory list counts as a miss, so after an empty list is saved this still
        // parses the stored JSON.
        if (cachedPhrases != null && cachedPhrases.size() > 0) {
            return cachedPhrases;
        }

        String cache = SpUtils.get(context, "phrase_list_mb", "");
        if (!TextUtils.isEmpty(cache)) {
            ResultPhraseBeanCache phraseBeanCache = JsonUtils.fromJson(cache, ResultPhraseBeanCache.class);
            if (phraseBeanCache != null) {
                return phraseBeanCache.getResultPhraseBean();
            }
        }

        return null;
    }

    public static void clearMbPhraseCache(Context context) {
        // After clearing, the stored value is an empty string, and the getter returns null until
        // the next save.
        cachedPhrases = null;
        SpUtils.put(context, "phrase_list_mb", "");
    }

}
