/*
 * Base for search-style screens that show no shared title bar. It finds the back icon, the search
 * icon and the search text field in the subclass layout. The text field's editor actions go to the
 * subclass through TextView.OnEditorActionListener.
 */
package com.alleno.prototype.common.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.txutils.widget.CleanableEditText;

import app.common.KeyboardHelper;
import app.network.adapter.CancelableCall;

abstract public class BaseSearchTitleAcitivity extends BaseActivity implements TextView.OnEditorActionListener{


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
    }

    protected ImageView ivLeft,ivSearch;
    protected CleanableEditText etSearch;

    /**
     * Subclasses may assign this. When it is non-null, the back icon cancels it before the screen
     * closes.
     */
    protected CancelableCall backCallback;

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivSearch = (ImageView) findViewById(R.id.iv_search);

        etSearch = (CleanableEditText) findViewById(R.id.tv_search_in_hospital_no);
        // The keyboard's action key fires onEditorAction, which is not implemented here, so each
        // concrete subclass must supply it.
        etSearch.setOnEditorActionListener(this);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backCallback != null) backCallback.cancel();
                KeyboardHelper.hideKeyboard(BaseSearchTitleAcitivity.this);
                finish();
            }
        });

    }


}
