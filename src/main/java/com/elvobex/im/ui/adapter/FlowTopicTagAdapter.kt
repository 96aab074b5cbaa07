/*
 * Renders topic tags for a flow layout: each tag uses item_flow_tag with the llTopic container as
 * its holder, and convert styles it from title, is_hot and select, showing the first and last tags
 * without icons.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elvobex.im.R
import com.elvobex.im.data.MainTopicBean
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter
import unnamed.showNormalImage

//流式标签适配器
class FlowTopicTagAdapter(context: Context) : BaseTagAdapter<MainTopicBean.Topic, LinearLayout>(context) {
    override fun newViewHolder(convertView: View): LinearLayout {
        return convertView.findViewById(R.id.llTopic)
    }

    override fun convert(holder: LinearLayout, item: MainTopicBean.Topic, position: Int) {
        val textView: TextView = holder.findViewById(R.id.tv_tag)
        textView.setText(item.title)


        // This returns the holder itself, since findViewById matches a view's own id first.
        val llTopic: LinearLayout = holder.findViewById(R.id.llTopic)
        val tvTopic: ImageView = holder.findViewById(R.id.ivTopic)
        val ivIsHot: ImageView = holder.findViewById(R.id.ivIsHot)

        // With five items, positions 0 and 4 hide both icons, while positions 1 to 3 only set the
        // hot flag and leave the topic icon's visibility untouched.
        if (position == 0 || (position == items.size - 1)) {
            ivIsHot.visibility = View.GONE
            tvTopic.visibility = View.GONE
        } else {
            if (item.is_hot == 1) {
                ivIsHot.visibility = View.VISIBLE //是否上方黄色热点标志
            } else {
                ivIsHot.visibility = View.GONE
            }
        }


        // Selection sets the container's selected state, the text colour and the topic icon
        // together.
        if (item.select) {
            llTopic.setSelected(true)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            tvTopic.showNormalImage(R.drawable.ic_topic)
        } else {
            llTopic.setSelected(false)
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_color_black13
                )
            )
            tvTopic.showNormalImage(R.drawable.ic_topic1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flow_tag
    }
}
