package com.alleno.prototype;

import static org.junit.Assert.assertNotNull;

import android.view.Choreographer;
import android.view.View;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import org.robolectric.shadows.ShadowLooper;

/** What the tests see of Compose screens: the shown texts and taps on them, through the semantics tree. */
public final class ComposeScreens {
    private ComposeScreens() {
    }

    /**
     * Compose's UI dispatcher is one for the whole JVM and keeps the Choreographer of the test that
     * first used it, while Robolectric gives each test a new one: a later test's screens then never
     * recompose. Call before each test: it points the dispatcher at this test's Choreographer and
     * runs what the last test left pending.
     */
    public static void freshUiDispatcher() throws Exception {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Choreographer choreographer = Choreographer.getInstance();
        set(dispatcher, "choreographer", choreographer);
        set(dispatcher.getFrameClock(), "choreographer", choreographer);
        set(dispatcher, "scheduledTrampolineDispatch", false);
        set(dispatcher, "scheduledFrameDispatch", false);
        Method pending = AndroidUiDispatcher.class.getDeclaredMethod("performTrampolineDispatch");
        pending.setAccessible(true);
        pending.invoke(dispatcher);
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static RootForTest composeRoot(View view) {
        return (RootForTest) Screens.first(view, v -> v instanceof RootForTest);
    }

    /** The node under the view that shows text starting with the given one (null if none). */
    public static SemanticsNode node(View view, String shown) {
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

    /** Lets the screen draw its next frames (100 ms of its clock), then says whether it shows the text. */
    public static boolean shown(View view, String shown) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return node(view, shown) != null;
    }

    private static SemanticsNode clickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps the shown text the way a finger does: the nearest clickable node around it. */
    public static void click(View view, String shown) {
        SemanticsNode node = node(view, shown);
        assertNotNull(shown, node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        click(node);
    }

    /** Taps the control (a switch, a button) in the same row as the shown text. */
    public static void clickBeside(View view, String shown) {
        SemanticsNode node = node(view, shown);
        assertNotNull(shown, node);
        click(clickable(node.getParent()));
    }
}
