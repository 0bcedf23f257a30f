// Stand-in for the NetEase AV chat kit (not served): an empty place in a team call's grid: nothing to fill.
package com.netease.nim.avchatkit.teamavchat.holder;

import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;

public class TeamAVChatEmptyViewHolder extends TeamAVChatItemViewHolderBase {

    public TeamAVChatEmptyViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflate(BaseViewHolder holder) {
    }

    @Override
    protected void refresh(TeamAVChatItem item, int position) {
    }
}
