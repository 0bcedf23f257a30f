/*
 * Runs a dedicated GL thread that owns an EGL context, an external OES texture with its
 * SurfaceTexture, and an OesTextureFilter. Each incoming frame is converted by the filter and
 * handed to a RenderListener as a texture id. start creates a HandlerThread whose RenderHandler
 * processes MSG_INIT, MSG_RENDER and MSG_QUIT and calls back into this object through GLCallback.
 * A frame-available event posts MSG_FRAME, whose Runnable queues MSG_RENDER. The handler and
 * thread fields are swapped under the object lock, and senders drop messages once stop has cleared
 * them.
 */
package app.render;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.tencent.liteav.basic.log.TXCLog;

import static android.opengl.GLES20.*;

public class SurfaceRenderer {

    private static final String TAG = "GLThread";

    /**
     * Both are replaced together under the object lock in startThread and stopThread, and are
     * volatile so every thread reads the current references.
     */
    private volatile HandlerThread glThread = null;
    private volatile RenderHandler handler = null;
    /**
     * Output size handed to the filter on each draw. It is written by setSize and read on the GL
     * thread, and stays 0 until setSize is called.
     */
    private int width, height;
    private RenderListener listener;
    private OesTextureFilter oesFilter;

    /**
     * A one-element array so it can go straight to glDeleteTextures; it is null before init and
     * after destroy.
     */
    private int[] textureIds = null;
    private SurfaceTexture surfaceTexture = null;
    /**
     * Refilled from the SurfaceTexture on every draw and passed to the filter.
     */
    private float[] transformMatrix;

    /**
     * Must run on the GL thread with the EGL context current. Linear filtering and edge clamping
     * are set on the external OES target, which SurfaceTexture writes into.
     */
    private int createTexture() {
        int[] texture = new int[1];
        glGenTextures(1, texture, 0);
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        return texture[0];
    }

    private void initSurfaceTexture() {
        TXCLog.w(TAG, "init surface texture ");

        transformMatrix = new float[16];

        textureIds = new int[1];
        textureIds[0] = createTexture();

        surfaceTexture = new SurfaceTexture(textureIds[0]);
        // Sets the default producer buffer size to 1280x720; setSize does not change this and only
        // sets the filter's output size.
        surfaceTexture.setDefaultBufferSize(1280, 720);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // The handler runs the attached runnable, which then requests a render pass
                sendMessage(MSG_FRAME, new Runnable() {
                    public void run() {
                        sendEmpty(MSG_RENDER);
                    }
                });
            }
        });

        // The listener gets the new SurfaceTexture on the GL thread, after the texture exists, so
        // it can feed frames into it.
        if (listener != null) {
            listener.onTextureCreated(surfaceTexture);
        }
    }

    private void destroySurfaceTexture() {
        TXCLog.w(TAG, "destroy surface texture ");
        // The listener is told before release while the SurfaceTexture is still valid; if init
        // never created one, it receives null.
        if (listener != null) {
            listener.onTextureReleased(surfaceTexture);
        }
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureIds != null) {
            glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
    }

    /**
     * Message codes for RenderHandler. MSG_FRAME has no case of its own and only serves to run its
     * attached Runnable.
     */
    private static final int MSG_INIT = 100;
    private static final int MSG_QUIT = 101;
    private static final int MSG_RENDER = 102;
    private static final int MSG_FRAME = 103;

    public static class RenderHandler extends Handler {

        /**
         * Offscreen surface size, used only when surface is null at init.
         */
        public int width = 1280;
        public int height = 720;

        /**
         * Read only by createEgl, so they must be set before MSG_INIT is handled to take effect.
         */
        public Surface surface = null;
        public EGLContext eglContext = null;
        private EglCore eglCore;

        private GLCallback callback = null;

        public RenderHandler(Looper looper) {
            super(looper);
        }

        public void setCallback(GLCallback callback) {
            this.callback = callback;
        }

        /**
         * Creates a window surface on surface if one is given, otherwise an offscreen one. It
         * makes the context current before onInit, so the callback's GL calls have a context.
         */
        private boolean createEgl() {
            TXCLog.d("TXGLThreadHandler", String.format("init egl size[%d/%d]", height, width));

            EglContextWrapper eglContextWrapper = new EglContextWrapper(eglContext, 0);
            eglCore = new EglCore(eglContextWrapper);

            if (null == surface) {
                eglCore.createOffscreenSurface(height, width);
            } else {
                eglCore.createWindowSurface(surface);
            }

            eglCore.makeCurrent();
            TXCLog.w("TXGLThreadHandler", "surface-render: create egl context " + surface);

            if (callback != null) {
                callback.onInit();
            }

            return true;
        }

        /**
         * If EGL setup throws, the error is logged and surface is cleared. The thread keeps
         * running, and onInit may not have run.
         */
        private void handleInit(Message msg) {
            try {
                createEgl();
            } catch (Exception e) {
                TXCLog.e("TXGLThreadHandler", "surface-render: init egl context exception " + surface);
                surface = null;
            }
        }

        /**
         * Swaps buffers on the EGL surface, and does nothing before init or after destroy.
         */
        public void renderFrame() {
            if (eglCore != null) {
                eglCore.swapBuffers();
            }
        }

        /**
         * onDestroy runs first so GL objects are freed while the context is still current; only
         * then is the EGL core released.
         */
        private void destroyEgl() {
            TXCLog.w("TXGLThreadHandler", "surface-render: destroy egl context " + surface);

            if (callback != null) {
                callback.onDestroy();
            }

            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }

            surface = null;
        }

        private void handleDestroy(Message msg) {
            destroyEgl();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        private void handleRender(Message msg) {
            try {
                if (callback != null) {
                    callback.onDraw(EGL14.eglGetCurrentContext());
                }
            } catch (Exception exception) {
                TXCLog.e("TXGLThreadHandler", "onMsgRend Exception " + exception.getMessage());
                exception.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_INIT:
                    handleInit(msg);
                    break;
                case MSG_QUIT:
                    handleDestroy(msg);
                    break;
                case MSG_RENDER:
                    try {
                        handleRender(msg);
                    } catch (Exception e) {
                        // ignore
                    }
                    break;
                default:
                    break;
            }

            // Any Runnable attached to a message runs after that message's own work. This is how
            // MSG_FRAME chains to MSG_RENDER and how MSG_QUIT schedules the thread's shutdown.
            if (msg.obj != null) {
                ((Runnable) msg.obj).run();
            }
        }

        /**
         * MSG_QUIT is queued behind pending messages so teardown runs on the GL thread. Its
         * Runnable then posts to the main thread, which empties the handler's queue and calls
         * quitSafely.
         */
        public static void quitThread(final Handler handler, final HandlerThread thread) {
            if (handler == null || thread == null) {
                return;
            }
            Message msg = new Message();
            msg.what = MSG_QUIT;
            msg.obj = new Runnable() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            if (thread != null) {
                                thread.quitSafely();
                            }
                        }
                    });
                }
            };
            handler.sendMessage(msg);
        }
    }

    private void sendEmpty(int what) {
        // The lock orders sends against the handler swap; once stop has set handler to null, the
        // message is dropped.
        synchronized (this) {
            if (handler != null) {
                handler.sendEmptyMessage(what);
            }
        }
    }

    private void sendMessage(int what, Runnable obj) {
        synchronized (this) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = what;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        }
    }

    private void startThread() {
        // The old thread is captured before stopThread clears the field, so the new thread can
        // wait on it.
        final HandlerThread previousThread = glThread;
        stopThread();

        synchronized (this) {
            glThread = new HandlerThread("GLThread");
            glThread.start();
            handler = new RenderHandler(glThread.getLooper());
            if (previousThread != null) {
                // The new GL thread waits until the previous one has torn down its shared state.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // Blocks the new GL thread until the old one exits, which happens only
                            // after its MSG_QUIT ran and the main thread called quitSafely.
                            // MSG_INIT on the new thread therefore runs after the old teardown.
                            previousThread.join();
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag, and init then proceeds without waiting.
                            Thread.currentThread().interrupt();
                        }
                    }
                });
            }

            // These callbacks run on the GL thread and use this renderer's shared fields. onInit
            // creates the texture before the filter, and onDestroy frees them in the same order.
            handler.setCallback(new GLCallback() {
                @Override
                public void onInit() {
                    initSurfaceTexture();
                    oesFilter = new OesTextureFilter();
                }

                @Override
                public void onDraw(EGLContext eglContext) {
                    if (surfaceTexture != null) {
                        // updateTexImage latches the newest frame into the OES texture, and the
                        // matrix then maps texture coordinates for that frame.
                        surfaceTexture.updateTexImage();
                        surfaceTexture.getTransformMatrix(transformMatrix);
                    }
                    // A null filter means init did not finish or destroy already ran, and then no
                    // frame reaches the listener.
                    if (oesFilter != null) {
                        oesFilter.setTransformMatrix(transformMatrix);
                        int outputTexture = oesFilter.draw(textureIds[0], width, height);
                        if (listener != null) {
                            listener.onFrame(outputTexture, eglContext);
                        }
                    }
                }

                @Override
                public void onDestroy() {
                    // The SurfaceTexture and texture are released first, and the filter after
                    // them, all while the EGL context is still current.
                    destroySurfaceTexture();
                    if (oesFilter != null) {
                        oesFilter.release();
                        oesFilter = null;
                    }
                }
            });

            TXCLog.w(TAG, "surface-render: create gl thread " + glThread.getName());
        }
        sendEmpty(MSG_INIT);
    }

    private void stopThread() {
        // Only queues the quit. Teardown finishes later on the GL and main threads, but the fields
        // are cleared at once so later sends are dropped.
        synchronized (this) {
            if (handler != null) {
                RenderHandler.quitThread(handler, glThread);
                TXCLog.w(TAG, "surface-render: destroy gl thread");
            }
            handler = null;
            glThread = null;
        }
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    public void setSize(int width, int height) {
        // Not synchronized; the GL thread picks up the new pair on a later draw.
        this.width = width;
        this.height = height;
    }

    public void start() {
        TXCLog.i(TAG, "surface-render: surface render start ");
        // Calling start while running replaces the current thread with a fresh one.
        startThread();
    }

    public void stop() {
        TXCLog.i(TAG, "surface-render: surface render stop ");
        stopThread();
    }

    public interface RenderListener {
        void onTextureCreated(SurfaceTexture st);

        void onTextureReleased(SurfaceTexture st);

        int onFrame(int textureId, EGLContext eglContext);
    }

    /**
     * RenderHandler calls these on the GL thread: onInit once the context is current, onDraw for
     * each render message, and onDestroy before the EGL core is released.
     */
    public interface GLCallback {
        void onInit();

        void onDraw(EGLContext eglContext);

        void onDestroy();
    }
}
