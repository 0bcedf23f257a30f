package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.countdown.CountdownBase;

/**
 * Fingerprint check on the lock screen, run through the platform's FingerprintManager. The
 * listener hears: onExpire when a finger matches, onTick(tries left) when one does not,
 * onFinish(locked) when the check stops early, and onSuccess when the sensor is already locked
 * out before the first try.
 */
public class FingerprintHelper {

    private final Context context;
    private boolean retryEnabled;
    private SystemFingerprint fingerprint;

    public FingerprintHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * When true, listening restarts after a finger that does not match.
     */
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void start() {
        fingerprint = new SystemFingerprint(context);
    }

    /**
     * Listens for up to times fingers. Does nothing when no fingerprint can be used.
     */
    public void startListening(int times, CountdownBase.CountdownListener listener) {
        if (isAvailable()) {
            fingerprint.start(times, listener);
        }
    }

    /**
     * True when the device has a sensor and at least one enrolled finger.
     */
    public boolean isAvailable() {
        return fingerprint != null && fingerprint.isAvailable();
    }

    public void cancel() {
        if (fingerprint != null) {
            fingerprint.cancel();
        }
    }

    private class SystemFingerprint extends CountdownBase {
        private final FingerprintManager manager;
        private CancellationSignal cancellationSignal;

        SystemFingerprint(Context context) {
            super(context, null);
            manager = context.getSystemService(FingerprintManager.class);
        }

        boolean isAvailable() {
            try {
                return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
            } catch (SecurityException e) {
                return false;
            }
        }

        @Override
        protected boolean shouldResend() {
            return retryEnabled;
        }

        @Override
        protected void onStart() {
            stopListening();
            cancellationSignal = new CancellationSignal();
            try {
                manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        setSuccess(true);
                        setComplete(true);
                        expire();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        tick();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            return;
                        }
                        boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                                || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                        finish(locked);
                    }
                }, null);
            } catch (SecurityException e) {
                onError(e);
                finish(false);
            }
        }

        @Override
        protected void onCancel() {
            stopListening();
        }

        private void stopListening() {
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }
}
