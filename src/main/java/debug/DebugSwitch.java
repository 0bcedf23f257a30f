/*
 * Holds the app-wide debug flag, which is written by setDebug on helper and read by the static
 * isEnabled.
 */
package debug;

import android.app.Application;

/** The app-wide debug switch that TxSdkManager sets from its config. */
public final class DebugSwitch {
    public static final DebugSwitch helper = new DebugSwitch();
    /**
     * The flag is volatile, so a write on one thread is seen by isEnabled on any other thread.
     */
    private static volatile boolean enabled;
    private Application application;

    private DebugSwitch() {
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setDebug(boolean debug) {
        enabled = debug;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
