/*
 * Binds each removable team member to a row with the avatar for its account, its name, and a check
 * mark that mirrors the bean's check flag.
 */
package app.adapter;

import com.alleno.prototype.R;
import com.alleno.prototype.module.message.model.TeamMemberRemoveBean;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

/**
 * Team members that can be removed: avatar, name and a check mark for the ones picked.
 */
public class TeamMemberRemoveAdapter extends BaseQuickAdapter<TeamMemberRemoveBean> {

    public TeamMemberRemoveAdapter(List<TeamMemberRemoveBean> data) {
        super(R.layout.item_team_member_remove, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberRemoveBean item) {
        HeadImageView header = helper.getView(R.id.iv_header);
        header.loadBuddyAvatar(item.getAccount());
        helper.setText(R.id.tv_name, item.getName());
        // The selected state is written on every bind, true or false, so a recycled row never
        // keeps the mark of a member it showed before.
        helper.getView(R.id.iv_select).setSelected(item.isCheck());
    }
}
