/*
 * Fragment base with a title bar. setTitleView looks up a fixed set of title-bar widgets. It then
 * adds either the given view or one inflated from getLayoutId to the fragment's ll_root container,
 * and lets the subclass set the title text. When the host is HomeActivity, the tab bar is always
 * reported visible; other hosts use the inherited rule.
 */
package com.alleno.prototype.common.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;

abstract public class BaseTitleFragment extends BaseFragment {


    @Override
    public boolean hasTitleBar() {
        return true;
    }

    protected abstract void setTitleName(TextView tvTitle);

    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected ImageView ivRight2;
    protected TextView tvRight, tvTitle;
    protected TextView tvRight2;
    protected LinearLayout rlTitle;
    protected FrameLayout flRightMenuL;
    protected FrameLayout flRightMenuR;
    protected TextView tvLeftWorkStatue; //工作中状态
    protected ImageView ivWorkStatue;
    protected LinearLayout linearWorkStatue;
    protected View ivClose;
    protected ImageView ivTitleRight;
    /**
     * Optional widgets such as ivClose, ivTitleRight and loadingView stay null when the layout has
     * no matching id.
     */
    protected View loadingView;


    @Override
    public boolean isTabVisible() {
        if(getActivity() instanceof HomeActivity) {
            return true;
        }
        return super.isTabVisible();
    }

    @Override
    protected void setTitleView(View titleView) {

        // The widgets are looked up before the content is attached, so only views already in the
        // fragment's layout can be found here.
        ivLeft = (ImageView) findView(R.id.iv_left);
        ivRight = (ImageView) findView(R.id.iv_right);
        ivRight2 = (ImageView) findView(R.id.iv_right2);
        tvTitle = (TextView) findView(R.id.tv_title);
        tvRight = (TextView) findView(R.id.tv_right);
        tvRight2 = (TextView) findView(R.id.tv_right2);
        rlTitle = (LinearLayout) findView(R.id.rl_title);
        ivClose = findView(R.id.iv_close);
        ivTitleRight = findView(R.id.iv_title_right);
        loadingView = findView(R.id.loading);
        tvLeftWorkStatue = findView(R.id.tv_left_work_statue);
        ivWorkStatue = findView(R.id.iv_work_statue);
        linearWorkStatue = findView(R.id.linear_work_statue);
        flRightMenuL = findView(R.id.fl_right_menu_l);
        flRightMenuR = findView(R.id.fl_right_menu_r);

        View rootView = null;
        if (titleView != null) {
            rootView = titleView;
        } else {
            if (getLayoutId() != 0)
                rootView = View.inflate(getActivity(), getLayoutId(), null);
        }
        // This returns early, without calling setTitleName, when there is no content to add or the
        // fragment has no view yet. In that case the widgets found above are kept, but the title
        // text is never set.
        if (rootView == null || getView() == null) return;
        LinearLayout ll_root = (LinearLayout) getView().findViewById(R.id.ll_root);
        if (ll_root == null) return;
        // When ll_root has layout params, the content copies their width and height. Otherwise
        // addView applies LinearLayout's default params.
        if (ll_root.getLayoutParams() != null) {
            LinearLayout.LayoutParams paramsFl = new LinearLayout.LayoutParams(
                    ll_root.getLayoutParams().width,
                    ll_root.getLayoutParams().height);
            ll_root.addView(rootView, paramsFl);
        } else {
            ll_root.addView(rootView);
        }
        setTitleName(tvTitle);
    }


}
