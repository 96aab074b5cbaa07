/*
 * Supplies banner pages for a ViewPager and makes them loop when there is more than one entry. The
 * constructor list is copied into the inherited data list. getCount reports a huge page count, and
 * instantiateItem folds each page position back onto that list. Each page is inflated, filled with
 * a cover and optional live details, and then added to the container, and destroyItem removes it
 * again. A tap on the cover goes to the callback set by setItemClick.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShopHomeBean
import unnamed.showNormalImage

class AutoScrollViewShopLiveAdapter(list: List<ShopHomeBean.MagicCube.Left1>, var mActivity: Context) :
    BaseViewPagerAdapter() {
    init {
        data.addAll(list)
    }

    private var onclick: ((ShopHomeBean.MagicCube.Left1) -> Unit)? = null

    override fun getRealCount(): Int {
        return data.size
    }

    override fun getCount(): Int {
        // A single entry gives one page that cannot loop. Zero or several entries report
        // Int.MAX_VALUE, so an empty list still gets that count and instantiateItem skips the
        // binding.
        return if (data.size != 1) Int.MAX_VALUE else 1
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(mActivity, R.layout.item_banner_shop_home, null)
        val ivCover = view.findViewById<ImageView>(R.id.ivCover)
        val ivLiveTag = view.findViewById<ImageView>(R.id.ivLiveTag)
        val tvLiveStatus = view.findViewById<TextView>(R.id.tvReadCount)
        if (data.isNotEmpty()) {
            // Modulo maps the unbounded position onto the real list: with 3 entries, position 7
            // shows entry 1.
            val left = data[position % data.size] as ShopHomeBean.MagicCube.Left1

            ivCover.showNormalImage(left.cover)
            // Only islive equal to 1 shows the live tag and the views count; any other value hides
            // both.
            if (left.islive==1) {
                ivLiveTag.visibility=View.VISIBLE
                tvLiveStatus.visibility=View.VISIBLE
                ivLiveTag.showNormalImage(R.drawable.ic_live_status)
                tvLiveStatus.text=left.views.toString()+"人观看"

            }else{
                ivLiveTag.visibility=View.GONE
                tvLiveStatus.visibility=View.GONE
            }
          ivCover.setOnClickListener {
                if (onclick != null) {
                    onclick!!(left)
                }

            }
        }
        container.addView(view)
        return view;
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so replaceData shows new
        // content at once.
        return POSITION_NONE;
    }



    fun setItemClick(onclick: (ShopHomeBean.MagicCube.Left1) -> Unit) {
        this.onclick = onclick
    }


}
