/*
 * Runs the picture library's Uri-to-file step by copying srcPath into the app sandbox with
 * SandboxTransformUtils. It hands the copy's result to the callback, keyed by the original
 * srcPath. Callers share one instance obtained from getInstance.
 */
package app.picture

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * 沙盒 Uri → File 转换引擎
 */
class SandboxUriToFileEngine private constructor() : UriToFileTransformEngine {

    private object InstanceHolder {
        val instance = SandboxUriToFileEngine()
    }

    override fun onUriToFileAsyncTransform(
        context: Context, srcPath: String, mineType: String,
        call: OnKeyValueResultCallbackListener?
    ) {
        // The copy runs within this call, so it happens even when call is null and its result is
        // then dropped.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    companion object {
        fun getInstance(): SandboxUriToFileEngine = InstanceHolder.instance
    }
}
