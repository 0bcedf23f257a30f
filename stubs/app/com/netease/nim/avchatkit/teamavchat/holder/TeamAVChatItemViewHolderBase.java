// Stand-in for the NetEase AV chat kit (not served): base of a team call tile: views are looked up once (inflate), then filled (refresh).
package com.netease.nim.avchatkit.teamavchat.holder;

import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;

public abstract class TeamAVChatItemViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, TeamAVChatItem> {
    private boolean inflated;

    public TeamAVChatItemViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract void inflate(BaseViewHolder holder);

    protected abstract void refresh(TeamAVChatItem item, int position);

    @Override
    public void convert(BaseViewHolder holder, TeamAVChatItem data, int position, boolean isScrolling) {
        if (!inflated) {
            inflate(holder);
            inflated = true;
        }
        refresh(data, position);
    }
}
