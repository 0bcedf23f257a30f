/*
 * Creates a group from member ids passed in by the caller and a name the user types. Submitting
 * posts the name and ids as JSON through GroupApi, along with the id of the current tab. On result
 * code 0 it fills in a default avatar if needed, stores the group in the local Room database and
 * opens the team chat. It then closes itself and every ContactDeptListActivity, so back navigation
 * skips the selection screens. Other codes and failures show the error detail as a toast.
 */
package com.alleno.prototype.module.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityGroupCreateBinding;
import com.alleno.prototype.module.contacts.activity.ContactDeptListActivity;
import com.alleno.prototype.module.message.GroupApi;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.message.model.GroupCreateRequest;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.utils.MessageDataEx;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.common.AvatarHelper;

public class GroupCreateActivity extends BaseTitleActivity {

    private ArrayList<String> selectedIds;
    private ActivityGroupCreateBinding binding;
    /**
     * Kept as a field so the anonymous callback can hand the activity to startTeamSession.
     */
    private Activity hostActivity = this;

    public static void start(Activity activity, ArrayList<String> accIds) {
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        intent.putStringArrayListExtra("ids", accIds);
        activity.startActivity(intent);
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityGroupCreateBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView title) {
        title.setText("创建群组");
        // selectedIds is only read here, inside the title hook, and not in initData.
        selectedIds = getIntent().getStringArrayListExtra("ids");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name makes the click do nothing; a name of only spaces is still sent.
                if (TextUtils.isEmpty(binding.etGroupName.getText())) {
                    return;
                }
                sendCreateRequest(binding.etGroupName.getText().toString());
            }
        });
    }

    private void sendCreateRequest(String name) {
        GroupApi groupApi = ServiceProvider.getService(GroupApi.class);
        String json = JsonUtils.toJson(new GroupCreateRequest(name, selectedIds));
        // The call goes into the inherited mCall field; the second argument is the id of the
        // current tab from MessageDataEx.
        mCall = groupApi.createGroup(RequestBody.create(MediaType.parse("application/json"), json),MessageDataEx.getCurrentTabPos().getId());
        mCall.enqueue(new LoadingCallback<HttpResultNew<Group>>(this) {
            @Override
            public void onError(TxException exception) {
                GroupCreateActivity.this.toast(exception.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<Group> data) {
                // Only code 0 counts as success; any other code is wrapped in a TxException and
                // routed through onError, so it appears as a toast.
                if (data.getCode() == 0) {
                    Group group = data.getData();
                    // An empty avatar is replaced by the default before saving, so the stored
                    // group always has one.
                    if (TextUtils.isEmpty(group.getAvatar())) {
                        group.setAvatar(AvatarHelper.getDefaultAvatar());
                    }
                    // A failed local insert is only printed; the chat still opens and the screens
                    // still close.
                    try {
                        RoomDbApp.Companion.getDatabase().getContactDoctorDao().insert(group);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NimUIKit.startTeamSession(hostActivity, group.getId());
                    ActivityStack.getInstance().finishActivity(GroupCreateActivity.this);
                    // Closes matching activities by simple class name.
                    ActivityStack.getInstance().finishActivitiesBySimpleName(ContactDeptListActivity.class);
                } else {
                    onError(new TxException(data));
                }
            }
        });
    }
}
