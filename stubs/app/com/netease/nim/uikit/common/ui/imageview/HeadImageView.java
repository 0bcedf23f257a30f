// Stand-in for the NetEase IM UI kit (not served): a user's avatar (from the profile's address, else the default picture).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The user's avatar address, or the default picture's resource id (Integer) without one. */
    public Object getBuddyAvatar(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String avatar = user == null ? null : user.getAvatar();
        return TextUtils.isEmpty(avatar) ? (Object) R.drawable.nim_avatar_default : avatar;
    }

    public void loadBuddyAvatar(String account) {
        Object avatar = getBuddyAvatar(account);
        if (avatar instanceof Integer) {
            setImageResource(R.drawable.nim_avatar_default);
            return;
        }
        Glide.with(getContext()).load(avatar)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default))
                .into(this);
    }
}
