/*
 * Downloads a file with the system DownloadManager into a fixed folder under the public Downloads
 * directory, then polls its status. startDownload builds and enqueues the request and keeps the
 * manager, id and callback in fields. It then schedules a SimpleTask at a fixed rate:
 * doInBackground turns the status into a percentage, and onSuccess hands it and the target File to
 * the callback. Each call replaces these fields, so one instance tracks one download.
 */
package com.alleno.txutils.helper

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.TimeUnit

class FileDownloader {

    private lateinit var downloadManager: DownloadManager
    /**
     * -1 until enqueue returns the real id.
     */
    private var downloadId: Long = -1
    private var progressCallback: ((Int, File) -> Unit)? = null
    private var progressTask: ThreadUtils.SimpleTask<Int>? = null

    /**
     * @param mimeType  MIME 类型
     * @param title 通知栏标题
     * @param des       通知栏描述
     * @param onProgress 下载进度回调
     *
     * */
    fun startDownload(
        downloadUrl: String,
        fileName: String,
        subPath: String?,
        mimeType: String?,
        title: String,
        des: String,
        onProgress: (Int, File) -> Unit
    ) {

        // Relative path: blank subPath gives "<folder>/a.pdf"; subPath "docs" gives
        // "<folder>/docs/a.pdf". The same path is used for the File handed to the callback and for
        // the request's destination.
        progressCallback = onProgress

        //下载保存位置
        val downloadDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "1245doctor/${if (subPath.isNullOrBlank()) "" else "${subPath}/"}${fileName}"
        )

        //下载请求
        val downloadRequest: DownloadManager.Request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle(title)
            .setDescription(des)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "1245doctor/${if (subPath.isNullOrBlank()) "" else "${subPath}/"}${fileName}"
            )
            .apply {
                // The MIME type is set only when it is non-empty.
                if (!mimeType.isNullOrEmpty())
                    setMimeType(mimeType)
            }

        val downloadManager = Utils.getApp()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        this.downloadManager = downloadManager

        // Enqueueing starts the download at once; the returned id is the filter every poll queries
        // by.
        downloadId = downloadManager.enqueue(downloadRequest)

        var isSuccess = true

        progressTask =
            object : ThreadUtils.SimpleTask<Int>() {
                /**
                 * 更新下载进度
                 * */
                override fun onSuccess(result: Int) {
                    // Gets the value from doInBackground() together with the target file, which may still be
                    // incomplete.
                    progressCallback?.invoke(result, downloadDir)
                    // 100 or a failed download ends the polling.
                    if (result == 100) {
                        // Stops the fixed-rate polling once completion has been reported.
                        ThreadUtils.cancel(progressTask)
                    }
                }

                override fun doInBackground(): Int {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = downloadManager.query(query)
                    // use closes the cursor on every return path, including the early returns
                    // inside when.
                    cursor?.use {
                        if (cursor.moveToFirst()) {
                            val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                            val statusCode = cursor.getInt(statusIndex)

                            when (statusCode) {
                                // Any status other than successful or running falls through and
                                // reports 0.
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    //下载成功
                                    return 100
                                }

                                DownloadManager.STATUS_RUNNING -> {
                                    val bytesIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                    val totalSize = cursor.getLong(bytesIndex)
                                    // Total size is not positive until the server reports a
                                    // length, so progress stays 0 until then.
                                    if (totalSize > 0) {
                                        val downloadSoBytesIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                        val downloadedSoBytes = cursor.getLong(downloadSoBytesIndex)
                                        // Multiplies as Long before dividing, so large files do
                                        // not overflow, e.g. 5,000,000 of 20,000,000 bytes gives
                                        // 25.
                                        return (downloadedSoBytes * 100 / totalSize).toInt()
                                    }
                                    return 0
                                }

                                DownloadManager.STATUS_FAILED -> {
                                    //下载失败
                                    isSuccess = false
                                    ThreadUtils.cancel(progressTask)
                                }

                                DownloadManager.STATUS_PAUSED -> {
                                    //下载暂停
                                    isSuccess = false
                                }
                            }
                        }
                    }
                    return 0
                }
            }

        // Polls once per second on the IO pool until the task is cancelled.
        ThreadUtils.executeByIoAtFixRate(progressTask, 1000, TimeUnit.MILLISECONDS)
    }

}
