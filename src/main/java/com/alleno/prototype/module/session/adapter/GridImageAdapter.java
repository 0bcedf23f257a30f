package com.alleno.prototype.module.session.adapter;

import android.widget.ImageView;

import com.alleno.prototype.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.image.ImageLoader;

/**
 * Grid of attached images (questionnaire answers); each cell loads its image address.
 */
public class GridImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridImageAdapter(List<String> data) {
        super(R.layout.item_grid_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        ImageLoader.getInstance().loadWithDefaults(iv.getContext(), iv, item);
    }
}
