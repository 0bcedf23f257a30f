// Stand-in for Luban (top.zibin:Luban, not served): OnCompressListener.
package top.zibin.luban;

import java.io.File;

/** Hears an image compression start, succeed or fail. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
