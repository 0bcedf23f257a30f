/*
 * Builds the whole chat view in code: a RecyclerView driven by MessageListPanelEx above an
 * optional bottom area. That area holds an input bar, an actions row, a bye-words button, a give
 * button and a mark bar; hideInput hides them all before one is shown again. IM observers and an
 * RxBus subscription are registered in onActivityCreated and removed in onDestroyView, and
 * incoming, status, revoke and clear events all feed the list panel. Text goes out through
 * sendMessage, which also puts the message straight into the list. Subclasses without input skip
 * the bottom area, and the public panel switches then return early because inputBar stays null.
 */
package com.alleno.prototype.module.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.RxBus;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.prototype.widget.GiveCountDialog;
import com.alleno.prototype.widget.OrderApi;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.selector.AitContactSelectorDialog;
import com.netease.nim.uikit.business.session.activity.vm.ListBean;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 聊天界面：消息列表，输入栏（文字经 MsgService 发出），会话定制（SessionCustomization）的操作按钮一行。
 * 参数：account 会话 id，type 会话类型，customization。
 * 会话结束时输入栏换成再见语按钮，次数用完时换成赠送次数按钮；标记模式（toggleInputAndMark）下勾选消息后“完成”。
 */
public class MessageFragment extends TFragment implements ModuleProxy {

    /**
     * Read from the arguments in onCreateView; null when the arguments lack them.
     */
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;

    /**
     * Created in onCreateView, so methods that use it must not run before the view exists.
     */
    private MessageListPanelEx messageListPanel;
    /**
     * Empty unless the customization supplies actions. An action's position in this list is also
     * the index that activity results are routed by.
     */
    private List<BaseAction> actions = new ArrayList<>();

    private LinearLayout inputBar;
    private EditText messageEdit;
    private HorizontalScrollView actionsRow;
    private Button byeWordsButton;
    private Button giveMsgButton;
    private LinearLayout markBar;

    /**
     * Held only between registerObservers(true) and registerObservers(false).
     */
    private Subscription eventSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, which leaves sessionId, sessionType and
        // customization null instead of failing.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        Activity activity = requireActivity();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = new RecyclerView(activity);
        // Height 0 with weight 1 lets the list take all the space the bottom area leaves.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        messageListPanel = createMessageListPanel(recyclerView);

        if (hasInput()) {
            buildBottom(root);
        }
        return root;
    }

    /** The message list of this screen (the history screen loads it differently). */
    protected MessageListPanelEx createMessageListPanel(RecyclerView recyclerView) {
        return new MessageListPanelEx(recyclerView, sessionId, sessionType);
    }

    /** Whether the screen has an input bar (the history screen has none). */
    protected boolean hasInput() {
        return true;
    }

    private void buildBottom(LinearLayout root) {
        Activity activity = requireActivity();
        int pad = ScreenUtil.dip2px(6);

        inputBar = new LinearLayout(activity);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setPadding(pad, pad, pad, pad);
        messageEdit = new EditText(activity);
        messageEdit.setHint("请输入消息");
        // The @ watcher is attached only in team sessions.
        if (sessionType == SessionTypeEnum.Team) {
            messageEdit.addTextChangedListener(aitWatcher);
        }
        inputBar.addView(messageEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(activity);
        more.setText("+");
        // The + button toggles the actions row between shown and gone.
        more.setOnClickListener(v -> actionsRow.setVisibility(actionsRow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        inputBar.addView(more);
        Button send = new Button(activity);
        send.setText("发送");
        send.setOnClickListener(v -> onTextSend());
        inputBar.addView(send);
        root.addView(inputBar);

        actionsRow = new HorizontalScrollView(activity);
        actionsRow.setVisibility(View.GONE);
        LinearLayout actionList = new LinearLayout(activity);
        actionList.setOrientation(LinearLayout.HORIZONTAL);
        actionsRow.addView(actionList);
        root.addView(actionsRow);
        if (customization != null && customization.actions != null) {
            // The sorted list replaces the empty default, and its order fixes each action's index
            // below.
            actions = SessionHelper.customSort(customization.actions);
        }
        Container container = new Container(activity, sessionId, sessionType, this);
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            // The index must match the list position, since onActivityResult looks the action up
            // by it.
            action.setIndex(i);
            action.setContainer(container);
            actionList.addView(actionView(action, pad));
        }

        // Hidden until showByeWordsBtn; a tap brings the input bar back.
        byeWordsButton = new Button(activity);
        byeWordsButton.setText("发送再见语");
        byeWordsButton.setVisibility(View.GONE);
        byeWordsButton.setOnClickListener(v -> showInputPanel());
        root.addView(byeWordsButton);

        // No click handler yet; showGiveMsgBtn sets it because only that call knows the
        // conversation id.
        giveMsgButton = new Button(activity);
        giveMsgButton.setText("赠送消息次数");
        giveMsgButton.setVisibility(View.GONE);
        root.addView(giveMsgButton);

        markBar = new LinearLayout(activity);
        markBar.setVisibility(View.GONE);
        Button cancelMark = new Button(activity);
        cancelMark.setText("取消");
        // Cancel unchecks and hides every check box, then brings back the input bar.
        cancelMark.setOnClickListener(v -> {
            clearMarks();
            toggleInputAndMark(true);
        });
        markBar.addView(cancelMark, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button doneMark = new Button(activity);
        doneMark.setText("完成");
        // The screen builds the note from the checked messages.
        doneMark.setOnClickListener(v -> EventBus.getDefault().post("IM_CHECK_DONE"));
        markBar.addView(doneMark, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(markBar);
    }

    /** Typing "@" in a team chat opens the member sheet; the members picked go in as "@name " instead. */
    private final TextWatcher aitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an insertion of exactly one character that is '@' opens the sheet. Longer
            // pastes and deletions, where count is 0, are ignored.
            if (count != 1 || s.charAt(start) != '@') {
                return;
            }
            new AitContactSelectorDialog(requireActivity(), sessionId, members -> {
                Editable text = messageEdit.getText();
                // The typed '@' is removed only if it is still at the same position, since the
                // text may have changed while the sheet was open.
                if (start < text.length() && text.charAt(start) == '@') {
                    text.delete(start, start + 1);
                }
                for (ListBean member : members) {
                    // Picks are posted on RxBus rather than inserted here; onEventAction receives
                    // each one and appends "@name ".
                    RxBus.getInstance().post(new EventAction(EventAction.EventIMAit, member.getAccount()));
                }
                // The callback is a Kotlin function type, so it must return Unit.
                return Unit.INSTANCE;
            }).show();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private View actionView(final BaseAction action, int pad) {
        LinearLayout item = new LinearLayout(requireActivity());
        item.setOrientation(LinearLayout.VERTICAL);
        // Side padding is twice the vertical padding: 12dp beside, 6dp above and below.
        item.setPadding(pad * 2, pad, pad * 2, pad);
        ImageView icon = new ImageView(requireActivity());
        icon.setImageResource(action.getIconResId());
        item.addView(icon, new LinearLayout.LayoutParams(ScreenUtil.dip2px(48), ScreenUtil.dip2px(48)));
        TextView title = new TextView(requireActivity());
        title.setText(action.getTitleId());
        item.addView(title);
        item.setOnClickListener(v -> action.onClick());
        return item;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers start before the first page is requested; registerObservers(false) in
        // onDestroyView undoes them.
        registerObservers(true);
        messageListPanel.reload();
    }

    /** While the chat is in front its messages count as read. */
    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onDestroyView() {
        registerObservers(false);
        super.onDestroyView();
    }

    private void onTextSend() {
        String text = messageEdit.getText().toString();
        // Whitespace-only input is not sent, but text that passes is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // The box is cleared only when sendMessage accepted the message, so rejected text stays
        // for editing.
        if (sendMessage(message)) {
            messageEdit.setText("");
        }
    }

    /** Sends through the IM when the session's customization allows it; the list shows it at once. */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Without a customization, every message is allowed.
        if (customization != null && !customization.isAllowSendMessage(message)) {
            ToastHelper2.showShortToast("消息包含敏感词，发送失败");
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The message shows in the list at once; a later status callback finds it by uuid and
        // redraws its row.
        messageListPanel.onMessagesArrived(Collections.singletonList(message));
        return true;
    }

    public MessageListPanelEx getMessageListPanel() {
        return messageListPanel;
    }

    public void refreshMessageList() {
        messageListPanel.refresh();
    }

    /** The input bar (with the actions) in place of the bye-words or give buttons. */
    public void showInputPanel() {
        if (inputBar == null) {
            return;
        }
        inputBar.setVisibility(View.VISIBLE);
        byeWordsButton.setVisibility(View.GONE);
        giveMsgButton.setVisibility(View.GONE);
        markBar.setVisibility(View.GONE);
    }

    /** The bottom changed: the latest message stays in sight. */
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    /** The conversation is over: the input gives way to the bye-words button, which opens it again. */
    public void showByeWordsBtn() {
        if (inputBar == null) {
            return;
        }
        // hideInput clears every bottom element first, so only the bye-words button remains.
        hideInput();
        byeWordsButton.setVisibility(View.VISIBLE);
    }

    /** The replies are used up: the input gives way to a button that gives the patient more. */
    public void showGiveMsgBtn(final String conversationId) {
        if (inputBar == null) {
            return;
        }
        hideInput();
        giveMsgButton.setVisibility(View.VISIBLE);
        // The listener is replaced on each call, so the latest conversationId is the one that gets
        // used.
        giveMsgButton.setOnClickListener(v -> {
            GiveCountDialog dialog = new GiveCountDialog(requireActivity());
            dialog.setListener(new GiveCountDialog.OnGiveCountListener() {
                @Override
                public void onClickCancel(GiveCountDialog baseDialog, View view) {
                }

                @Override
                public void onClickConfirm(GiveCountDialog baseDialog, View view, int count) {
                    giveMsg(conversationId, count);
                }
            });
            dialog.showDefault();
        });
    }

    private void giveMsg(String conversationId, int count) {
        // The count is sent as a string.
        OrderApi.updateConversationConfig(conversationId, String.valueOf(count), new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast("赠送失败");
            }

            @Override
            public void onSuccess(HttpResultNew result) {
                // A reply with a non-zero code goes through onError and shows the failure toast;
                // only code 0 brings the input bar back.
                if (result.getCode() == 0) {
                    ToastHelper2.showShortToast("赠送成功");
                    showInputPanel();
                } else {
                    onError(new TxException(result));
                }
            }
        });
    }

    /**
     * false: mark mode: text and image messages get check boxes (local extension "isShowCheckBox",
     * unchecked) and the input gives way to the cancel/done bar. true: back to the input.
     */
    public void toggleInputAndMark(boolean showInput) {
        if (inputBar == null) {
            return;
        }
        if (showInput) {
            showInputPanel();
            return;
        }
        // Only text and image messages become checkable. Each gets a copied extension map with the
        // flag set and any earlier check reset to unchecked.
        for (IMMessage msg : messageListPanel.getMsgAdapter().getData()) {
            if (msg.getMsgType() == MsgTypeEnum.text || msg.getMsgType() == MsgTypeEnum.image) {
                Map<String, Object> ext = msg.getLocalExtension() == null ? new HashMap<String, Object>() : new HashMap<>(msg.getLocalExtension());
                ext.put("isShowCheckBox", true);
                ext.put("isCheckBoxChecked", false);
                msg.setLocalExtension(ext);
            }
        }
        // The redraw makes the adapter bind the new check boxes.
        messageListPanel.refresh();
        hideInput();
        markBar.setVisibility(View.VISIBLE);
    }

    private void clearMarks() {
        for (IMMessage msg : messageListPanel.getMsgAdapter().getData()) {
            // Only messages that carried the mark flag are touched; they keep both keys, now set
            // to false.
            if (msg.getLocalExtension() != null && msg.getLocalExtension().containsKey("isShowCheckBox")) {
                Map<String, Object> ext = new HashMap<>(msg.getLocalExtension());
                ext.put("isShowCheckBox", false);
                ext.put("isCheckBoxChecked", false);
                msg.setLocalExtension(ext);
            }
        }
        messageListPanel.refresh();
    }

    /**
     * Callers must check inputBar first, since these views are null when the screen has no input.
     */
    private void hideInput() {
        inputBar.setVisibility(View.GONE);
        actionsRow.setVisibility(View.GONE);
        byeWordsButton.setVisibility(View.GONE);
        giveMsgButton.setVisibility(View.GONE);
        markBar.setVisibility(View.GONE);
    }

    /** Back closes the open actions row first. */
    public boolean onBackPressed() {
        if (actionsRow != null && actionsRow.getVisibility() == View.VISIBLE) {
            actionsRow.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /** Results of an action's screen go back to that action (its place is in the request code). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action index comes from the high bits and the low byte is passed on. For example,
        // code 773 gives (773 >> 8) - 1 = 2 and 773 & 0xff = 5, so action 2 receives 5.
        int index = (requestCode >> 8) - 1;
        // Codes below 256 give index -1 and are ignored, as are indexes past the end of the list.
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    // ---------------- observers ----------------

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            messageListPanel.onMessagesArrived(messages);
            // Unread is cleared only while this screen is resumed; messages that arrive while it
            // is paused stay unread until the next onResume.
            if (isResumed()) {
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
            }
        }
    };

    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            messageListPanel.onMessageStatus(message);
        }
    };

    private final Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            IMMessage message = notification.getMessage();
            // A revoke in this session reloads the whole list instead of removing one row.
            if (message != null && TextUtils.equals(sessionId, message.getSessionId())) {
                messageListPanel.reload();
            }
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver localMessageObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onClearMessages(String account) {
            if (TextUtils.equals(sessionId, account)) {
                messageListPanel.clear();
            }
        }
    };

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeRevokeMessage(revokeMessageObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localMessageObserver, register);
        // Each registration makes a new subscription, and unregistering ends the last one stored.
        if (register) {
            eventSubscription = RxBus.getInstance().toObservable(EventAction.class).subscribe(new Action1<EventAction>() {
                @Override
                public void call(EventAction event) {
                    onEventAction(event);
                }
            });
        } else if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    /** "@" of a member (long press on a name) and a picked quick phrase go into the input. */
    private void onEventAction(EventAction event) {
        // Events are ignored when the screen has no input box or the event has no payload.
        if (messageEdit == null || event.msg == null) {
            return;
        }
        // The payload is a member account; @ inserts happen only in team sessions, using the
        // member's display name in that team.
        if (TextUtils.equals(EventAction.EventIMAit, event.id) && sessionType == SessionTypeEnum.Team) {
            String name = TeamHelper.getTeamMemberDisplayName(sessionId, event.msg.toString(), false);
            messageEdit.append("@" + name + " ");
            messageEdit.setSelection(messageEdit.getText().length());
        } else if (TextUtils.equals(EventAction.EventChangeCYYMessage, event.id)) {
            // A quick phrase replaces the whole input instead of being appended.
            messageEdit.setText(event.msg.toString());
            messageEdit.setSelection(messageEdit.getText().length());
        }
    }
}
