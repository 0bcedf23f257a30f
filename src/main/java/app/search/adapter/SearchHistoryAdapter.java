/*
 * Binds search-history rows that show each past keyword left-aligned. An entry with an empty
 * keyword is shown centered as the "清空搜索历史" (clear search history) row, so that action sits in the
 * same list as the keywords.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.personal.model.MultiSearchInfo;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<MultiSearchInfo> {

    public SearchHistoryAdapter(List<MultiSearchInfo> data) {
        super(R.layout.multi_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiSearchInfo item) {
        TextView word = (TextView) helper.getView(R.id.tv_key_word);
        String key = item.getInputWord();
        // Gravity and text are set in both branches because a recycled row may have shown the
        // other kind of entry.
        if (TextUtils.isEmpty(key)) {
            word.setGravity(Gravity.CENTER);
            word.setText("清空搜索历史");
        } else {
            word.setGravity(Gravity.LEFT);
            word.setText(key);
        }
    }
}
