/*
 * Derives facts about the signed-in user read through UserSession: roles, admin flag, avatar or
 * gender image, and a per-user lock password kept in preferences. With no user, each method
 * returns a neutral value such as "", false or the male icon, or stores nothing.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.SpUtils;

import session.UserSession;

public class UserUtils {

    /**
     * Roles are checked in a fixed priority. For example, a user with both customer_service_nurse
     * and community gets "customer_service_nurse".
     */
    public static String getCustomerServiceRole() {

        if (hasRole("customer_service_doctor")) {
            return "customer_service_doctor";
        } else if (hasRole("customer_service_nurse")) {
            return "customer_service_nurse";
        } else if (hasRole("community")) {
            return "community";
        } else {
            return "";
        }
    }

    public static int getGenderIcon(String gender) {
        // Only "0" maps to the female icon. A null, empty or any other value gives the male icon.
        if (TextUtils.equals("0", gender)) {
            return R.mipmap.ic_female;
        } else {
            return R.mipmap.ic_male;
        }
    }

    /**
     * Returns either a String URL or an int resource id, so callers must handle both types. An
     * avatar is used only when it starts with "http"; for example, "img/a.png" falls back to the
     * gender icon.
     */
    public static Object getAvatarOrGenderIcon(User user) {
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar())
                    && user.getAvatar().startsWith("http")) {
                return user.getAvatar();
            } else {
                if (TextUtils.equals("0", user.getGender())) {
                    return R.mipmap.ic_female;
                } else {
                    return R.mipmap.ic_male;
                }
            }
        } else {
            return R.mipmap.ic_male;
        }

    }

    public static String getLockPassword(Context context) {
        SessionResult.UserBean user = getCurrentUser();
        if (user != null) {
            // The key is "lock_" plus the username, so each user on the device keeps a separate
            // lock password. The result is "" when none is stored.
            return SpUtils.get(context, "lock_" + user.getUsername(), "");
        } else {
            return "";
        }
    }

    public static User getCurrentUser() {
        return UserSession.getUserAs(User.class);
    }

    public static boolean hasRole(String role) {
        boolean hasRole = false;
        try {
            // Any exception here, such as from a null user or role list, is printed and the result
            // stays false.
            for (SessionResult.UserBean.RolesBean userRole : getCurrentUser().getRoles()) {
                if (TextUtils.equals(userRole.getValue(), role)) {
                    hasRole = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasRole;
    }

    public static boolean isAdminUser() {
        if (getCurrentUser() != null) {
            return TextUtils.equals("000001", getCurrentUser().getEmployee_id());
        } else {
            return false;
        }
    }


    public static void setLockPassword(Context context, String lockPwd) {
        SessionResult.UserBean user = getCurrentUser();
        // With no signed-in user the password is not stored.
        if (user != null) {
            SpUtils.put(context, "lock_" + user.getUsername(), lockPwd);
        }
    }
}
