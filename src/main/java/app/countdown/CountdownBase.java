/*
 * Runs a repeated-attempt countdown for subclasses. start sets the attempt total and calls
 * onStart. Each tick counts one attempt and either reports the remaining count and calls onStart
 * again, or finishes. expire and finish end the run. Listener callbacks are posted to a
 * main-thread Handler, while the counters change on the calling thread. After finish or expire,
 * cancel sets the cancelled flag, so later tick, finish and expire calls do nothing until start is
 * called again.
 */
package app.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时基类
 */
public abstract class CountdownBase {

    /**
     * Attempts made in this run; set to total when the run ends.
     */
    private int count = 0;
    /**
     * Attempt limit; 3 until start replaces it.
     */
    private int total = 3;

    private boolean success = false;
    private boolean complete = false;
    private boolean started = false;
    private boolean cancelled = false;

    @SuppressWarnings("WeakerAccess")
    protected Context context;
    private Handler handler;
    private CountdownListener listener;

    public interface Options {

    }

    public interface CountdownListener {
        void onTick(int time);

        void onSuccess();

        void onFinish(boolean timeout);

        void onExpire();
    }

    public CountdownBase(Context context, Options options) {
        this.context = context;
        // Callbacks go through a Handler on the main looper, so listeners run on the main thread
        // whichever thread calls tick, finish or expire.
        handler = new Handler(Looper.getMainLooper());
    }

    public void cancel() {
        cancelled = true;
        onCancel();
    }

    /**
     * True only once a subclass has set both flags through setSuccess and setComplete.
     */
    public boolean isDone() {
        return success && complete;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * A subclass can return false to keep counting ticks and sending onTick without calling
     * onStart again.
     */
    protected boolean shouldResend() {
        return true;
    }

    protected void onError(Throwable ex) {

    }

    protected abstract void onCancel();

    protected abstract void onStart();

    protected void finish(boolean timeout) {
        if (cancelled) {
            return;
        }
        // Success is reported only for a timeout before any tick: finish(true) right after start
        // has count 0 and gives onSuccess, while after one tick it gives onFinish(true). The
        // finish(false) called by tick always gives onFinish(false).
        final boolean done = timeout && count == 0;
        count = total;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (done) {
                        listener.onSuccess();
                    } else {
                        listener.onFinish(timeout);
                    }

                }
            });
        }
        // cancel runs after the post, so the subclass's onCancel executes synchronously, before
        // the posted listener callback.
        cancel();
    }

    protected void tick() {
        if (cancelled) {
            return;
        }
        count++;
        // With total 3, the first tick makes count 1, posts onTick(2) and restarts; the second
        // makes count 2 and posts onTick(1); the third reaches 3 and finishes.
        if (count < total) {
            if (listener != null) {
                // Copied into a final local so the posted callback reports the value as of this
                // tick.
                final int remaining = total - count;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTick(remaining);
                    }
                });
            }
            if (shouldResend()) {
                onStart();
            }
        } else {
            finish(false);
        }
    }

    protected void expire() {
        if (cancelled) {
            return;
        }
        // Setting count to total leaves the run exhausted before cancel is called.
        count = total;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onExpire();
                }
            });
        }
        cancel();
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected void setSuccess(boolean success) {
        this.success = success;
    }

    protected void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * 开启计时功能
     *
     * @param time     计时次数
     * @param listener 计时监听，不希望监听的话，传个null
     */
    public void start(int time, CountdownListener listener) {
        this.total = time;
        this.listener = listener;
        started = true;
        // Resetting cancelled and count lets a finished or cancelled instance be reused; success
        // and complete are not reset here.
        cancelled = false;
        count = 0;
        onStart();
    }
}
