package com.alleno.prototype.module.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alleno.prototype.AboutActivityCompose;
import com.alleno.prototype.R;
import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The Compose About screen, as the debug "Me" page starts it, shows the app's version. */
@RunWith(ServerTestRunner.class)
public class AboutActivityComposeTest {

    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /** The node that shows the text (null if none). */
    private static SemanticsNode node(SemanticsNode node, String shown) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (AnnotatedString text : texts) {
                if (text.getText().equals(shown)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheVersion() {
        AboutActivityCompose.Companion.start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AboutActivityCompose activity = Robolectric.buildActivity(AboutActivityCompose.class, started).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        RootForTest root = composeRoot(activity.getWindow().getDecorView());
        assertNotNull(root);
        String version = activity.getString(R.string.app_name) + " v" + AppUtils.getAppVersionName();
        assertNotNull(node(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), version));
    }
}
