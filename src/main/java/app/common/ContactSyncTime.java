/*
 * Stores and reads contact sync state in shared preferences: one global contact update time, a
 * team update time per logged-in user, and a loading flag. Team times are saved under the user's
 * username as the key, or under a shared fallback key when no user is in session. The getter makes
 * the same choice, so it reads whatever the matching save wrote.
 */
package app.common;

import android.content.Context;

import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.util.SpUtils;

import session.UserSession;

/**
 * Title : ContactSyncTime
 */
public class ContactSyncTime {
    public static String getContactUpdateTime(Context context) {
        return SpUtils.get(context, "CONTACT_UPDATE_TIME", "");
    }

    public static String getContactTeamUpdateTime(Context context) {
        if (context == null) {
            return "";
        }

        User user = UserSession.getUserAs(User.class);
        if (user == null) {
            return SpUtils.get(context, "CONTACT_TEAM_UPDATE_TIME", "");
        }

        // The username itself is the preference key, so each account keeps its own team sync time.
        return SpUtils.get(context, user.getUsername(), "");
    }

    public static boolean isContactLoading(Context context) {
        return (boolean) SpUtils.get(context, "CONTACT_LOADING_STATUS", false);
    }

    public static void setContactLoading(Context context, boolean isLoading) {
        SpUtils.put(context, "CONTACT_LOADING_STATUS", isLoading);
    }

    public static void saveContactTeamUpdateTime(Context context) {
        if (context == null) {
            return;
        }

        String updateTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        User user = UserSession.getUserAs(User.class);
        if (user == null) {
            SpUtils.put(context, "CONTACT_TEAM_UPDATE_TIME", updateTime);
            return;
        }

        SpUtils.put(context, user.getUsername(), updateTime);
    }

    public static void saveContactUpdateTime(Context context) {
        SpUtils.put(context, "CONTACT_UPDATE_TIME", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
    }
}
