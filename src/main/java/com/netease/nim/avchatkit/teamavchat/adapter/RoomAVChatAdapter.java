/*
 * Binds the members of a team video call into a RecyclerView. Each TeamAVChatItem's type picks one
 * of the view types registered in the constructor, and each item gets a string key built from its
 * type, team and account. The base adapter uses these keys so callers can reach a bound
 * RoomAVChatItemViewHolder directly. Through that holder, getViewHolderSurfaceView hands out the
 * video renderer and updateVolumeBar pushes a new volume, both without a full list refresh.
 */
package com.netease.nim.avchatkit.teamavchat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.avchatkit.teamavchat.holder.RoomAVChatItemViewHolder;
import com.netease.nim.avchatkit.teamavchat.holder.TeamAVChatEmptyViewHolder;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAVChatAdapter extends BaseMultiItemFetchLoadAdapter<TeamAVChatItem, BaseViewHolder> {

    private static final int VIEW_TYPE_DATA = 1;
    private static final int VIEW_TYPE_ADD = 2;
    private static final int VIEW_TYPE_HOLDER = 3;

    private Map<Class<? extends RecyclerViewHolder>, Integer> holder2ViewType = new HashMap<>();

    public RoomAVChatAdapter(RecyclerView recyclerView, List<TeamAVChatItem> data) {
        super(recyclerView, data);

        // 一个Item对应一种ViewHolder，ItemViewType对应一个ViewHolder, itemViewType要保持唯一。
        addItemType(VIEW_TYPE_DATA, R.layout.team_avchat_item, RoomAVChatItemViewHolder.class);
        addItemType(VIEW_TYPE_HOLDER, R.layout.team_avchat_holder, TeamAVChatEmptyViewHolder.class);

        // ViewHolder有多种Layout，ViewHolder对应一个ItemViewType。
        holder2ViewType.put(RoomAVChatItemViewHolder.class, VIEW_TYPE_DATA);
        holder2ViewType.put(TeamAVChatEmptyViewHolder.class, VIEW_TYPE_HOLDER);
    }

    @Override
    protected int getViewType(TeamAVChatItem item) {
        // Type 1 maps to the member tile and type 2 to the placeholder tile; any other value maps
        // to VIEW_TYPE_ADD.
        switch (item.type) {
            case 1:
                return VIEW_TYPE_DATA;
            case 2:
                return VIEW_TYPE_HOLDER;
            default:
                return VIEW_TYPE_ADD;
        }
    }

    @Override
    protected String getItemKey(TeamAVChatItem item) {
        // For example, type 1, team 100 and account alice give "1_100_alice". Two items with the
        // same three fields share a key, so the holder lookups below cannot tell them apart.
        return item.type + "_" + item.teamId + "_" + item.account;
    }


    /**
     * 以下逻辑是用户希望Item的变化迅速反馈到界面，比如时间、网络速率等。
     * - Item刷新接口只提供全部刷新，当数据变化很小但需要迅速反馈时，可绕过刷新接口，直接刷新ViewHolder中的UI。
     * - 根据ViewHolder的key，在Adapter中查找到对应的ViewHolder，如果ViewHolder存在则执行刷新逻辑。
     * - 这种方式Item必须在屏幕中，否则无法刷新。
     */

    public IVideoRender getViewHolderSurfaceView(TeamAVChatItem item) {
        // The lookup uses the data view type plus the item's key. A null return means the tile is
        // not currently bound, so callers must handle a null renderer.
        RecyclerViewHolder viewHolder = getViewHolder(VIEW_TYPE_DATA, getItemKey(item));
        if (viewHolder != null && (viewHolder instanceof RoomAVChatItemViewHolder)) {
            return ((RoomAVChatItemViewHolder) viewHolder).getSurfaceView();
        }
        return null;
    }


    OnItemClickListener onItemClickListener;

    interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateVolumeBar(TeamAVChatItem item) {
        // This uses the same lookup as above. When the tile is not bound the new volume is dropped
        // here, and it only shows once the item is rebound, because refresh re-reads item.volume.
        RecyclerViewHolder viewHolder = getViewHolder(VIEW_TYPE_DATA, getItemKey(item));
        if (viewHolder != null && (viewHolder instanceof RoomAVChatItemViewHolder)) {
            ((RoomAVChatItemViewHolder) viewHolder).updateVolume(item.volume);
        }
    }
}
