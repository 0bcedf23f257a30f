/*
 * Home tab bar whose set of tabs depends on the SectionBean passed in its arguments. A section
 * with alias "nurse" starts with a job list tab, other sections get a patient tab, and "yhgzz"
 * gets ContactFragment in place of ContactTeamFragment. Tab clicks are posted on RxBus as
 * EventAction, and this fragment listens for its own events to post an ActionEvent when the open
 * message tab is clicked again. Red dots show the VMHomeActivity tabIndex count on the
 * notification tab and the IM connection state on the personal tab, and activity results are
 * passed down to the child fragments.
 */
package com.alleno.prototype.module.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.contacts.section.ImStatusHolder
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.StringUtils
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseIconTabFragment
import com.alleno.prototype.common.model.TabItemBean
import com.alleno.prototype.module.contacts.fragment.ContactFragment
import com.alleno.prototype.module.contacts.fragment.ContactTeamFragment
import com.alleno.prototype.module.contacts.fragment.PatientListWebFragment
import com.alleno.prototype.module.function.NewFunctionFragment
import com.alleno.prototype.module.main.vm.VMHomeActivity
import com.alleno.prototype.module.message.fragment.NimConversationListFragment
import com.alleno.prototype.module.message.model.ActionEvent
import com.alleno.prototype.rxbus.model.EventAction
import com.netease.nim.uikit.business.model.SectionBean
import com.alleno.prototype.rxbus.RxBus

class MainFragment : BaseIconTabFragment() {

    /**
     * Read from the "param" argument that newInstance writes; with no arguments it stays null, no
     * alias matches and the non-nurse tab set is built.
     */
    private var section: SectionBean? = null

    private fun loadSectionArgument() {
        section = arguments?.getSerializable("param") as SectionBean?
    }


    override fun createTabItems(): ArrayList<TabItemBean> {
        // Loaded here so that section is set before the tab list is built and before any tab
        // lambda reads it.
        loadSectionArgument()
        val titles = ArrayList<TabItemBean>()
        // 医护端界面
        if (TextUtils.equals("nurse", section?.alias)) {
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.job_list_title),
                    R.drawable.fm_main_job_list_up,
                    R.drawable.fm_main_job_list_down
            ) { JobListWebFragment.newInstance(section) })
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.notification_title),
                    R.drawable.fm_main_notification_up,
                    R.drawable.fm_main_notification_down
            )
            { NimConversationListFragment.newInstance(section) })

            titles.add(TabItemBean(
                    StringUtils.getString(R.string.contact_list_title),
                    R.drawable.fm_main_contact_up,
                    R.drawable.fm_main_contact_down
            ) { ContactTeamFragment.newInstance(section) })
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.function_title),
                    R.drawable.fm_main_function_up,
                    R.drawable.fm_main_function_down
            ) { NewFunctionFragment.newInstance(section) })
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.personal_title),
                    R.drawable.fm_main_personal_up,
                    R.drawable.fm_main_personal_down
            ) { PersonalFragment.newInstance(section) })
        } else {
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.notification_title),
                    R.drawable.fm_main_notification_up,
                    R.drawable.fm_main_notification_down
            ) { NimConversationListFragment.newInstance(section) })
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.contact_list_title),
                    R.drawable.fm_main_contact_up,
                    R.drawable.fm_main_contact_down
            ) {
                // The choice is made when this lambda is invoked, using the value section has at
                // that moment.
                val fragment = if (TextUtils.equals("yhgzz", section?.alias)) {
                    ContactFragment.newInstance(section)
                } else {
                    ContactTeamFragment.newInstance(section)
                }

                // return@TabItemBean returns the fragment from the lambda, not from
                // createTabItems.
                return@TabItemBean fragment
            })

            titles.add(TabItemBean(
                    StringUtils.getString(R.string.patient_title),
                    R.drawable.fm_main_patient_up,
                    R.drawable.fm_main_patient_down
            ) { PatientListWebFragment.newInstance(section) })
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.function_title),
                    R.drawable.fm_main_function_up,
                    R.drawable.fm_main_function_down
            ) { NewFunctionFragment.newInstance(section) })
            titles.add(TabItemBean(
                    StringUtils.getString(R.string.personal_title),
                    R.drawable.fm_main_personal_up,
                    R.drawable.fm_main_personal_down
            ) { PersonalFragment.newInstance(section) })
        }


        return titles
    }

    override fun initData() {
        val tabMessageIndex = indexOfTitle(R.string.notification_title)
        addSubscription(RxBus.get().register(EventAction::class.java).subscribe {
            if (TextUtils.equals("EventHomeTabPos", it.id)) {
                // Only a click on the message tab while it is already current matches, because
                // currentPos is the tab before the click; e.g. with the message tab at 0 and tab 0
                // open, clicking 0 posts, while clicking 1 does not.
                if (it.currentPos == tabMessageIndex && it.clickPos == it.currentPos) {
                    RxBus.get().post(ActionEvent("2h2y345k6k6j7h5"))
                }

            }
        })

    }

    override fun initView() {
        super.initView()
        val tabMessageIndex = indexOfTitle(R.string.notification_title)
        val tabMyIndex = indexOfTitle(R.string.personal_title)

        activity?.let {
            // The ViewModel is scoped to the host activity, so the count is shared with it;
            // observation is tied to this fragment's lifecycle.
            val tabIndex = ViewModelProvider(requireActivity())[VMHomeActivity::class.java].tabIndex
            tabIndex.observe(this) { pos ->
                if (pos != 0) {
                    showRedDot(tabMessageIndex, pos.toString())
                } else {
                    hideRedDot(tabMessageIndex)
                }
            }
        }

        // If ImStatusHolder.viewModel is null, no observer is attached and the personal tab never
        // gets a dot.
        ImStatusHolder.viewModel?.connected?.observe(this) {
            if (tabMyIndex >= 0) {
                if (it) {
                    // Empty text shows a plain dot without a count.
                    showRedDot(tabMyIndex, "")
                } else {
                    hideRedDot(tabMyIndex)
                }
            }
        }
    }

    override fun setOnTabClick(clickPos: Int) {

        // The debounce key is the tab position, so the first click on a tab is valid and a second
        // click on the same tab within 1000 ms falls to the else branch.
        if (DebouncingUtils.isValid(clickPos.toString(), 1000)) {
            RxBus.get().post(EventAction("EventHomeTabPos").apply {
                this.clickPos = clickPos
                // currentPos is taken before currentTabPos is updated below, which is what the
                // listener in initData compares against.
                this.currentPos = currentTabPos
            })
            currentTabPos = clickPos
        } else {
            // A quick repeat click posts a separate event id and leaves currentTabPos unchanged.
            RxBus.get().post(EventAction("EventHomeDoubleTabPos").apply {
                this.clickPos = clickPos
                this.currentPos = currentTabPos
            })
        }
    }

    /**
     * Starts at 0 and changes only in the first branch of setOnTabClick.
     */
    private var currentTabPos = 0

    /**
     * Home hands on the results of the screens that its tabs' pages start; the tabs of the section shown
     * take them (the other sections' fragments are not attached).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // childFragmentManager can only be used while the fragment is attached, so results
        // arriving after detachment are dropped.
        if (isAdded) {
            childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    companion object MainFragmentFactory {
        @JvmStatic
        fun newInstance(type: SectionBean?) = MainFragment().apply {
            arguments = Bundle().apply {
                // The key and Serializable type must match what loadSectionArgument reads back.
                putSerializable("param", type)
            }
        }
    }


}
