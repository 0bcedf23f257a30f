/*
 * Shows one avatar per member picked for removal; each row loads only the avatar for the item's
 * account, with no name or check mark.
 */
package app.adapter;

import com.alleno.prototype.R;
import com.alleno.prototype.module.message.model.TeamMemberRemoveBean;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

/**
 * Avatars of the members picked for removal.
 */
public class CheckedTeamMemberRemoveAdapter extends BaseQuickAdapter<TeamMemberRemoveBean> {

    public CheckedTeamMemberRemoveAdapter(List<TeamMemberRemoveBean> data) {
        super(R.layout.item_team_member_remove_checked, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberRemoveBean item) {
        HeadImageView header = helper.getView(R.id.iv_header);
        // The account is the only field this row reads from the bean.
        header.loadBuddyAvatar(item.getAccount());
    }
}
