/*
 * Offers an app update and installs it. checkVersion shows an UpdateDialog when
 * VersionCompareUtil.compareVersions returns true for the server version against "3.1.0". The
 * dialog's update button calls downloadApk, which queues the APK with DownloadManager and starts a
 * Timer that polls getBytesAndStatus once a second. Each poll writes progress to the dialog, and a
 * successful download hands the file's Uri to installApk. The download id, timer and dialog are
 * shared fields, and cancel uses all three.
 */
package com.elvobex.im.update

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import com.elvobex.im.data.AppUpInfoBean
import com.elvobex.im.utils.VersionCompareUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask

// 只负责升级模块的内容
class UpdateUtils(val activity: Activity) {
    /**
     * Holds the id from the latest enqueue call. The polling task and cancel both read it, and it
     * stays 0 until a download starts.
     */
    private var mId: Long = 0  // id 只在这个界面使用

    internal var dialog: UpdateDialog? = null

    private val mDownloadManager: DownloadManager by lazy {
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
    private var mTimer: Timer? = null
    private lateinit var mTask: TimerTask

    fun checkVersion(bean: AppUpInfoBean) {
        Log.d("service_app_version", "checkVersion: ${bean.version.app_version}")

        // When the comparison returns false, nothing is shown and no download can start.
        if (VersionCompareUtil.compareVersions(bean.version.app_version, "3.1.0")) {
            dialog = UpdateDialog(activity).builder()
                .setTitle("新版本更新")
                .setFocus(bean.version.update_status == 2)
                .setVersion("v${bean.version.app_version}")
                .setMsg(bean.version.update_msg.replace("\\n", "\n"))
                .setPositiveButton("立即更新", View.OnClickListener {
                    downloadApk(bean.version.sdk_url)
                })
                .setNegativeButton(null)
            dialog?.show()
        }
    }

    private fun downloadApk(url: String) {
        Log.d("download_url", url)
        val request = DownloadManager.Request(Uri.parse(url))
        val dest: File? =
            activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/example.apk")
        // Deletes any file already at this path before the new download is queued.
        if (dest != null && dest.exists()) {
            dest.delete()
        }
        // 指定的路径跟installApk写的路径一致
        request.setDestinationInExternalFilesDir(
            activity,
            Environment.DIRECTORY_DOWNLOADS,
            "example.apk"
        )
        request.setTitle("示例应用")
        request.setDescription("新版本更新")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setMimeType("application/vnd.android.package-archive")

        mId = mDownloadManager.enqueue(request)

        // Stops any earlier poll loop so only one timer ever reads mId.
        mTimer?.cancel()
        mTimer = Timer()
        mTask = object : TimerTask() {
            override fun run() {
                val bytesAndStatus = getBytesAndStatus(mId)
                // Example: 2,500,000 of 10,000,000 bytes gives (2500000 / 10000000) * 100 = 25.
                val progress = ((bytesAndStatus[0] * 1.0) / bytesAndStatus[1] * 100).toInt()
                // The TimerTask runs on the timer's background thread, so dialog updates are
                // posted to the UI thread.
                activity.runOnUiThread {
                    dialog?.setProgress(progress)
                }

                // Pending, running and paused statuses match no branch, so polling carries on.
                when (bytesAndStatus[2]) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        mTimer?.cancel()
                        Log.d("DownLoadManager", "downloadApk: 下载成功")

                        // 关键：使用 getUriForDownloadedFile 拿到正确 Uri 再安装
                        val uri = mDownloadManager.getUriForDownloadedFile(mId)
                        installApk(activity, uri)
                    }

                    DownloadManager.STATUS_FAILED -> {
                        mTimer?.cancel()
                        Log.d("DownLoadManager", "downloadApk: 下载失败")
                    }
                }
            }
        }
        // Polls once right away, then every 1000 ms.
        mTimer?.schedule(mTask, 0, 1000)
    }

    private fun getBytesAndStatus(downloadId: Long): IntArray {
        // When no row matches the id, both byte counts stay -1 and the status stays 0.
        val bytesAndStatus = intArrayOf(-1, -1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            cursor = mDownloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            // The cursor is closed even if a column lookup throws.
            cursor?.close()
        }
        return bytesAndStatus
    }

    /**
     * installApk 接收下载好的 Uri（由 DownloadManager 返回）
     * 兼容 Android 7+（DownloadManager 返回的 Uri）与旧版本（直接 file Uri）
     */
    private fun installApk(context: Context, uri: Uri) {
        val install = Intent(Intent.ACTION_VIEW).apply {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On Android N and later, the content Uri from DownloadManager is used with a read
            // grant. Older versions build a file Uri from the downloads path and ignore the uri
            // argument.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                val dest: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/example.apk")
                dest?.let {
                    setDataAndType(Uri.fromFile(it), "application/vnd.android.package-archive")
                }
            }
        }
        context.startActivity(install)
    }

    /**
     * Removes the queued download, stops polling and closes the dialog.
     */
    fun cancel() {
        mDownloadManager.remove(mId)
        mTimer?.cancel()
        dialog?.cancel()
    }
}
