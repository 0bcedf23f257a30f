/*
 * Binds each drop-down menu entry to a row with its title and, when the entry has an icon address,
 * an icon loaded through ImageLoader.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;
import com.alleno.txutils.network.model.PopupMenuBean;

import java.util.List;

import app.image.ImageLoader;

/**
 * Rows of the title bar's drop-down menu: an optional icon and the title.
 */
public class RightMenuAdapter extends BaseQuickAdapter<PopupMenuBean.MenusBean> {

    public RightMenuAdapter(List<PopupMenuBean.MenusBean> data) {
        super(R.layout.item_pop_right_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupMenuBean.MenusBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView icon = helper.getView(R.id.iv_icon);
        // The icon is hidden for a null or empty address and shown otherwise; both branches set
        // visibility because a recycled row keeps whatever the previous item left.
        if (TextUtils.isEmpty(item.getIcon())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(icon.getContext(), icon, item.getIcon());
        }
    }
}
