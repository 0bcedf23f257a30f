/*
 * Puts a team into NimStore, opens the IM debug activity, and checks what its query button does
 * for a known and an unknown team id. The click helper finds views by label text and clicks the
 * first Button among them. The label comes from the same string resource the layout uses. For a
 * known team, the field must show the team's server extension formatted by StringUtils.formatJson,
 * and the clipboard must hold the same text. An unknown id shows a fixed message instead.
 */
package com.alleno.prototype.module.debug;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.txutils.util.StringUtils;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.impl.TeamImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.ServerTestRunner;

/** The IM debug screen: its layout's buttons reach the handlers; local team data is shown and copied. */
@RunWith(ServerTestRunner.class)
public class NIMTestActivityTest {

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches the text as a case-insensitive substring, so a plain
        // TextView with the same words may come first. The instanceof check passes over it.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if nothing was copied, getPrimaryClip returns
        // null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void localTeamDataIsShownAndCopiedAndAnUnknownTeamSaysSo() {
        TeamImpl team = new TeamImpl("t-debug", "Cardiology MDT");
        team.setExtServer("{\"patient_id\":\"p1\"}");
        // Stored before the activity is built, so the query finds it in local data.
        NimStore.get().putTeam(team);
        NIMTestActivity activity = Robolectric.buildActivity(NIMTestActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView shown = activity.findViewById(R.id.et_queryTeamBlock);

        ((EditText) activity.findViewById(R.id.et_team_id)).setText("t-debug");
        click(root, activity.getString(R.string.label_nim_queryTeamBlock));
        assertEquals(StringUtils.formatJson("{\"patient_id\":\"p1\"}"), shown.getText().toString());
        // The clipboard must hold exactly what the field shows after the same click.
        assertEquals(shown.getText().toString(), clipboard());

        ((EditText) activity.findViewById(R.id.et_team_id)).setText("t-unknown");
        click(root, activity.getString(R.string.label_nim_queryTeamBlock));
        // A team id absent from local data puts a fixed message into the same field in place of
        // JSON.
        assertEquals("本地无此群信息", shown.getText().toString());
    }
}
