/*
 * Runs the app under Robolectric against the server stand-in: the server starts once, on
 * 127.0.0.1, before any application object is made, and the app finds it through the setting
 * server.url. The server classes are shared with the tests (not reloaded in Robolectric's sandbox).
 */
package server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class ServerTestRunner extends RobolectricTestRunner {
    private static HospitalServer server;

    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        start();
    }

    static synchronized void start() {
        if (server == null) {
            try {
                server = new HospitalServer();
                System.setProperty("server.url", server.start());
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
    }

    /** The running server stand-in. */
    public static HospitalServer server() {
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }
}
