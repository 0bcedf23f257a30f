/*
 * Opens a room screen from the values startActivity puts in the intent and lays out a title, a
 * three-column grid of member cells and a hang-up button, all built in code. onCreate turns the
 * account list into exactly nine cells, marks the current user's cell as connected, and hands the
 * cells to RoomAVChatAdapter. TeamAVChatProfile's team-chatting flag is set to true in onCreate
 * and back to false in onDestroy, so it spans the activity's life.
 */
package com.netease.nim.avchatkit.teamavchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.avchatkit.teamavchat.adapter.RoomAVChatAdapter;
import com.netease.nim.avchatkit.teamavchat.module.TeamAVChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人音视频房间：房间里每个成员一格（自己已接通，其他人等待加入），最多 9 格；挂断离开房间。
 * 没有音视频引擎，格子里没有画面。
 */
public class RoomAVChatActivity extends AppCompatActivity {

    private static final int MAX_MEMBERS = 9;

    /**
     * Extra names shared by startActivity and onCreate; each value must be put and read under the
     * same key.
     */
    private static final String KEY_RECEIVED_CALL = "call";
    private static final String KEY_TEAM_ID = "teamid";
    private static final String KEY_ROOM_ID = "roomid";
    private static final String KEY_MEETING_ID = "meetingid";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_SHOW_NAME = "showname";
    private static final String KEY_AVCHAT_TYPE = "avchattype";
    private static final String KEY_OPEN_MIC = "openmic";
    private static final String KEY_OPEN_SPEAKER = "openspeaker";
    private static final String KEY_OPEN_CAMERA = "opencamera";

    /** avChatType: 1 audio, 2 video (as the H5 room parameters give it). */
    public static void startActivity(Context context, boolean receivedCall, String teamId, String roomId, String meetingId,
                                     ArrayList<String> accounts, String showName, int avChatType,
                                     boolean openMic, boolean openSpeaker, boolean openCamera) {
        Intent intent = new Intent(context, RoomAVChatActivity.class);
        intent.putExtra(KEY_RECEIVED_CALL, receivedCall);
        intent.putExtra(KEY_TEAM_ID, teamId);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_MEETING_ID, meetingId);
        intent.putStringArrayListExtra(KEY_ACCOUNTS, accounts);
        intent.putExtra(KEY_SHOW_NAME, showName);
        intent.putExtra(KEY_AVCHAT_TYPE, avChatType);
        intent.putExtra(KEY_OPEN_MIC, openMic);
        intent.putExtra(KEY_OPEN_SPEAKER, openSpeaker);
        intent.putExtra(KEY_OPEN_CAMERA, openCamera);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final List<TeamAVChatItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String roomId = intent.getStringExtra(KEY_ROOM_ID);
        // A missing type defaults to 2, so the room is treated as video unless another type, such
        // as 1 for audio, was given.
        boolean video = intent.getIntExtra(KEY_AVCHAT_TYPE, 2) == 2;
        boolean openCamera = intent.getBooleanExtra(KEY_OPEN_CAMERA, true);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setText(intent.getStringExtra(KEY_SHOW_NAME));
        root.addView(title);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A height of 0 with weight 1 makes the grid take all the space left between the title and
        // the button.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        // Finishing leads to onDestroy, which clears the chatting flag.
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);

        List<String> accounts = intent.getStringArrayListExtra(KEY_ACCOUNTS);
        if (accounts != null) {
            for (String account : accounts) {
                // Accounts beyond the ninth are dropped. Example: 12 accounts give cells for the
                // first 9 only.
                if (items.size() == MAX_MEMBERS) {
                    break;
                }
                TeamAVChatItem item = new TeamAVChatItem(TeamAVChatItem.TYPE.TYPE_DATA, roomId, account);
                // A null account still gets a cell but is never matched as the current user.
                if (account != null && account.equals(AVChatKit.getAccount())) {
                    // 自己已在房间里
                    item.state = 1;
                    // The user's own cell shows live video only in a video room with the camera
                    // open; openCamera defaults to true when the extra is missing.
                    item.videoLive = video && openCamera;
                }
                items.add(item);
            }
        }
        // Fills the grid up to nine cells with items built from the room id alone. Example: 4
        // accounts give 4 member cells and 5 filler cells.
        while (items.size() < MAX_MEMBERS) {
            items.add(new TeamAVChatItem(roomId));
        }
        recyclerView.setAdapter(new RoomAVChatAdapter(recyclerView, items));
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
    }

    /** A member's cell is being filled; there is no video stream to attach to it. */
    public void refresh(TeamAVChatItem item, int position) {
    }

    /** A member's cell was tapped; with no video there is nothing to enlarge. */
    public void itemClick(int position) {
    }

    @Override
    protected void onDestroy() {
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
        super.onDestroy();
    }
}
