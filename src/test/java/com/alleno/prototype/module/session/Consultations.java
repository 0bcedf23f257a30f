package com.alleno.prototype.module.session;

import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.impl.TeamImpl;
import com.netease.nimlib.impl.TeamMemberImpl;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.util.ArrayList;
import java.util.List;

import server.ServerTestRunner;

/** The demo consultations as the IM hands them over (each patient team with its group extra), and clicks by text. */
public final class Consultations {
    private Consultations() {
    }

    /** The demo hospital as the server holds it now (read as text: the server's classes are not the sandbox's). */
    static JsonObject serverData() throws Exception {
        Object data = ServerTestRunner.server().getClass().getMethod("data").invoke(ServerTestRunner.server());
        return JsonParser.parseString(data.toString()).getAsJsonObject();
    }

    /** Puts every demo consultation's team, as the server holds it now, into the IM. */
    static void load() throws Exception {
        for (JsonElement e : serverData().getAsJsonObject("team").getAsJsonArray("consultations")) {
            JsonObject c = e.getAsJsonObject();
            String tid = c.get("team_id").getAsString();
            TeamImpl team = new TeamImpl(tid, c.get("name").getAsString());
            team.setType(TeamTypeEnum.Advanced);
            team.setExtServer(c.get("extra").toString());
            List<TeamMemberImpl> members = new ArrayList<>();
            for (JsonElement m : c.getAsJsonArray("members")) {
                members.add(new TeamMemberImpl(tid, m.getAsString(), null));
            }
            NimStore.get().putTeamMembers(tid, members);
            NimStore.get().putTeam(team);
        }
    }

    /** The server's conversation of a consultation. */
    static JsonObject conversation(String conversationId) throws Exception {
        for (JsonElement e : serverData().getAsJsonObject("team").getAsJsonArray("consultations")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("extra").getAsJsonObject("data").getAsJsonObject("conversation");
            if (c.get("id").getAsString().equals(conversationId)) {
                return c;
            }
        }
        return null;
    }

    /** The first text field with this hint. */
    static TextView findHint(View view, String hint) {
        return (TextView) Screens.first(view, v -> v instanceof TextView && ((TextView) v).getHint() != null && hint.equals(((TextView) v).getHint().toString()));
    }

    /** Clicks the text's nearest clickable view, as a finger on it would. */
    public static void clickText(View root, String text) {
        View view = Screens.findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
