package com.alleno.prototype.module.debug;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alleno.prototype.AboutActivityCompose;
import com.alleno.prototype.Screens;
import com.alleno.txutils.db.room.RoomDb;
import com.alleno.txutils.network.model.APPConfigParam;
import com.alleno.txutils.util.SafeCheckConfig;
import com.alleno.txutils.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import server.ServerTestRunner;

/** The Compose debug screen: the home page lists the stored configs, the Fun page calls the version API, the Me page's links open their screens. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ComposeTestActivityTest {

    @Before
    public void setUp() throws Exception {
        SafeCheckConfig.Flags.skipCheck = true;
        ServerTestRunner.server().reset();
        SpUtils.put(null, "sp1", true);
    }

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

    /** The node that shows text starting with the given one (null if none). */
    private static SemanticsNode node(View view, String shown) {
        return node(composeRoot(view).getSemanticsOwner().getUnmergedRootSemanticsNode(), shown);
    }

    private static SemanticsNode node(SemanticsNode node, String shown) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (AnnotatedString text : texts) {
                if (text.getText().startsWith(shown)) {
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

    /** Clicks the shown text the way a tap does: the nearest clickable node around it. */
    @SuppressWarnings("unchecked")
    private static void click(View view, String shown) {
        SemanticsNode node = node(view, shown);
        assertNotNull(shown, node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static ComposeTestActivity open() {
        ComposeTestActivity activity = Robolectric.buildActivity(ComposeTestActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void homeListsTheStoredConfigsAndFunCallsTheVersionApi() throws Exception {
        APPConfigParam param = new APPConfigParam();
        param.setName("debug.flag");
        param.setValue("on");
        RoomDb.Companion.getDatabase().getConfigDao().insertAll(Collections.singletonList(param));
        ComposeTestActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        click(screen, "debug.flag");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(node(dialog.getWindow().getDecorView(), "debug.flag\non"));
        click(dialog.getWindow().getDecorView(), "确定");

        click(screen, "功能");
        click(screen, "fetchData");
        assertTrue(waitFor(() -> node(screen, "{\"code\":0") != null));
    }

    @Test
    public void mePageOpensAbout() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        ComposeTestActivity activity = open();
        View screen = activity.getWindow().getDecorView();

        click(screen, "我的");
        assertNotNull(node(screen, "主题"));
        click(screen, "关于");
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivityCompose.class.getName(), about.getComponent().getClassName());
    }
}
