/*
 * Shows one department's child departments and doctors as a single list in which tapping a
 * department opens its own list screen and tapping a doctor opens that doctor's details. The
 * department and the section passed to newInstance are read back by readArguments, and loadData
 * uses them to query the two Room DAOs and fill the shared items list. A search box swaps the list
 * over to a second adapter whose backing list is cleared and refilled in place on each keystroke.
 * A letter sidebar scrolls the department list by section.
 */
package com.alleno.prototype.module.contacts.fragment;


import com.blankj.utilcode.util.CollectionUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.databinding.FragmentContactBinding;
import com.alleno.prototype.module.contacts.activity.ContactInfoActivity;
import com.alleno.prototype.module.contacts.activity.ContactMultiDeptListActivity;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.contacts.model.RefreshOnlineStateEvent;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.prototype.room.RoomDbApp;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.business.model.SectionBean;

import app.common.ContactRepository;
import app.common.ContactSyncTime;
import app.contacts.dao.ContactDao;
import app.contacts.dao.ContactDeptDao;

import com.alleno.txutils.log.Logger;

import app.contacts.adapter.ContactItemAdapter;
import app.contacts.adapter.SearchResultAdapter;

import app.adapter.BaseAdapter;

import com.alleno.prototype.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多科室的医生列表
 */
public class ContactMultiDeptFragment extends BaseTitleFragment {

	private FragmentContactBinding binding;
	private ContactItemAdapter deptAdapter;
	private SearchResultAdapter searchAdapter;
	/**
	 * Mixed rows for deptAdapter: each load appends child departments first, then doctors. The
	 * click listener tells the two kinds apart with instanceof.
	 */
	private List<Object> items = new ArrayList<>();
	private LinearLayoutManager layoutManager;
	private ContactDao doctorDao = RoomDbApp.Companion.getDatabase().getContactDeptDao();
	private ContactDeptDao deptDao = RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao();

	private SectionBean section;
	private ContactDept parentDept;
	private String deptId, deptCode;
	private boolean hasContacts;
	/**
	 * Shared with searchAdapter, so results are cleared and refilled in this same list rather than
	 * replaced.
	 */
	private CopyOnWriteArrayList<ContactDoctor> searchResults = new CopyOnWriteArrayList<>();

	/**
	 * The bundle keys written here must match the keys readArguments reads back.
	 */
	public static ContactMultiDeptFragment newInstance(ContactDept dept, SectionBean section) {
		ContactMultiDeptFragment fragment = new ContactMultiDeptFragment();
		Bundle args = new Bundle();
		args.putParcelable("parentDept", dept);
		args.putSerializable("param1", section);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * When no department was passed, deptId stays null and loadData returns at once.
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		parentDept = arguments.getParcelable("parentDept");
		section = (SectionBean) arguments.getSerializable("param1");
		if (parentDept != null) {
			this.deptId = parentDept.getDept_id();
			this.deptCode = parentDept.getDept_code();
			Logger.log(parentDept.toString());
		}
	}

	@Override
	public void initData() {
		addSubscription(RxBus.getInstance().toObservable(RefreshOnlineStateEvent.class).subscribe(ContactMultiDeptFragment::onRefreshOnlineState));
		deptAdapter.notifyDataSetChanged();
	}

	private static void onRefreshOnlineState(RefreshOnlineStateEvent event) {
	}

	@Override
	public void initView() {
		deptAdapter = new ContactItemAdapter(items, false, true);
		// The listener reads items by position, so the rows must line up with the list deptAdapter
		// shows.
		deptAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
			@Override
			public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
				Object item = items.get(position);
				if (item instanceof ContactDept) {
					ContactDept dept = (ContactDept) item;
					ContactMultiDeptListActivity.start(getActivity(), dept, section);
				} else if (item instanceof ContactDoctor) {
					ContactDoctor doctor = (ContactDoctor) item;
					ContactInfoActivity.start(getActivity(), doctor);
				}
			}
		});

		layoutManager = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(deptAdapter);
		binding.recyclerView.setRefreshProgressStyle(7);
		binding.recyclerView.setLoadingMoreEnabled(false);
		binding.recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		binding.recyclerView.setPullRefreshEnabled(false);

		// The first load is done directly. Later refresh callbacks reach loadData through the
		// loading listener below.
		loadData();
		binding.recyclerView.refresh();
		binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
		setupSearchAdapter();

		binding.rcSidebar.setVisibility(View.GONE);
		binding.rcSidebar.setIndexCharColor(getResources().getColor(R.color.colorPrimary));
		binding.rcSidebar.setTextView(binding.tvRcPopupBg);
		binding.rcSidebar.setOnTouchingLetterChangedListener(this::scrollToSection);
	}

	/**
	 * Builds the search adapter and hooks the search box. Typing then drives onSearchTextChanged.
	 */
	private void setupSearchAdapter() {
		searchAdapter = new SearchResultAdapter(searchResults, false);
		searchAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
			@Override
			public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
				ContactDoctor contactDoctor = searchResults.get(position);
				ContactInfoActivity.start(getActivity(), contactDoctor);
			}
		});
		binding.svSimple.setOnTextChangeListener(this::onSearchTextChanged);
	}

	private void onSearchTextChanged(CharSequence keyword) {
		// A non-empty keyword while contacts are still syncing shows a toast and leaves the list
		// as it was.
		if (!TextUtils.isEmpty(keyword) && ContactSyncTime.isContactLoading(getActivity())) {
			showToast("\u901a\u8baf\u5f55\u5c1a\u672a\u52a0\u8f7d\u5b8c\u6210\uff0c\u8bf7\u7a0d\u540e");
			return;
		}
		if (binding.recyclerView == null) {
			return;
		}
		// The length is counted in bytes. With UTF-8, "ab" has 2 bytes and is not searched, while
		// a single Chinese character has 3 bytes and is.
		if (!TextUtils.isEmpty(keyword) && keyword.toString().getBytes().length >= 3) {
			if (hasContacts) {
				binding.rcSidebar.setVisibility(View.GONE);
			}
			// Header views are removed, and the adapter is swapped only when the search adapter is
			// not already showing.
			binding.recyclerView.removeAllHeaderView();
			//设置搜索适配器
			if (!(binding.recyclerView.getAdapter() instanceof SearchResultAdapter)) {
				binding.recyclerView.setAdapter(searchAdapter);
				binding.recyclerView.setPullRefreshEnabled(false);
			}
			searchResults.clear();
			List<ContactDoctor> contactResults;
			// The section alias picks between a search scoped to the department and one scoped to
			// the section, both keyed by section.getId().
			if (TextUtils.equals("yhgzz", section.getAlias())) { //院护工作站
				contactResults = ContactRepository.getInstance().searchDoctorsByKeywordInDept((String) keyword, section.getId());
			} else {
				contactResults = ContactRepository.getInstance().searchDoctorsByKeywordAndScope((String) keyword, section.getId());
			}
			if (contactResults != null) {
				searchResults.addAll(contactResults);
			}
			searchAdapter.notifyDataSetChanged();
		} else {
			// An empty or too-short keyword restores the department adapter. The sidebar comes
			// back only when the last load found rows.
			if (hasContacts) {
				binding.rcSidebar.setVisibility(View.VISIBLE);
			}
			searchResults.clear();
			if (!(binding.recyclerView.getAdapter() instanceof ContactItemAdapter)) {
				binding.recyclerView.setAdapter(deptAdapter);
			}
		}
	}

	@Override
	public void onConnected(NetworkUtils.NetworkType networkType) {
		super.onConnected(networkType);
		if (binding.recyclerView != null) {
			binding.recyclerView.refresh();
		}
	}

	/**
	 * "@" jumps to the top. For other letters, getPositionForSection returns -1 when no row
	 * matches and nothing happens. A match at position 5 scrolls the layout manager to 7 with zero
	 * offset.
	 */
	private void scrollToSection(String section) {
		if (section.equals("@")) {
			binding.recyclerView.scrollToPosition(0);
			return;
		}
		int position = deptAdapter.getPositionForSection(section.charAt(0));
		if (position != -1) {
			layoutManager.scrollToPositionWithOffset(position + 2, 0);
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (TextUtils.isEmpty(deptId)) {
			return;
		}
		// Child departments are looked up by deptId, while doctors are looked up by deptCode. Both
		// queries are filtered by the section id.
		List<ContactDept> childrenDept = deptDao.getChildDepts(deptId, section.getId());
		List<ContactDoctor> doctors = doctorDao.getDoctorsByDeptCode(section.getId(), deptCode);//根据科室code查询医生列表
		// Outside that section, if the database returns no doctors, the parent department's own
		// user list is copied into a new list and used instead.
		if (!TextUtils.equals("yhgzz", section.getAlias())) { //院护工作站不用做处理
			if (doctors == null || doctors.size() < 1) {
				if (parentDept != null && parentDept.getUsers() != null) {
					doctors = new ArrayList<>();
					doctors.addAll(parentDept.getUsers());
				}
			}
		}
		if (childrenDept != null) {
			items.addAll(childrenDept);
		}
		// This is set before doctors are appended, so on a first load it reflects child
		// departments only.
		hasContacts = CollectionUtils.isNotEmpty(items);
		if (hasContacts) {
			binding.rcSidebar.setVisibility(View.VISIBLE);
		} else {
			binding.rcSidebar.setVisibility(View.GONE);
		}
		if (doctors != null) {
			items.addAll(doctors);
		}

		// Shows the empty image when neither query nor the fallback produced a row. Either way the
		// final sidebar visibility is set here.
		if (items != null && items.size() > 0) {
			deptAdapter.notifyDataSetChanged();
			binding.rcSidebar.setVisibility(View.GONE);
			binding.ivEmpty.setVisibility(View.GONE);
		} else {
			binding.rcSidebar.setVisibility(View.VISIBLE);
			binding.ivEmpty.setVisibility(View.VISIBLE);
		}
	}

	@Nullable
	@Override
	protected ViewBinding createBinding(@Nullable ViewGroup container) {
		// The binding is inflated without attaching to the container and kept in a field that
		// every other method reads.
		binding = FragmentContactBinding.inflate(getLayoutInflater(), container, false);
		return binding;
	}

	@Override
	protected void setTitleName(TextView textView) {
		// Arguments are read here because parentDept must be set before its name is shown. If the
		// fragment was created without a department, the call after this one gets a null
		// parentDept.
		readArguments();
		textView.setText(parentDept.getDept_name());
		ivLeft.setVisibility(View.VISIBLE);
		// The back icon closes the host activity, but only while the fragment is still attached to
		// it.
		ivLeft.setOnClickListener(v -> {
			if (getActivity() != null) {
				getActivity().finish();
			}
		});
	}
}
