/*
 * Base fragment that pairs a ViewPager with a TabLayout of icon-and-text tabs built from the list
 * the subclass returns from createTabItems. createBinding must run before initView, because
 * initView and the red-dot helpers read the lateinit tabBinding. Tab positions, pager pages and
 * tabItems indexes all line up. The selection listener uses that to move the pager, restyle the
 * tabs and call setOnTabClick. showRedDot and hideRedDot toggle a badge on a tab's custom view by
 * index.
 */
package com.alleno.prototype.common.base

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.alleno.prototype.R
import com.alleno.prototype.common.model.TabItemBean
import com.alleno.prototype.databinding.ActivityBaseIconTabBinding
import com.alleno.txutils.ktx.applyPrimaryTint
import com.google.android.material.tabs.TabLayout

abstract class BaseIconTabFragment : BaseFragment() {
    /**
     * Assigned only in createBinding, and any read before that throws.
     */
    private lateinit var tabBinding: ActivityBaseIconTabBinding
    /**
     * Only read in initView and never changed here, so the first tab always starts selected.
     */
    @IntRange(from = 0)
    private var selectedIndex: Int = 0
    /**
     * Empty until initView replaces it, so indexOfTitle returns -1 before then.
     */
    private var tabItems: ArrayList<TabItemBean> = arrayListOf()

    /**
     * Resolves the string and returns the index of the first tab whose title equals it. For
     * example, a match on the second of three tabs gives 1, and no match gives -1.
     */
    protected fun indexOfTitle(@StringRes resId: Int) = tabItems.withIndex()
        .find { TextUtils.equals(it.value.title, StringUtils.getString(resId)) }
        ?.index
        ?: -1

    /**
     * Does nothing if the index has no tab or the tab has no custom view, and otherwise hides both
     * the dot and the number badge.
     */
    protected fun hideRedDot(@IntRange(from = 0) index: Int) {
        val tabView = tabBinding.tabs.getTabAt(index)?.customView ?: return
        val redDotView = tabView.findViewById<View>(R.id.v_red_dot)
        redDotView.visibility = GONE
        val redDotNumView = tabView.findViewById<TextView>(R.id.tv_red_dot_num)
        redDotNumView.visibility = GONE
    }

    /**
     * Non-empty text shows the number badge with that text, while null or empty text shows the
     * plain dot, and the other view is hidden each time.
     */
    protected fun showRedDot(@IntRange(from = 0) index: Int, redDotText: String?) {
        val tabView = tabBinding.tabs.getTabAt(index)?.customView ?: return
        val redDotView = tabView.findViewById<View>(R.id.v_red_dot)
        val redDotNumView = tabView.findViewById<TextView>(R.id.tv_red_dot_num)
        if (!TextUtils.isEmpty(redDotText)) {
            redDotView.visibility = GONE
            redDotNumView.visibility = VISIBLE
            redDotNumView.text = redDotText
        } else {
            redDotNumView.visibility = GONE
            redDotView.visibility = VISIBLE
        }
    }

    /**
     * Resolved once when the fragment is constructed and reused for every selected tab.
     */
    @ColorInt
    private val selectedColor: Int = ColorUtils.getColor(R.color.colorPrimary)


    /**
     * The container is ignored, and the inflated binding is stored for initView and the red-dot
     * helpers.
     */
    override fun createBinding(container: ViewGroup?): ViewBinding? {
        tabBinding = ActivityBaseIconTabBinding.inflate(layoutInflater)
        return tabBinding
    }

    override fun initView() {

        //viewpager初始化
        tabItems = createTabItems()
        tabBinding.vpMain.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return tabItems.size
            }

            override fun getItem(position: Int): Fragment {
                // Calls the item's factory, so each page's fragment is built when the adapter asks
                // for it.
                return tabItems[position].fragment.invoke()
            }
        }
        // A limit equal to the tab count keeps every page retained once it has been created, for
        // example 4 pages on each side with 4 tabs.
        tabBinding.vpMain.offscreenPageLimit = tabItems.size
        // Set before the tab listener exists, so no selection callback runs here.
        tabBinding.vpMain.currentItem = selectedIndex

        //tabLayout初始化
        tabItems.withIndex().forEach {
            // Tabs are appended in list order, so a tab's position is its tabItems index, which
            // the listener relies on.
            val tab = tabBinding.tabs.newTab()
            //加载布局
            tab.setCustomView(R.layout.tab_item)
            tab.customView?.let { tabCustomView ->
                //获取布局上的控件
                val tvText: TextView = tabCustomView.findViewById<TextView>(R.id.tv_text)
                val ivIcon: ImageView = tabCustomView.findViewById<ImageView>(R.id.iv_icon)

                tvText.text = it.value.title
                // Every tab starts with its unselected icon, and only the selected one is
                // overridden below.
                ivIcon.setImageResource(it.value.iconUnselectId)

                //默认选中tab
                if (it.index == selectedIndex) {
                    //修改选中状态厚的文字颜色
                    tvText.setTextColor(selectedColor)
                    //修改选中状态厚的图标
                    ResourceUtils.getDrawable(it.value.iconSelectId).applyPrimaryTint().let { icon ->
                        ivIcon.setImageDrawable(icon)
                    }
                }
            }
            // TabLayout selects the first tab added, but the listener is attached later, so that
            // selection fires no callback and the selected styling above is applied by hand.
            tabBinding.tabs.addTab(tab)
        }
        //设置tab item 点击效果色为透明
        tabBinding.tabs.tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        // 为消除选中状态 tab 底部下划线
        tabBinding.tabs.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        //给tabLayoyt设置监听
        tabBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Repeats the selection path, so setOnTabClick also fires on repeated taps of the same
            // tab.
            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabSelected(tab)
            }

            // Moves the pager first, then notifies the subclass, then applies the selected color
            // and the tinted selected icon.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabPosition = tab.position
                tabBinding.vpMain.currentItem = tabPosition
                setOnTabClick(tabPosition)
                tab.customView?.let { tabCustomView ->
                    //获取布局上的控件
                    val tvText: TextView = tabCustomView.findViewById<TextView>(R.id.tv_text)
                    val ivIcon: ImageView = tabCustomView.findViewById<ImageView>(R.id.iv_icon)
                    //修改选中状态厚的文字颜色
                    tvText.setTextColor(selectedColor)
                    //修改选中状态厚的图标
                    ResourceUtils.getDrawable(tabItems[tabPosition].iconSelectId).applyPrimaryTint().let { icon ->
                        ivIcon.setImageDrawable(icon)
                    }
                }
            }

            // Restores the gray text and the plain unselected icon without touching the pager.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabPosition = tab.position
                tab.customView?.let { tabCustomView ->
                    //获取布局上的控件
                    val tvText: TextView = tabCustomView.findViewById<TextView>(R.id.tv_text)
                    val ivIcon: ImageView = tabCustomView.findViewById<ImageView>(R.id.iv_icon)
                    tvText.setTextColor(ColorUtils.getColor(R.color.gray))
                    ivIcon.setImageResource(tabItems[tabPosition].iconUnselectId)
                }


            }
        })


    }

    /**
     * Called on each initView, and its order defines both the tab order and the page order.
     */
    protected abstract fun createTabItems(): ArrayList<TabItemBean>


    /**
     * Receives the tab position on every select or reselect, after the pager has moved.
     */
    protected abstract fun setOnTabClick(position: Int)
}
