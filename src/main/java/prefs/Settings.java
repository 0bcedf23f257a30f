/*
 * An Executor that runs every command on the main thread through one shared instance.
 */
package prefs;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the network callbacks on the main thread. */
public class Settings implements Executor {
    private static final Settings DEFAULT = new Settings();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Settings getDefault() {
        return DEFAULT;
    }

    @Override
    public void execute(Runnable command) {
        // On the main thread the command runs at once, before execute returns; on any other thread
        // it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
