/*
 * Binds mixed search results (departments, doctors, workbench functions, chat groups and recent
 * conversations) into one row layout, choosing how by the runtime type of each result's wrapped
 * object. Any result may show an index tag; objects of other types get only the tag. Department
 * rows can show a multi-select toggle that flips the department's checked flag and redraws the
 * row. The SectionIndexer methods consider department entries only. bindDoctor is static and takes
 * the context as a parameter, so it needs no adapter instance.
 */
package app.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.function.model.FuncItem;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.personal.model.MultiSearchResult;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import app.adapter.BaseAdapter;
import app.common.AvatarHelper;
import app.common.SessionNameHelper;
import app.image.ImageLoader;

import java.util.List;

public class MultiSearchAdapter extends BaseAdapter<MultiSearchResult> implements SectionIndexer {

    /**
     * Shows the per-department select toggle.
     */
    private boolean showSelect;
    /**
     * Shows the online badge on doctor rows.
     */
    private boolean showOnlineState;

    public MultiSearchAdapter(List<MultiSearchResult> data, boolean showSelect, boolean showOnlineState) {
        super(R.layout.item_contact_multi_dept, data);
        this.showSelect = showSelect;
        this.showOnlineState = showOnlineState;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiSearchResult item) {
        Object o = item.getObject();
        String indexTag = item.getIndexTag();
        // In this helper setGone's flag means visible: true shows the tag and false hides it. Both
        // branches set it because rows are recycled.
        if (!TextUtils.isEmpty(indexTag)) {
            helper.setGone(com.netease.nim.uikit.R.id.tv_index, true);
            helper.setText(com.netease.nim.uikit.R.id.tv_index, indexTag);
        } else {
            helper.setGone(com.netease.nim.uikit.R.id.tv_index, false);
        }
        if (o instanceof ContactDept) {
            ContactDept bean = (ContactDept) o;
            // Department rows hide the secondary line, which the other types use for a category
            // label.
            helper.setGone(R.id.tv_dept_name, false);
            helper.setImageResource(R.id.iv_header, R.drawable.ic_contact_dept);//科室hedader
            helper.setText(R.id.tv_contact_dept, bean.getDept_name());
            // Taps on the member icon go to the adapter's child-click listener rather than being
            // handled here.
            helper.addOnClickListener(R.id.iv_contact_dept_member);
            //多选
            ImageView rbtSelect = helper.getView(R.id.rbt_select);
            rbtSelect.setVisibility(showSelect ? View.VISIBLE : View.GONE);
            if (showSelect) {
                // The selected state is synced only while the toggle is shown.
                rbtSelect.setSelected(bean.isChecked());
            }
            rbtSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so the refresh targets the row
                    // this holder currently occupies; the flag lives on the model, so it survives
                    // rebinds.
                    boolean checked = bean.isChecked();
                    bean.setChecked(!checked);
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });
            // Non-doctor rows always hide the online badge.
            helper.setGone(R.id.tv_online_state, false);
        } else if (o instanceof ContactDoctor) {
            bindDoctor(helper, (ContactDoctor) o, showOnlineState, context);
        } else if (o instanceof FuncItem) {
            FuncItem bean = (FuncItem) o;
            helper.setGone(R.id.tv_dept_name, true);
            helper.setText(R.id.tv_contact_dept, bean.getName());
            helper.setText(R.id.tv_dept_name, "工作台");
            ImageView headImage = helper.getView(R.id.iv_header);
            ImageLoader.load(headImage.getContext(), headImage, bean.getIcon());
            helper.setGone(R.id.tv_online_state, false);
        } else if (o instanceof Group) {
            Group bean = (Group) o;
            helper.setGone(R.id.tv_dept_name, true);
            // The title is resolved from the group id through the UIKit user-info helper.
            helper.setText(R.id.tv_contact_dept, UserInfoHelper.getTeamTitle(bean.getId()));
            helper.setText(R.id.tv_dept_name, "群组");
            ImageView headImage = helper.getView(R.id.iv_header);
            ImageLoader.load(headImage.getContext(), headImage, R.mipmap.ic_group_item_header);
            helper.setGone(R.id.tv_online_state, false);
        } else if (o instanceof RecentContact) {
            RecentContact bean = (RecentContact) o;
            helper.setGone(R.id.tv_dept_name, true);
            // The conversation title and avatar are derived from the RecentContact itself.
            helper.setText(R.id.tv_contact_dept, SessionNameHelper.getSessionTitle(bean));
            helper.setText(R.id.tv_dept_name, "会话");
            ImageView headImage = helper.getView(R.id.iv_header);
            ImageLoader.load(headImage.getContext(), headImage, getSessionAvatar(bean));
            helper.setGone(R.id.tv_online_state, false);
        }
    }

    /**
     * A doctor's row of item_contact_multi_dept: name, department, avatar and, when shown, the
     * online state.
     */
    public static void bindDoctor(BaseViewHolder helper, ContactDoctor bean, boolean showOnlineState, Context context) {
        helper.setGone(R.id.tv_dept_name, true);
        helper.setText(R.id.tv_contact_dept, bean.getName());
        helper.setText(R.id.tv_dept_name, bean.getDept_name());
        ImageView headImage = helper.getView(R.id.iv_header);
        ImageLoader.loadWithFallback(headImage.getContext(), headImage, bean.getBitmapAvatar(), AvatarHelper.getDefaultAvatar(bean.getName(),bean.getGender()));
        if (showOnlineState) {
            helper.setGone(R.id.tv_online_state, true);
            TextView stateText = helper.getView(R.id.tv_online_state);
            // Status 0 is shown as online with the primary color; any other value is shown as grey
            // offline.
            if (bean.getOnline_status() == 0) {
                stateText.setText("在线");
                stateText.setTextColor(Color.parseColor("#ffffff"));
                stateText.setBackgroundColor(ContextCompat.getColor(context, cn.rongcloud.contactcard.R.color.colorPrimary));
            } else {
                stateText.setText("离线");
                stateText.setTextColor(Color.parseColor("#B5B5B5"));
                stateText.setBackgroundColor(Color.parseColor("#DADADA"));
            }
        } else {
            helper.setGone(R.id.tv_online_state, false);
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan over all items, skipping anything that is not a department; the first
        // matching letter wins, and -1 means none.
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItem(i);
            if (item instanceof ContactDept) {
                ContactDept contactDept = (ContactDept) item;
                char firstChar = contactDept.getLetter().toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object o = getItem(position);
        if (o instanceof ContactDept) {
            ContactDept bean = (ContactDept) o;
            // Raw char code of the letter; non-department positions give -1.
            return bean.getLetter().charAt(0);
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * The result is an Object: a P2P session gives whatever getBuddyAvatar returns for the sender,
     * and a team session gives the team icon string when set, otherwise the default group image
     * resource id. ImageLoader.load receives it as is.
     */
    protected Object getSessionAvatar(RecentContact recent) {
        // A HeadImageView is built on each call only to reach getBuddyAvatar.
        HeadImageView iconView = new HeadImageView(context);
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            return iconView.getBuddyAvatar(recent.getFromAccount());
        }
        int resId = R.mipmap.ic_group_item_header;
        Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
        if (team != null && !TextUtils.isEmpty(team.getIcon())) {
            return team.getIcon();
        }
        return resId;
    }

}
