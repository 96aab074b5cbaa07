/*
 * Pager adapter for an endlessly looping row of wish gifts. The list is copied into the base
 * adapter's data, and a huge page count is reported so the pager can keep going. Each page
 * position maps back to an item by modulo, showing the gift icon and delivered/num progress, and
 * icon taps go to an optional click callback.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveWishListBean

import unnamed.showNormalImage

class AutoScrollViewHeartPagerAdapter(list: List<LiveWishListBean.Wish>,  mActivity: Context,  ) : BaseViewPagerAdapter() {
    var mActivity: Context = mActivity
    init {
        data.addAll(list)
    }
    override fun getRealCount(): Int {
        return data.size
    }
    override fun getCount(): Int {
        // A single wish gets a count of 1, so it does not loop. Any other size, including zero,
        // reports Int.MAX_VALUE, and instantiateItem then skips binding when the list is empty.
        return if (data.size == 1) 1 else Int.MAX_VALUE
    }
    private lateinit var onclick: () -> Unit // 点击事件
    fun setItemClick(onclick: () -> Unit) {
        this.onclick = onclick
    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(mActivity, R.layout.item_banner_heart, null)
        val iv_bann = view.findViewById<ImageView>(R.id.iv_bann)
        val tv_num = view.findViewById<TextView>(R.id.tv_num)
        @Suppress("UNCHECKED_CAST") val data = data as List<LiveWishListBean.Wish>
        if (data.size != 0) {
            // With 3 wishes, position 7 gives 7 % 3 = 1, so the second wish is shown.
            val pos = position % data.size  //position对图片数量取模
            tv_num.text = "${data[pos].delivered}/${data[pos].num}"

            showNormalImage(iv_bann, data[pos].gift.icon_img)

            iv_bann.setOnClickListener {
                // Taps before setItemClick is called do nothing, because the lateinit callback is
                // checked first.
                if (::onclick.isInitialized) {
                    onclick()
                }
            }
        }
        container.addView(view)
        return view //返回现在页面
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    //返回POSITION_NONE，数据变化时重新创建页面
    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
        // instead of reusing pages bound to old data.
        return POSITION_NONE
    }

}
