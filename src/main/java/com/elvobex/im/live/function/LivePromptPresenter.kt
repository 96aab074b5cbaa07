/*
 * Gift banner that reuses the shared sliding queue. It builds one view showing sender, receiver
 * and gift name, with the gift icon loaded into an image view.
 */
package com.elvobex.im.live.function

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.live.bean.LivePromptBean
import unnamed.showNormalImage

/**
 * 大礼物全站飘屏：xx 送给 主播yy 一个 礼物
 *
 * @param container 飘屏容器
 */
class LivePromptPresenter(context: Context, container: ViewGroup?) :
    AbsLiveMarqueePresenter<LivePromptBean>(context, container) {

    override fun createView(parent: ViewGroup, bean: LivePromptBean): View {
        val view = mInflater.inflate(R.layout.view_live_prompt, parent, false)
        view.findViewById<TextView>(R.id.content).text =
            "${bean.userNickname ?: ""} 送给 ${bean.anchorNickname ?: ""} 一个${bean.giftName ?: ""}"
        view.findViewById<ImageView>(R.id.gift_icon).showNormalImage(bean.giftIcon)
        return view
    }
}
