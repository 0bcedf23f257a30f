/*
 * Fills one search-result row per forward target with the target's name, department and employee
 * ID. It hides the selection and member controls that the shared layout also holds.
 */
package app.search.adapter;

import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ShareTalkItem;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;
import app.image.ImageLoader;

/**
 * 转发对象搜索结果：头像、姓名、科室和工号；isShowIndex 的项上方显示分组标题
 */
public class SearchResultAdapter extends BaseAdapter<ShareTalkItem> {

    public SearchResultAdapter(List<ShareTalkItem> items) {
        super(R.layout.item_contact_dept_search, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareTalkItem item) {
        // Every row gets the same fixed header text. Only the header's visibility comes from the
        // item.
        helper.setGone(R.id.tv_index, item.isShowIndex());
        helper.setText(R.id.tv_index, "联系人");
        helper.setText(R.id.tv_contact_dept, item.getName());
        helper.setText(R.id.tv_contact_dept_name, item.getDept_name());
        helper.setText(R.id.tv_desc, item.getEmployee_id());
        // Passing false hides the radio button and the member icon in every row.
        helper.setGone(R.id.rbt_select, false);
        helper.setGone(R.id.iv_contact_dept_member, false);
        ImageView avatar = helper.getView(R.id.iv_header);
        // Loads the avatar with 4dp rounded corners and no error image.
        ImageLoader.load(avatar.getContext(), avatar, item.getAvatar());
    }
}
