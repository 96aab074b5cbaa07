/*
 * Level-up banner that reuses the shared sliding queue and supplies only the view: one inflated
 * layout with the item's text.
 */
package com.elvobex.im.live.function

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveLevelUpBean

/**
 * 主播升级飘屏
 *
 * @param container 飘屏容器
 */
class LiveLevelPromptPresenter(context: Context, container: ViewGroup?) :
    AbsLiveMarqueePresenter<LiveLevelUpBean>(context, container) {

    /**
     * Inflated without attaching; the base class adds the view with its own wrap-content params.
     */
    override fun createView(parent: ViewGroup, bean: LiveLevelUpBean): View {
        val view = mInflater.inflate(R.layout.view_live_level_prompt, parent, false)
        view.findViewById<TextView>(R.id.content).text = bean.content
        return view
    }
}
