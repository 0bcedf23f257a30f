/*
 * Shows a bottom popup that lets the user edit the current avatar, take a photo or pick one from
 * the gallery. Each choice closes the popup, and any image it yields is opened in
 * EditPhotoActivity. The host activity must forward its results to onActivityResult, which reads
 * the edited file name and uploads it. When no uploadCallback is set, a successful upload also
 * updates the profile, saves the stored user, posts AvatarChangedEvent and reloads avatarView.
 * show dims the activity window, and the dismiss listener restores full opacity.
 */
package avatar


import com.blankj.utilcode.util.ViewUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import api.UserApi
import com.alleno.prototype.rxbus.RxBus
import com.blankj.utilcode.util.LogUtils
import com.alleno.prototype.module.personal.activity.EditPhotoActivity
import com.alleno.prototype.module.personal.model.User
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.ServiceProvider
import app.account.AccountApi
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.callback.SimpleCallback2
import com.alleno.txutils.network.model.SessionResult
import com.alleno.txutils.util.FileUtils
import com.alleno.txutils.util.MediaChooseHelper
import com.alleno.txutils.util.TakePhotoHelper
import com.alleno.txutils.util.ToastHelper2
import com.netease.nim.uikit.R
import event.AvatarChangedEvent
import app.image.ImageLoader
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import session.UserSession
import java.io.File

/**
 * activity is used to start the editor and to dim its window; avatarView is reloaded only after
 * the profile update succeeds.
 */
class AvatarUploadPopup(
    private val activity: Activity,
    private val avatarView: ImageView
) {
    /**
     * When non-null, uploadAvatar hands the upload result to this callback instead, and skips the
     * profile update, session save, event, image reload and temp cleanup.
     */
    private var uploadCallback: SimpleCallback2<String>? = null
    /**
     * lateinit because the click listeners below capture it before it is assigned; they can only
     * fire once the popup is shown, so it is set by then.
     */
    private lateinit var popupWindow: PopupWindow

    init {
        val view = ViewUtils.layoutId2View(R.layout.pop_upload_avatar)
        view.findViewById<TextView>(com.alleno.prototype.R.id.tvEditPhoto).setOnClickListener {
            popupWindow.dismiss()
            // Throws if no user is stored.
            val bean: SessionResult.UserBean = UserSession.getUserAs(User::class.java)!!
            // Opens the editor on the avatar URL already stored for the user, not on a new image.
            EditPhotoActivity.start(activity, bean.avatar, "1-1")
        }
        view.findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener {
            popupWindow.dismiss()
            takePhoto()
        }
        view.findViewById<TextView>(R.id.tvPickFromGallery).setOnClickListener {
            popupWindow.dismiss()
            pickFromGallery()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow = PopupWindow(view, -1, -2, true)
        popupWindow.animationStyle = com.alleno.prototype.R.style.AnimBottom
        // Touching outside the content closes the popup
        view.setOnTouchListener { v, _ ->
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            v.performClick()
            // Returns false so the touch is not marked as consumed.
            false
        }
        // Every way of closing the popup (buttons, outside touch, back) runs this and undoes the
        // 0.7 alpha set by show.
        popupWindow.setOnDismissListener { setBackgroundAlpha(1.0f) }
    }

    private fun pickFromGallery() {
        MediaChooseHelper.pickImage(object : MediaChooseHelper.FileCallback {
            override fun onCancel() {}

            override fun onSuccess(file: File?) {
                LogUtils.wTag("setting", file)
                // A null file still starts the editor, with a null path; takePhoto skips that case
                // instead.
                EditPhotoActivity.start(activity, file?.absolutePath, "1-1")
            }
        })
    }

    private fun takePhoto() {
        TakePhotoHelper.takePhoto(object : TakePhotoHelper.TakePhotoCallback {
            override fun onCancel() {}

            override fun onSuccess(file: File?) {
                LogUtils.wTag("setting", file)
                if (file != null) {
                    EditPhotoActivity.start(activity, file.absolutePath, "1-1")
                }
            }
        })
    }

    /**
     * The upload result s is assumed to be the new avatar address, since it is stored and loaded
     * as such. Both error callbacks only clear temp files and show nothing.
     */
    private fun uploadAvatar(file: File) {
        val callback = uploadCallback
        if (callback != null) {
            AccountApi.uploadAvatar(Uri.fromFile(file), callback)
            return
        }
        AccountApi.uploadAvatar(Uri.fromFile(file), object : SimpleCallback2<String>() {
            override fun onError(e: TxException) {
                clearTempFiles()
            }

            override fun onSuccess(s: String?) {
                val json = JSONObject()
                try {
                    json.put("avatar", s)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Sends a body such as {"avatar":"<s>"} to updateUserInfo.
                val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
                ServiceProvider.getService(UserApi::class.java).updateUserInfo(body)
                    .enqueue(object : LoadingCallback<HttpResultNew<*>>() {
                        override fun onError(e: TxException) {
                            clearTempFiles()
                        }

                        // The local user is saved before the event is posted, so subscribers
                        // reading UserSession see the new avatar.
                        override fun onSuccess(result: HttpResultNew<*>?) {
                            ToastHelper2.showShortToast("头像修改成功")
                            val bean: SessionResult.UserBean = UserSession.getUserAs(User::class.java)!!
                            bean.avatar = s
                            UserSession.saveUser(bean)
                            val event = AvatarChangedEvent()
                            event.avatar = s
                            RxBus.getDefault().post(event)
                            ImageLoader.load(activity, avatarView, s)
                            // Temp files are cleared only after the whole chain finishes or fails.
                            clearTempFiles()
                        }
                    })
            }
        })
    }

    fun clearTempFiles() {
        // Deletes the entire temp directory from FileUtils, not just the edited image.
        FileUtils.delete(FileUtils.getTempDir())
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 102 is the edit screen's request code.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // If the "fileName" extra is missing, nothing is uploaded.
            val fileName = data?.getStringExtra("fileName")
            if (fileName != null) {
                val sizeKb = File(fileName).length() / 1024
                StringBuilder().append(sizeKb)
                uploadAvatar(File(fileName))
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window. 1.0 is fully opaque and lower values dim it.
     */
    fun setBackgroundAlpha(alpha: Float) {
        val attributes = activity.window.attributes
        attributes.alpha = alpha
        activity.window.attributes = attributes
    }

    fun show() {
        // Dims the window before showing, so the popup appears over a darkened screen.
        setBackgroundAlpha(0.7f)
        popupWindow.showAtLocation(activity.window.decorView, 81, 0, 0)
    }
}
