/*
 * Fetches users for the given ids and copies the first returned user's avatar and name into the IM
 * self profile through V2TIMManager. It then hands the whole list to the callback. A null list, a
 * failure or a non-zero code yields null instead.
 */
package user;

import com.alleno.ccvideolibrary.tuiroom.network.model.CCUserInfo;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.List;

public class UserInfoSyncer {

    public interface UserInfoCallback {
        void onComplete(List<CCUserInfo> users);
    }

    /**
     * 加载并同步自定义接口中的用户信息
     * @param users
     * @param callback
     */
    public static void loadSelfInfo(List<String> users, final UserInfoCallback callback) {
        if (users != null) {
            UserApi.fetchUsers(users, new HttpCallback<HttpResultNew<List<CCUserInfo>>>() {
                @Override
                public void onError(TxException e) {
                    callback.onComplete(null);
                }

                @Override
                public void onSuccess(HttpResultNew<List<CCUserInfo>> hrn) {
                    if (hrn.getCode() == 0 && hrn.getData() != null) {
                        // Only the first entry is used; an empty list skips the profile update but
                        // still reaches the callback.
                        CCUserInfo user = hrn.getData().isEmpty() ? null : hrn.getData().get(0);
                        if (user != null) {
                            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                            info.setFaceUrl(user.getAvatar());
                            info.setNickname(user.getName());

                            // The null callback leaves the profile update's outcome unobserved,
                            // and onComplete does not wait for it.
                            V2TIMManager.getInstance().setSelfInfo(info , null);
                        }
                        callback.onComplete(hrn.getData());
                    } else {
                        // Routing through onError gives a failed code the same null result as a
                        // network error.
                        onError(new TxException(hrn));
                    }
                }
            });
        } else {
            callback.onComplete(null);
        }
    }
}
