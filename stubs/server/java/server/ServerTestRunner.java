/*
 * Runs the app under Robolectric against the server stand-in: the server starts once, on
 * 127.0.0.1, before any application object is made, and the app finds it through the setting
 * server.url. The server classes are shared with the tests (not reloaded in Robolectric's sandbox).
 */
package server;

import com.alleno.prototype.AppTestLifecycle;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ServerTestRunner extends RobolectricTestRunner {
    private static HospitalServer server;
    private static VideoSignalServer videoServer;

    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        start();
    }

    static synchronized void start() {
        if (server == null) {
            try {
                server = new HospitalServer();
                System.setProperty("server.url", server.start());
                System.setProperty("update.url", System.getProperty("server.url") + "api/version");
                System.setProperty("h5.url", System.getProperty("server.url"));
                videoServer = new VideoSignalServer();
                System.setProperty("video.url", videoServer.start());
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
    }

    /** The running server stand-in. */
    public static HospitalServer server() {
        return server;
    }

    /** The running video signalling server stand-in. */
    public static VideoSignalServer videoServer() {
        return videoServer;
    }

    /**
     * Each test is a fresh start of the app's process on a device whose external storage is
     * mounted, as phones' is: the singletons that hold on to the last start's files and session
     * (Robolectric keeps one class loader for many tests) are dropped first.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        server.reset();
        sandbox.bootstrappedClass(ShadowEnvironment.class)
                .getMethod("setExternalStorageState", String.class)
                .invoke(null, "mounted");
        String[][] singletons = {
                {"com.alleno.txutils.db.room.RoomDb", "INSTANCE"},
                {"com.alleno.prototype.room.RoomDbApp", "instance"},
                {"session.UserSession", "instance"},
                {"session.UserSession", "cachedUser"},
                {"app.config.AppConfigManager", "cachedParams"},
                {"com.cyvofen.xksocket.XKVideoServLib", "mInstance"},
                {"app.idle.IdleTimer", "instance"},
        };
        // the last start's timers (java.util.Timer) end with its process: each is cancelled as Timer.cancel does
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                Field queueField = thread.getClass().getDeclaredField("queue");
                Field newTasks = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
                queueField.setAccessible(true);
                newTasks.setAccessible(true);
                Object queue = queueField.get(thread);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (queue) {
                    newTasks.set(thread, false);
                    clear.invoke(queue);
                    queue.notify();
                }
            }
        }
        // the last start's connection to the video signalling server goes with it
        Field socket = sandbox.getRobolectricClassLoader().loadClass("com.cyvofen.xksocket.XKSocket").getDeclaredField("socket");
        socket.setAccessible(true);
        if (socket.get(null) != null) {
            socket.get(null).getClass().getMethod("disconnect").invoke(socket.get(null));
            socket.set(null, null);
        }
        // the app-wide tap debounce of a fresh process (a tap at the end of the last test left it shut)
        Field debounce = sandbox.getRobolectricClassLoader()
                .loadClass("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener").getDeclaredField("mEnabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // the contact picker's picks (a static list that a fresh process starts empty)
        sandbox.getRobolectricClassLoader().loadClass("selection.ContactSelectionManager").getMethod("clearSelected").invoke(null);
        for (String[] singleton : singletons) {
            Field field = sandbox.getRobolectricClassLoader().loadClass(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // the app has started: the server reaches this start's IM through the IM's server API
        Method imApi = sandbox.getRobolectricClassLoader().loadClass("com.netease.nimlib.impl.NimServerApi")
                .getMethod("call", String.class, String.class);
        server.connectIm((action, json) -> {
            try {
                imApi.invoke(null, action, json);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppTestLifecycle.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                // the demo data that tests read from the server are Gson trees: one Gson for both sides
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
