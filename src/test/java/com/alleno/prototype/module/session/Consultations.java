package com.alleno.prototype.module.session;

import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.ServerTestRunner;

/** The demo consultations as the server holds them, and clicks by text. */
public final class Consultations {
    private Consultations() {
    }

    /** The demo hospital as the server holds it now (read as text: the server's classes are not the sandbox's). */
    static JsonObject serverData() throws Exception {
        Object data = ServerTestRunner.server().getClass().getMethod("data").invoke(ServerTestRunner.server());
        return JsonParser.parseString(data.toString()).getAsJsonObject();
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
