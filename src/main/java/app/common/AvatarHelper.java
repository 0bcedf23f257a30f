/*
 * Supplies placeholder avatars: a server address for groups, and for people either a gender icon
 * resource or a bitmap of the name's last two characters. The bitmap is cached by that text, so
 * people whose names end the same share one image.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

import com.alleno.prototype.R;
import com.alleno.txutils.TxSdkManager;
import com.blankj.utilcode.util.Utils;

/**
 * 默认头像：联系人、患者没有头像时按姓名生成，群组没有头像时用服务端的默认群头像。
 */
public class AvatarHelper {
    /**
     * 生成的头像边长（px），显示时由 ImageView 缩放。
     */
    private static final int SIZE = 120;
    /**
     * 按显示的文字缓存，同名的人共用一张图，Glide 也因此能命中内存缓存。
     */
    private static final LruCache<String, Bitmap> nameAvatars = new LruCache<>(100);

    /**
     * 群组默认头像的地址。Group.equals 把以 "group_avatar_alleno" 结尾的头像与空头像视为相同。
     */
    public static String getDefaultAvatar() {
        // The address is the SDK config's base URL with a fixed path appended, so it follows
        // whatever server is configured.
        return TxSdkManager.getInstance().getConfig().getBaseUrl() + "avatar/group_avatar_alleno";
    }

    /**
     * 取姓名的最后两个字，白字画在主题色底上，返回 Bitmap；姓名为空时返回性别图标的资源 ID
     * （0 为女，其他为男）。
     */
    public static Object getDefaultAvatar(String name, int gender) {
        if (TextUtils.isEmpty(name)) {
            return gender == 0 ? R.mipmap.ic_female : R.mipmap.ic_male;
        }
        // Names of one or two characters are drawn whole; a four-character name keeps only its
        // third and fourth characters.
        String text = name.length() > 2 ? name.substring(name.length() - 2) : name;
        Bitmap avatar = nameAvatars.get(text);
        if (avatar == null) {
            avatar = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(avatar);
            canvas.drawColor(ContextCompat.getColor(Utils.getApp(), R.color.colorPrimary));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFFFFFFF);
            paint.setTextAlign(Paint.Align.CENTER);
            // Two characters use 36% of the side (about 43 px) and one character 50% (60 px), so
            // either fits the 120 px square.
            paint.setTextSize(text.length() > 1 ? SIZE * 0.36f : SIZE * 0.5f);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Offsetting by half of ascent plus descent centres the glyphs vertically instead of
            // sitting them on the midline.
            float baseline = SIZE / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, SIZE / 2f, baseline, paint);
            nameAvatars.put(text, avatar);
        }
        return avatar;
    }
}
