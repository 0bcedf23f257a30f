/*
 * Wraps a context so that a window manager looked up through its application context has an
 * addView that swallows exceptions. getApplicationContext wraps the base application context in a
 * WindowServiceContext. That class intercepts WINDOW_SERVICE and wraps the real manager in a
 * SafeWindowManager, and passes every other service name through. Only addView is guarded; the
 * other overridden methods call the real manager directly.
 */
package windowmanager.wrapper;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Hands out an application context whose window manager swallows failures in addView.
 */
final class SafeWindowContext extends ContextWrapper {

    SafeWindowContext(final Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // Builds a new wrapper on each call, so two calls return different objects that share the
        // same base application context.
        return new WindowServiceContext(getBaseContext().getApplicationContext());
    }

    private final class WindowServiceContext extends ContextWrapper {

        private WindowServiceContext(final Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(final String name) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                // A fresh SafeWindowManager wraps the real manager on each lookup. The real
                // manager comes from the wrapped application context.
                return new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }
    }

    private final class SafeWindowManager implements WindowManager {

        private final WindowManager target;

        private SafeWindowManager(final WindowManager target) {
            this.target = target;
        }

        /**
         * Both BadTokenException and any other Throwable are caught and not rethrown. When adding
         * fails, the caller gets no signal, and the view is simply not shown.
         */
        @Override
        public void addView(final View view, final ViewGroup.LayoutParams params) {
            try {
                target.addView(view, params);
            }
            catch (WindowManager.BadTokenException bte) {
               bte.getMessage();
            }
            catch(Throwable throwable) {

            }
        }

        /**
         * Not guarded: exceptions from the real manager reach the caller as they are.
         */
        @Override
        public void updateViewLayout(final View view, final ViewGroup.LayoutParams params) {
            target.updateViewLayout(view, params);
        }

        @Override
        public void removeView(final View view) {
            target.removeView(view);
        }

        @Override
        public void removeViewImmediate(final View view) {
            target.removeViewImmediate(view);
        }

        @Override
        public Display getDefaultDisplay() {
            return target.getDefaultDisplay();
        }

    }
}
