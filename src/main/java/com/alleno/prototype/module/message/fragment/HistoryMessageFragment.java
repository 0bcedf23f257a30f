/*
 * Reuses MessageFragment for reading a session's stored history. It maps the router_param argument
 * onto the account argument before the base view is created, swaps in the history list panel, and
 * turns the input area off.
 */
package com.alleno.prototype.module.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.module.message.HistoryMessageListPanelEx;
import com.alleno.prototype.module.session.MessageFragment;
import com.alleno.prototype.module.session.MessageListPanelEx;

/**
 * 漫游记录：一个会话的历史消息，只看不发。参数 router_param 为会话 id（其余同 MessageFragment）。
 */
public class HistoryMessageFragment extends MessageFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The copy happens only when account is missing and before super.onCreateView runs, so an
        // explicit account always wins; the arguments Bundle is changed in place.
        if (arguments != null && arguments.getString("account") == null) {
            arguments.putString("account", arguments.getString("router_param"));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected MessageListPanelEx createMessageListPanel(RecyclerView recyclerView) {
        // Swapping the panel is what makes image messages open through HistoryImageAttachment.
        return new HistoryMessageListPanelEx(recyclerView, sessionId, sessionType);
    }

    @Override
    protected boolean hasInput() {
        return false;
    }
}
