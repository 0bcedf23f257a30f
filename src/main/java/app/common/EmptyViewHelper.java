/*
 * Builds placeholder views (an empty state, an error state, an error with a message, and a solid
 * colour block) and installs them as a BaseQuickAdapter's empty view for a RecyclerView list.
 * Layouts are inflated against the RecyclerView's parent with attachToRoot false, so they get
 * layout params from that parent but are not added to it. Each bind method sets the view on the
 * adapter and then calls notifyDataSetChanged, so the list redraws with the placeholder.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;

/**
 * 描述: 列表空视图帮助类.
 */

public class EmptyViewHelper {

    /**
     * 创建默认的空视图
     */
    public static View createEmptyView(Context context, RecyclerView root) {
        // root must already have a parent that is a ViewGroup, because of the cast.
        return LayoutInflater.from(context).inflate(R.layout.tx_empty_view, (ViewGroup) root.getParent(), false);
    }

    /**
     * 创建默认的错误视图
     */
    public static View createErrorView(Context context, RecyclerView root, View.OnClickListener listener) {
        // The listener goes on the whole inflated view, so a tap anywhere on it triggers the
        // listener.
        View view = LayoutInflater.from(context).inflate(R.layout.tx_error_view, (ViewGroup) root.getParent(), false);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * 创建默认的错误视图
     */
    public static View createErrorViewWithText(Context context, RecyclerView root, String text){
        View view = LayoutInflater.from(context).inflate(R.layout.tx_error_view,  (ViewGroup)root.getParent(), false);
        // The error layout must contain tv_error, or tv is null and setText throws.
        TextView tv = view.findViewById(R.id.tv_error);
        tv.setText(text);
        return view;
    }


    /**
     * 创建用于占位的色块
     * @param height 高度
     * @param color 颜色
     */
    public static View createColorBlock(Context context,int color,int height){
        // The block is full width, and height is taken as a raw pixel value because LayoutParams
        // take pixels.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);
        ll.setBackgroundColor(color);
        return ll;
    }

    /**
     * 绑定默认的空视图到指定的列表控件
     */
    public static void bindDefaultEmptyView(Context context, RecyclerView root, BaseQuickAdapter adapter){
        View emptyView = createEmptyView(context,root);
        bindEmptyView(context,root,adapter,emptyView);
    }

    /**
     * 绑定空视图到指定的列表控件
     * @param emptyView 开发者的自定义空视图，如果传空则使用默认视图
     */
    public static void bindEmptyView(Context context,RecyclerView root, BaseQuickAdapter adapter, View emptyView){
        // A null root returns before the adapter is touched.
        if (root == null) {
            return;
        }
        if(emptyView == null){
            emptyView = createEmptyView(context,root);
        }
        // notifyDataSetChanged makes the adapter rebuild, so the new empty view is shown straight
        // away.
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定错误视图到指定的列表控件
     */
    public static void bindErrorView(Context context, RecyclerView root, BaseQuickAdapter adapter, View emptyView,View.OnClickListener listener){
        if (root == null) {
            return;
        }
        // A supplied view keeps its own layout, but its click listener is replaced by the one
        // passed in.
        if(emptyView == null){
            emptyView = createErrorView(context, root,listener);
        } else {
            emptyView.setOnClickListener(listener);
        }
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定带文字信息的错误视图
     */
    public static void bindErrorViewWithText(Context context, RecyclerView root, BaseQuickAdapter adapter, String text){
        View emptyView = createErrorViewWithText(context,root,text);
        // The view is non-null, so bindErrorView takes the else branch and sets this no-op
        // listener, which makes taps on the message view do nothing.
        bindErrorView(context,root,adapter,emptyView,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
