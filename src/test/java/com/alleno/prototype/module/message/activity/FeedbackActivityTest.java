/*
 * Opens the report screen directly and submits with an empty field, checking the hint toast and
 * that the screen stays open. It then submits written text and checks the success toast and that
 * the screen finishes.
 */
package com.alleno.prototype.module.message.activity;

import com.alleno.prototype.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alleno.prototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** Report from a chat: an empty report is refused with the field's hint; a written one is taken. */
@RunWith(ServerTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void anEmptyReportIsRefusedAWrittenOneIsTaken() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        EditText content = feedback.findViewById(R.id.etFeedbackContent);
        // With no text, submitting only shows the field's hint as a toast; isFinishing stays
        // false.
        feedback.findViewById(R.id.btCommit).performClick();
        assertEquals("请描述举报的原因", Screens.latestToast());
        assertFalse(feedback.isFinishing());

        content.setText("对方发送了与诊疗无关的广告");
        feedback.findViewById(R.id.btCommit).performClick();
        // The success toast and the finish are checked only after the main looper has been
        // advanced one second past the second submit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("提交成功，感谢您的反馈", Screens.latestToast());
        assertTrue(feedback.isFinishing());
    }
}
