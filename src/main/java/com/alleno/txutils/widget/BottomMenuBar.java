/*
 * Bottom bar with three fixed menu slots inflated from a layout. setMenus fills the slots from the
 * first entries of a list, hides unused slots and dividers, and shows an icon on slots whose entry
 * has child items. Clicking a slot opens the entry's router page directly, or, when the router is
 * empty, shows a popup listing its children, each of which opens its own router. The click code
 * casts the stored context to Activity, so the bar must be created with an Activity context.
 */
package com.alleno.txutils.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alleno.txutils.R;
import com.alleno.txutils.network.model.IMSystemAppInfo;
import com.alleno.txutils.network.model.PopupMenuBean;

import java.util.ArrayList;
import java.util.List;

import app.config.RouterHelper;

/**
 * 底部菜单栏
 */
public class BottomMenuBar extends LinearLayout {
    /**
     * Kept for inflation and for creating popups, where it is cast to Activity.
     */
    private Context context;

    private View menuView;

    private View firstLayout;
    private View secondLayout;
    private View thirdLayout;

    private View firstDivider;
    private View secondDivider;

    private View firstIcon;
    private View secondIcon;
    private View thirdIcon;

    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;

    /**
     * Slot entries are only ever assigned, never cleared, so after a shorter list an earlier
     * call's entries remain in these fields.
     */
    private IMSystemAppInfo.MenuList firstMenu;
    private IMSystemAppInfo.MenuList secondMenu;
    private IMSystemAppInfo.MenuList thirdMenu;

    /**
     * Only the XML-inflation constructor exists, so the bar is meant to be declared in layouts.
     */
    public BottomMenuBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout as a child, so the lookups below search
        // the bar's own views.
        menuView = inflate(context, R.layout.layout_im_bottom_menu_bar, this);

        firstLayout = menuView.findViewById(R.id.ll_menu_0);
        secondLayout = menuView.findViewById(R.id.ll_menu_1);
        thirdLayout = menuView.findViewById(R.id.ll_menu_2);

        firstDivider = menuView.findViewById(R.id.v_divider_0);
        secondDivider = menuView.findViewById(R.id.v_divider_1);

        firstIcon = menuView.findViewById(R.id.iv_icon_0);
        secondIcon = menuView.findViewById(R.id.iv_icon_1);
        thirdIcon = menuView.findViewById(R.id.iv_icon_2);

        firstName = menuView.findViewById(R.id.tv_menu_name_0);
        secondName = menuView.findViewById(R.id.tv_menu_name_1);
        thirdName = menuView.findViewById(R.id.tv_menu_name_2);
    }

    /**
     * menus must not be null, since size is read at once; an empty list changes no visibility and
     * leaves earlier entries in place.
     */
    public void setMenus(List<IMSystemAppInfo.MenuList> menus) {
        switch (menus.size()) {
            case 0:
                break;
            // 1个按钮
            case 1:
                firstLayout.setVisibility(VISIBLE);

                // With one entry the other slots are hidden, and the first divider's visibility is
                // left as it was.
                secondLayout.setVisibility(GONE);

                thirdLayout.setVisibility(GONE);

                firstMenu = menus.get(0);
                firstName.setText(firstMenu.getName());
                break;
            // 2个按钮
            case 2:
                firstLayout.setVisibility(VISIBLE);
                firstDivider.setVisibility(VISIBLE);

                secondLayout.setVisibility(VISIBLE);
                // The second divider is hidden because no third slot follows it.
                secondDivider.setVisibility(GONE);

                thirdLayout.setVisibility(GONE);

                firstMenu = menus.get(0);
                secondMenu = menus.get(1);

                firstName.setText(firstMenu.getName());
                secondName.setText(secondMenu.getName());
                break;
            // 3个及以上按钮，只显示前3个
            default:
                // Any size of three or more lands here and only the first three entries are shown;
                // with five entries, entries 3 and 4 are ignored.
                firstLayout.setVisibility(VISIBLE);
                firstDivider.setVisibility(VISIBLE);

                secondLayout.setVisibility(VISIBLE);
                secondDivider.setVisibility(VISIBLE);

                thirdLayout.setVisibility(VISIBLE);

                firstMenu = menus.get(0);
                secondMenu = menus.get(1);
                thirdMenu = menus.get(2);

                firstName.setText(firstMenu.getName());
                secondName.setText(secondMenu.getName());
                thirdName.setText(thirdMenu.getName());
                break;
        }
        // 按钮有子菜单时显示图标
        firstIcon.setVisibility(firstMenu != null && firstMenu.getChild() != null && firstMenu.getChild().size() != 0 ? VISIBLE : GONE);
        secondIcon.setVisibility(secondMenu != null && secondMenu.getChild() != null && secondMenu.getChild().size() != 0 ? VISIBLE : GONE);
        thirdIcon.setVisibility(thirdMenu != null && thirdMenu.getChild() != null && thirdMenu.getChild().size() != 0 ? VISIBLE : GONE);
        // The listener reads firstMenu when clicked, so it uses the entry from the latest setMenus
        // call.
        firstLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null router means the slot opens a popup of children; with a null
                // child list nothing happens, and an empty list gives a popup with no items.
                if (TextUtils.isEmpty(firstMenu.getRouter())) {
                    List<IMSystemAppInfo.MenuList.ChildBean> childs = firstMenu.getChild();
                    if (childs != null) {
                        List<PopupMenuBean.MenusBean> items = new ArrayList<>();
                        for (IMSystemAppInfo.MenuList.ChildBean child : childs) {
                            // Each child becomes a popup item carrying its own name and router, in
                            // the same order.
                            items.add(new PopupMenuBean.MenusBean(child.getName(), child.getRouter()));
                        }
                        PopupMenuHelper window = PopupMenuHelper.create((Activity) context);
                        window.setItems(items);
                        window.setOnMenuClickListener(new PopupMenuHelper.OnMenuClickListener() {
                            @Override
                            public void OnMenuClick(int position) {
                                // position indexes the items list, so it maps back to the child at
                                // the same place.
                                RouterHelper.openWebActivity(items.get(position).getRouter());
                            }
                        });
                        window.show(firstLayout, 0);
                    }
                } else {
                    RouterHelper.openWebActivity(firstMenu.getRouter());
                }
            }
        });
        // Same behaviour as the first slot, using secondMenu and anchoring the popup to the second
        // slot.
        secondLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(secondMenu.getRouter())) {
                    List<IMSystemAppInfo.MenuList.ChildBean> childs = secondMenu.getChild();
                    if (childs != null) {
                        List<PopupMenuBean.MenusBean> items = new ArrayList<>();
                        for (IMSystemAppInfo.MenuList.ChildBean child : childs) {
                            items.add(new PopupMenuBean.MenusBean(child.getName(), child.getRouter()));
                        }
                        PopupMenuHelper window = PopupMenuHelper.create((Activity) context);
                        window.setItems(items);
                        window.setOnMenuClickListener(new PopupMenuHelper.OnMenuClickListener() {
                            @Override
                            public void OnMenuClick(int position) {
                                RouterHelper.openWebActivity(items.get(position).getRouter());
                            }
                        });
                        window.show(secondLayout, 0);
                    }
                } else {
                    RouterHelper.openWebActivity(secondMenu.getRouter());
                }
            }
        });
        // Same behaviour as the first slot, using thirdMenu and anchoring the popup to the third
        // slot.
        thirdLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(thirdMenu.getRouter())) {
                    List<IMSystemAppInfo.MenuList.ChildBean> childs = thirdMenu.getChild();
                    if (childs != null) {
                        List<PopupMenuBean.MenusBean> items = new ArrayList<>();
                        for (IMSystemAppInfo.MenuList.ChildBean child : childs) {
                            items.add(new PopupMenuBean.MenusBean(child.getName(), child.getRouter()));
                        }
                        PopupMenuHelper window = PopupMenuHelper.create((Activity) context);
                        window.setItems(items);
                        window.setOnMenuClickListener(new PopupMenuHelper.OnMenuClickListener() {
                            @Override
                            public void OnMenuClick(int position) {
                                RouterHelper.openWebActivity(items.get(position).getRouter());
                            }
                        });
                        window.show(thirdLayout, 0);
                    }
                } else {
                    RouterHelper.openWebActivity(thirdMenu.getRouter());
                }
            }
        });
    }
}
