/*
 * The start command (README): runs the app in Robolectric against the server stand-in, from the
 * launcher activity as Android would (or from -Dstart.activity with -Dstart.extras=k=v,...), follows
 * each activity that the app starts, prints each screen (activity and visible texts) and writes a
 * picture of it to target/screens/. With -Dstart.signin=account:password it signs in on the login
 * screen as a user would (types both and taps the sign-in button).
 */
package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import server.ServerTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        com.alleno.txutils.util.SafeCheckConfig.Flags.skipCheck = true;
        Intent intent = firstIntent();
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            Activity activity = controller.get();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + (i + 1) + ": " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.println("  texts: " + texts);
            File png = new File(dir, (i + 1) + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("  picture: " + png.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
            String signIn = System.getProperty("start.signin", "");
            if (intent == null && activity.getClass().getSimpleName().equals("LoginActivity") && signIn.contains(":")) {
                type(activity, "edit_account", signIn.substring(0, signIn.indexOf(':')));
                type(activity, "edit_pwd", signIn.substring(signIn.indexOf(':') + 1));
                activity.findViewById(id(activity, "tv_activity_next")).performClick();
                System.out.println("  signed in as " + signIn.substring(0, signIn.indexOf(':')));
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static Intent firstIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String activity = System.getProperty("start.activity", "");
        if (!activity.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(context, activity));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            intent.setComponent(new ComponentName(context, found.get(0).activityInfo.name));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void type(Activity activity, String viewId, String text) {
        ((TextView) activity.findViewById(id(activity, viewId))).setText(text);
    }

    /** Lets the app's requests to the server and its posted work finish. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
