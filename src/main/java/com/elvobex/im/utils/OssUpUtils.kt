/*
 * Uploads local images or videos to Tencent COS one file at a time and reports progress, errors
 * and the list of uploaded object keys to an OssUpListener. The init block builds the COS service
 * and TransferManager with credentials from the OssKeyBean given at construction, so both upload
 * methods can run as soon as the object exists. Each upload method sends the first list element.
 * When it succeeds, the method removes that element and calls itself again, so the uploads form a
 * serial chain. Successful keys collect in the shared upLists, and onUpSucc is called with that
 * list once the input list is empty.
 */
package com.elvobex.im.utils

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.EncryptUtils
import com.elvobex.im.AppConfig
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.interfaces.OssUpListener
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.text.SimpleDateFormat
import java.util.Date

class OssUpUtils(
    var activity: AppCompatActivity,
    var ossKeyBean: OssKeyBean
) {

    //同步cosxml
    private lateinit var cosXmlService: CosXmlSimpleService

    //传输管理类
    private lateinit var transferManager: TransferManager

    /**
     * Object keys of finished uploads in completion order; both upload methods append here and
     * hand this same list to onUpSucc.
     */
    private val upLists = mutableListOf<String>()

    init {
        initOssConfig()
    }

    /**
     * Runs from init, so the lateinit cosXmlService and transferManager are set before any upload
     * method can use them; debug logging follows AppConfig.BUILD_MODEL.
     */
    private fun initOssConfig() {
        val cosXmlServiceConfig = CosXmlServiceConfig.Builder()
            .setRegion("ap-nanjing")
            .isHttps(true)
            .setDebuggable(AppConfig.BUILD_MODEL)
            .builder()
        val qCloudCredentialProvider = MySessionCredentialProvider(ossKeyBean)
        cosXmlService =
            CosXmlSimpleService(
                activity,
                cosXmlServiceConfig,
                qCloudCredentialProvider as QCloudCredentialProvider
            )
        // Default transfer settings; the TransferManager wraps cosXmlService, which owns the
        // credential provider.
        val transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    //用临时密钥生成会话凭证
    private inner class MySessionCredentialProvider(
        private val ossKeyBean: OssKeyBean
    ) : BasicLifecycleCredentialProvider() {
        /**
         * Builds session credentials from the temp key captured at construction, so each refresh
         * the base provider asks for returns those same values and start/expiry times.
         */
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            val tmpSecretId: String = ossKeyBean.temp_key.credentials.tmpSecretId
            val tmpSecretKey: String = ossKeyBean.temp_key.credentials.tmpSecretKey
            val sessionToken: String = ossKeyBean.temp_key.credentials.sessionToken
            val expiredTime: Long = ossKeyBean.temp_key.expiredTime
            val startTime: Long = ossKeyBean.temp_key.startTime
            return SessionQCloudCredentials(
                tmpSecretId,
                tmpSecretKey,
                sessionToken,
                startTime,
                expiredTime
            )
        }
    }


    //图片视频上传
    fun upImagesUri(type: Int, images: MutableList<Uri>, upListener: OssUpListener?) {
        // An empty list does nothing and calls no listener; this is also where the recursive chain
        // ends.
        if (images.size == 0) {
            return
        }
        val userInfo = CacheUtils.getUserInfo()
        // If no user info is cached, the safe call yields null and toString gives "null", which
        // then goes into the hashed key.
        val cosPath: String = getImageObjectKey(type, userInfo?.user_id.toString())
        // Only the head of the list is sent; the rest wait until this upload succeeds.
        val cosxmlTask: COSXMLUploadTask = transferManager.upload(
            "your-bucket-appid",
            cosPath,
            images.get(0),
            null
        )
        //设置进度监听
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            upListener?.onUping(target, complete)
        }
        //设置返回结果监听
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // Only the client exception's message is forwarded, so the listener may get null;
                // the chain stops here and the unsent files stay in the list.
                upListener?.onUpError(clientException?.message)
            }

            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult) {
                upLists.add(cosPath)
                // Removing the head before recursing makes the next call upload the following
                // file; with a list of [a, b], the call after b's success finds the list empty and
                // returns at once.
                images.removeAt(0)
                upImagesUri(type, images, upListener)
                // This check runs after the recursive call returns. It is true only in the
                // callback of the last file, so onUpSucc fires once with every key.
                if (images.size == 0) {
                    upListener?.onUpSucc(upLists)
                }
            }

        })
    }

    /**
     * Same serial chain as upImagesUri, but takes file path strings instead of content Uris.
     */
    fun upImagesPath(type: Int, images: MutableList<String>, upListener: OssUpListener?) {
        if (images.size == 0) {
            return
        }
        val userInfo = CacheUtils.getUserInfo()
        val cosPath: String = getImageObjectKey(type, userInfo?.user_id.toString())
        val cosxmlTask: COSXMLUploadTask = transferManager.upload(
            "your-bucket-appid",
            cosPath,
            images.get(0),
            null
        )
        //设置进度监听
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            upListener?.onUping(target, complete)
        }
        //设置返回结果监听
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                upListener?.onUpError(clientException?.message)
            }

            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult) {
                upLists.add(cosPath)
                images.removeAt(0)
                upImagesPath(type, images, upListener)
                if (images.size == 0) {
                    upListener?.onUpSucc(upLists)
                }
            }

        })
    }


    /**
     * 文件存放地址和文件名称
     */
    private fun getImageObjectKey(type: Int, userId: String): String {
        val c: Date = Date()
        val df = SimpleDateFormat("yyyyMMdd")
        // Key is upload/<date as yyyyMMdd>/<MD5 of userId followed by current millis>, ending in
        // .png for type 1 and .mp4 for any other type.
        return if (type == 1) {
            "upload/${df.format(c)}/${EncryptUtils.encryptMD5ToString(userId + System.currentTimeMillis())}.png"
        } else {
            "upload/${df.format(c)}/${EncryptUtils.encryptMD5ToString(userId + System.currentTimeMillis())}.mp4"
        }
    }

}
