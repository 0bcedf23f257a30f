/*
 * Renders one member tile of a multi-party video call: inflate caches the tile's views, and
 * refresh binds a TeamAVChatItem to them on each bind. Refresh first notifies the hosting
 * RoomAVChatActivity, then sets the display name and an avatar, which is a remote thumbnail or a
 * gender icon. It then uses item.state to choose which of the loading animation, video surface and
 * status text is visible, and sets the volume bar. Taps on the surface or the avatar go to the
 * activity's itemClick and to an optional listener, together with the bound position.
 */
package com.netease.nim.avchatkit.teamavchat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.common.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.teamavchat.activity.RoomAVChatActivity;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.nimlib.sdk.avchat.model.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.nos.model.NosThumbParam;
import com.netease.nimlib.sdk.nos.util.NosThumbImageUtil;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nrtc.video.render.IVideoRender;

/**
 * 多人音视频列表元素
 */
public class RoomAVChatItemViewHolder extends TeamAVChatItemViewHolderBase {
    /**
     * This is read once when the class loads, so AVChatKit's context must already be set by then.
     * The pixel dimension is truncated to an int and used both for the thumbnail URL and for
     * Glide's override size.
     */
    private static final int DEFAULT_AVATAR_THUMB_SIZE = (int) AVChatKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    private ImageView avatarImage;
    private View itemView;
    private ImageView loadingImage;
    private AVChatTextureViewRenderer surfaceView;
    private TextView stateText;
    private ProgressBar volumeBar;
    private TextView nickNameText;

    public RoomAVChatItemViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private static String makeAvatarThumbNosUrl(String avatarUrl, int thumbSize) {
        // Null or empty URLs and non-positive sizes pass through unchanged, so the caller's
        // emptiness check still sees them. Any other URL becomes a square crop thumbnail URL with
        // thumbSize on each side.
        if (TextUtils.isEmpty(avatarUrl) || thumbSize <= 0) {
            return avatarUrl;
        }
        return NosThumbImageUtil.makeImageThumbUrl(avatarUrl, NosThumbParam.ThumbType.Crop, thumbSize, thumbSize);
    }

    @Override
    protected void inflate(BaseViewHolder holder) {
        // Each view is looked up once here. refresh and updateVolume dereference these fields, so
        // inflate must run before either of them.
        avatarImage = holder.getView(R.id.avatar_image);
        loadingImage = holder.getView(R.id.loading_image);
        surfaceView = holder.getView(R.id.surface);
        nickNameText = holder.getView(R.id.nick_name_text);
        stateText = holder.getView(R.id.avchat_state_text);
        volumeBar = holder.getView(R.id.avchat_volume);
        itemView = holder.getView(R.id.team_avchat_holder);
    }

    @Override
    protected void refresh(TeamAVChatItem item, int position) {
        // This cast assumes the surface view's context is a RoomAVChatActivity; if the tile is
        // hosted by any other context, it throws ClassCastException.
        RoomAVChatActivity context = (RoomAVChatActivity) surfaceView.getContext();
        if (context != null) context.refresh(item, position);
        String displayName = AVChatKit.getTeamDataProvider().getDisplayNameWithoutMe(item.teamId, item.account);
        nickNameText.setText(displayName);
        // 更新头像
        NimUserInfo userInfo = (NimUserInfo) AVChatKit.getUserInfoProvider().getUserInfo(item.account);
        int resId = R.drawable.t_avchat_avatar_default; // 默认头像
        String avatar = userInfo != null ? userInfo.getAvatar() : null;
        String avatarThumbNosUrl = makeAvatarThumbNosUrl(avatar, DEFAULT_AVATAR_THUMB_SIZE);
        // Without a usable avatar URL the icon follows gender. No user info, or a MALE gender,
        // gives ic_male; any other gender, including unknown, gives ic_female.
        if (TextUtils.isEmpty(avatarThumbNosUrl)) {
            if (userInfo == null) {
                avatarImage.setImageResource(R.drawable.ic_male);
            } else {
                GenderEnum genderEnum = userInfo.getGenderEnum();
                if (GenderEnum.MALE == genderEnum) {
                    avatarImage.setImageResource(R.drawable.ic_male);
                } else {
                    avatarImage.setImageResource(R.drawable.ic_female);
                }
            }
        } else {
            // The default avatar is shown both while the image loads and if the load fails.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(resId).error(resId);
            Glide.with(AVChatKit.getContext())
                    .asBitmap()
                    .load(avatarThumbNosUrl)
                    .apply(options.override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE))
                    .into(avatarImage);
        }

        // States 0 to 3 each set all three views, so a recycled tile keeps nothing from its
        // previous item. Any other state leaves the three views as the last bind set them.
        if (item.state == 0) {// 播放加载动画
            Glide.with(AVChatKit.getContext()).asGif().load(R.drawable.t_avchat_loading).into(loadingImage);
            loadingImage.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.INVISIBLE);
            stateText.setVisibility(View.GONE);
        } else if (item.state == 1) {// 显示视频画面
            loadingImage.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the renderer's space in the layout while videoLive
            // is false.
            surfaceView.setVisibility(item.videoLive ? View.VISIBLE : View.INVISIBLE);
            stateText.setVisibility(View.GONE);
        } else if (item.state == 2 || item.state == 3) {// 提示未接听或已挂断
            loadingImage.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(item.state == 3 ? R.string.avchat_has_hangup : R.string.avchat_no_pick_up);
        }
        updateVolume(item.volume);

        // The listeners are replaced on every bind and capture this bind's position. A tap
        // therefore reports the slot the item held when it was last refreshed.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomAVChatActivity context = (RoomAVChatActivity) getHolderSurfaceView(RoomAVChatItemViewHolder.this).getContext();
                if (context != null) context.itemClick(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomAVChatActivity context = (RoomAVChatActivity) getHolderSurfaceView(RoomAVChatItemViewHolder.this).getContext();
                if (context != null) context.itemClick(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public IVideoRender getSurfaceView() {
        return surfaceView;
    }

    static AVChatTextureViewRenderer getHolderSurfaceView(RoomAVChatItemViewHolder holder) {
        return holder.surfaceView;
    }

    /**
     * This listener belongs to the holder and is separate from the adapter's. It may stay null,
     * and it is called after the activity's itemClick.
     */
    OnItemClickListener onItemClickListener;

    interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateVolume(int volume) {
        // ProgressBar clamps the value to the range from zero to its max, so an out-of-range
        // volume pins to one end.
        volumeBar.setProgress(volume);
    }
}
