/*
 * Downloads a URL to a file through one shared, lazily created OkHttp client. A malformed URL is
 * reported to onError at once on the calling thread. Otherwise the body is streamed to the file in
 * 8 KB chunks with percent progress, and any HTTP or I/O failure deletes the partial file and
 * reports onError. All other callbacks run on OkHttp's worker threads, not the main thread.
 */
package com.elvobex.im.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 文件下载：在后台下载到指定文件，回调进度与结果
 */
class DownloadUtil {

    interface Callback {
        fun onSuccess(file: File)
        fun onProgress(progress: Int)
        fun onError(t: Throwable)
    }

    companion object {
        /**
         * Created on the first download and reused by every later one.
         */
        private val client by lazy { OkHttpClient() }

        @JvmStatic
        fun download(url: String, file: File, callback: Callback) {
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                callback.onError(e)
                return
            }
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) = callback.onError(e)

                override fun onResponse(call: Call, response: Response) {
                    try {
                        response.use {
                            // A non-2xx status becomes an exception, so it takes the same
                            // delete-and-report path as I/O errors.
                            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                            val body = it.body!!
                            val total = body.contentLength()
                            file.parentFile?.mkdirs()
                            var done = 0L
                            body.byteStream().use { input ->
                                file.outputStream().use { output ->
                                    val buffer = ByteArray(8192)
                                    while (true) {
                                        val n = input.read(buffer)
                                        if (n == -1) break
                                        output.write(buffer, 0, n)
                                        done += n
                                        // Reported after each chunk, and only when the length is
                                        // known. Example: 4096 of 16384 bytes gives 25. A length
                                        // of −1 means no progress calls.
                                        if (total > 0) callback.onProgress((done * 100 / total).toInt())
                                    }
                                }
                            }
                        }
                        callback.onSuccess(file)
                    } catch (e: Exception) {
                        file.delete()
                        callback.onError(e)
                    }
                }
            })
        }
    }
}
