/*
 * Beauty-processes each pushed camera texture through MtSDK as a TXLivePusher custom process
 * listener. On every frame, it first tears down the render context if a camera switch was flagged.
 * It then initializes the context lazily with the frame size and camera facing, renders, and
 * returns the processed texture id. setCameraSwitche only sets the flags that the next frame
 * reads, and onTextureDestoryed releases the context and forces re-initialization.
 */
package com.elvobex.im.live

import com.tencent.rtmp.TXLivePusher
import com.zenrovo.mt.utils.MtSharedPreferences
import com.zenrovo.sdk.MtSDK
import com.zenrovo.sdk.model.MtRotation

/**
 * 推流纹理的美颜处理
 */
class MtVideoCustomProcessListener: TXLivePusher.VideoCustomProcessListener {

    private var isRenderInit = false
    private var isCameraSwitched = false// 是否已切换相机
    private var isFrontCamera = true// 是否使用前置摄像头

    override fun onTextureCustomProcess(textureId: Int, width: Int, height: Int): Int {
        // 1. 检查摄像头切换标记,如果摄像头切换，需要销毁并重建渲染上下文
        if (isCameraSwitched) {
            MtSDK.get().destroyRenderTexture()
            isRenderInit = false// 标记需要重新初始化
            isCameraSwitched = false// 重置切换标记
        }
        //2. 检查渲染上下文是否初始化以及赋值MtSharedPreferences默认值以便设置一些默认项
        if (!isRenderInit){
            MtSharedPreferences.getInstance().initAllSPValues()
            // If initRenderTexture returns false, isRenderInit stays false, so both the preference
            // setup and the initialization run again on the next frame.
            isRenderInit = MtSDK.get().initRenderTexture(
                width,
                height,
                MtRotation.CLOCKWISE_0,  // 图像旋转顺时针0°
                isFrontCamera,     // 是否前置摄像头
                5,
            )
        }

        //3. 渲染流程
        val newTextureId = MtSDK.get().renderTexture(textureId)

        return newTextureId
    }

    override fun onTextureDestoryed() {
        // 销毁渲染纹理
        MtSDK.get().destroyRenderTexture()
        isRenderInit = false
    }

    /**
     * 设置摄像头状态
     */
    fun setCameraSwitche(isFrontCamera: Boolean,isCameraSwitched: Boolean) {
        // Only records the flags; the teardown and re-init with the new facing happen inside the
        // next onTextureCustomProcess call.
        this.isCameraSwitched = isCameraSwitched
        this.isFrontCamera = isFrontCamera
    }
    //视频自定义回调接口
    override fun onDetectFacePoints(points: FloatArray?) {
    }

    /**
     * 获取摄像头状态
     */
    val cameraStatus: Boolean
        get() = isFrontCamera
}
