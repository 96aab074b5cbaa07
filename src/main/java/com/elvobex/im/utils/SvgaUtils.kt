/*
 * Plays full-screen gift effects one at a time from a FIFO queue of URLs. startAnimator enqueues a
 * URL and starts playback only when idle, and every end path (SVGA finish, GIF animation end,
 * decode or download failure) calls playNext, which takes the next URL or, on an empty queue,
 * clears isPlaying and hides the SVGA view. initAnimator should run before the first effect
 * because only it installs the callback that chains finished SVGA effects to playNext. URLs ending
 * in ".svga" go to the SVGA parser; anything else is treated as a GIF, fetched through
 * GifCacheUtil into a file named by the URL's MD5.
 */
package com.elvobex.im.utils

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.EncryptUtils
import com.elvobex.im.live.anima.CommonCallback
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.net.URL
import java.util.LinkedList

/**
 * 直播间全屏礼物特效播放
 *
 * 特效按到达顺序排队，一个播完再播下一个：
 * .svga 特效交给 SVGAImageView 播放，其他（gif）特效交给 GifImageView 播放
 */
class SvgaUtils(
    private val context: Context,
    private val svgaImageView: SVGAImageView,
    private val gifImageView: GifImageView
) {

    /** 等待播放的特效地址 */
    private val mQueue = LinkedList<String>()

    /**
     * Created in initAnimator, or lazily in playSvga if that was skipped, then reused for every
     * later decode.
     */
    private var mParser: SVGAParser? = null

    /** 是否有特效正在播放 */
    private var isPlaying = false

    /**
     * 初始化播放器：每个特效只播一遍，播完接着播队列里的下一个
     */
    fun initAnimator() {
        mParser = SVGAParser(context)
        // One pass per effect, so onFinished fires and the queue moves on.
        svgaImageView.loops = 1
        svgaImageView.callback = object : SVGACallback {
            override fun onPause() {
            }

            // The view is not hidden here; a following SVGA reuses it, and playNext hides it only
            // once the queue is empty.
            override fun onFinished() {
                playNext()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    /**
     * 添加一个特效，空闲时立即播放
     * @param url 特效地址
     */
    fun startAnimator(url: String) {
        // Empty URLs are dropped, so they never hold a queue slot.
        if (url.isEmpty()) return
        mQueue.add(url)
        // While an effect is playing, the URL just waits; the end-of-effect path picks it up.
        if (!isPlaying) playNext()
    }

    /**
     * 播放队列里的下一个特效，队列为空时隐藏特效视图
     */
    private fun playNext() {
        // poll returns null instead of throwing when the queue is empty.
        val url = mQueue.poll()
        if (url == null) {
            isPlaying = false
            // Only the SVGA view is hidden here; the GIF view hides itself when its own animation
            // ends.
            svgaImageView.visibility = View.GONE
            return
        }
        isPlaying = true
        // The suffix check is case-sensitive, so "a.SVGA" takes the GIF path.
        if (url.endsWith(".svga")) playSvga(url) else playGif(url)
    }

    private fun playSvga(url: String) {
        val parser = mParser ?: SVGAParser(context).also { mParser = it }
        try {
            // URL(url) throws for a malformed string; the catch below skips that entry.
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.visibility = View.VISIBLE
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }

                // A failed decode skips to the next effect, and isPlaying stays true until the
                // queue drains.
                override fun onError() {
                    playNext()
                }
            })
        } catch (e: Exception) {
            //地址不合法，跳过
            playNext()
        }
    }

    private fun playGif(url: String) {
        // The same URL always maps to the same cache file name: 32 hex characters plus ".gif".
        val name = EncryptUtils.encryptMD5ToString(url) + ".gif"
        GifCacheUtil.getFile(name, url, object : CommonCallback<File> {
            override fun callback(bean: File?) {
                //下载失败的回调可能在子线程，统一回到主线程处理
                gifImageView.post { showGif(bean) }
            }
        })
    }

    private fun showGif(file: File?) {
        // A null file means the download failed, so the effect is skipped.
        if (file == null) {
            playNext()
            return
        }
        try {
            val drawable = GifDrawable(file)
            // Playing a single loop makes the listener fire after one pass.
            drawable.loopCount = 1
            drawable.addAnimationListener {
                gifImageView.setImageDrawable(null)
                gifImageView.visibility = View.GONE
                playNext()
            }
            gifImageView.setImageDrawable(drawable)
            gifImageView.visibility = View.VISIBLE
        } catch (e: Exception) {
            playNext()
        }
    }
}
