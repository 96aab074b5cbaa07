/*
 * Fills the fragment's main screen from one CSMainBean: the banner carousel, totals, the countdown
 * to the activity end, the area list and four sponsor tiers. Every view is looked up through
 * fragment.view and forced non-null, so this must run while the fragment's view exists. It writes
 * state shared with the fragment (mActivityIntroUrl, titles and four adapters) and schedules a
 * repeating task on fragment.mRemainTimer that refreshes the countdown on the UI thread each
 * second. The task cancels that timer once the end time has passed.
 */
package com.elvobex.im.ui.fragment

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.elvobex.im.R
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.ui.activity.CommonWebActivity
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import unnamed.init
import unnamed.showRoundImage
import java.util.ArrayList
import java.util.TimerTask

internal class CSCalligraphyFragmentCreateObserverClosure2x1(private val fragment: CSCalligraphyFragment) : (CSMainBean) -> Unit {

    override fun invoke(it: CSMainBean) {
        //轮播图
        val banner: List<CSMainBean.Banner>? = it.banner
        // The carousel is built only when banners exist. Each BannerItem carries just the image
        // URL, while the click handler looks up the link in banner by position, so both lists must
        // keep the same order.
        if (!banner.isNullOrEmpty()) {
            val itemList: MutableList<BannerItem> = ArrayList()
            for (bannerData in banner) {
                val bannerItem = BannerItem()
                bannerItem.imgUrl = bannerData.img_url
                itemList.add(bannerItem)
            }
            //设置点击事件
            fragment.view?.findViewById<SimpleImageBanner>(R.id.CSBanner)!!.setSource(itemList).setOnItemClickListener { _, _, position ->
                if (banner[position].url.isNotEmpty()) {
                    // Entries with an empty url do nothing on click; the rest open their url in
                    // CommonWebActivity.
                    CommonWebActivity.actionStart(fragment.mActivity, banner[position].url)
                }
            }.setIsOnePageLoop(false).startScroll()
        }
        //数据统计
        fragment.view?.findViewById<TextView>(R.id.tvParticipation)!!.text = it.cansai_user_total.toString()
        fragment.view?.findViewById<TextView>(R.id.tvCumulativeVoting)!!.text = it.vote_total.toString()
        fragment.view?.findViewById<TextView>(R.id.tvVisits)!!.text = it.views_total.toString()
        //活动介绍
        fragment.mActivityIntroUrl = it.activity_intro
        //剩余时间
        fragment.view?.findViewById<TextView>(R.id.tvRemainTime)!!.text = TimeUtils.getFitTimeSpanByNow(TimeUtils.string2Date(it.activity_end_time), 4)
        // The label is written once right away with precision 4. The task then starts with no
        // delay and repeats every 1000 ms, posting to the UI thread because TimerTask runs on the
        // timer's own thread.
        fragment.mRemainTimer.schedule(object : TimerTask() {
            override fun run() {
                // fragment.activity is null once the fragment is detached, and then the tick does
                // nothing.
                fragment.activity?.runOnUiThread {
                    // With unit 1000 the span is whole seconds from now. For example, an end time
                    // 0.5 s ahead gives 500 / 1000 = 0, which already counts as ended.
                    val timeSpanByNow = TimeUtils.getTimeSpanByNow(TimeUtils.string2Date(it.activity_end_time), 1000)
                    if (timeSpanByNow <= 0) {
                        fragment.view?.findViewById<TextView>(R.id.tvActivityTitle)!!.visibility = View.GONE
                        fragment.view?.findViewById<TextView>(R.id.tvRemainTime)!!.text = "该活动已结束！"
                        // Cancelling stops later ticks, so the ended message and the hidden title
                        // stay as they are.
                        fragment.mRemainTimer.cancel()
                    }
                    else {
                        fragment.view?.findViewById<TextView>(R.id.tvRemainTime)!!.text = TimeUtils.getFitTimeSpanByNow(TimeUtils.string2Date(it.activity_end_time), 4)
                    }
                }
            }
        }, 0, 1000)
        //专区选择
        val area: List<CSMainBean.Area>? = it.area_list
        // titles is emptied and refilled with the same Area objects the adapter receives. Marking
        // titles[0] selected therefore also marks the first item the adapter shows.
        if (!area.isNullOrEmpty()) {
            if (fragment.titles.isNotEmpty()) {
                fragment.titles.clear()
            }
            fragment.titles.addAll(it.area_list)
            fragment.titles[0].select = true
            fragment.mCSAreaAdapter.setList(it.area_list)
            fragment.setPackUp()
        }

        //总冠名赞助商
        val data = it.sponsor[0].data
        // sponsor is read by fixed index 0 to 3, so it must hold at least four tiers or indexing
        // throws. When tier 0 is empty, its card is hidden and a notice text is shown instead.
        // Otherwise the card shows only the first entry's logo and name.
        if (data.isNullOrEmpty()) {
            fragment.view?.findViewById<CardView>(R.id.cvTotalSponsor)!!.visibility = View.GONE
            fragment.view?.findViewById<TextView>(R.id.tvTotalSponsor)!!.visibility = View.GONE
            fragment.view?.findViewById<TextView>(R.id.tvTotalSponsor1)!!.visibility = View.VISIBLE
            // fromHtml renders the font tag, so the bracketed quota note appears in red.
            fragment.view?.findViewById<TextView>(R.id.tvTotalSponsor1)!!.text = Html.fromHtml("总冠名赞助商火爆招商中<font color='#FB544F'>(仅限1名)</font>!")
        }
        else {
            fragment.view?.findViewById<CardView>(R.id.cvTotalSponsor)!!.visibility = View.VISIBLE
            fragment.view?.findViewById<TextView>(R.id.tvTotalSponsor)!!.visibility = View.VISIBLE
            fragment.view?.findViewById<TextView>(R.id.tvTotalSponsor1)!!.visibility = View.GONE
            fragment.view?.findViewById<ImageView>(R.id.ivTotalSponsor)!!.showRoundImage(data[0].logo)
            fragment.view?.findViewById<TextView>(R.id.tvTotalSponsor)!!.text = data[0].name
        }

        //协办单位赞助商
        val data1 = it.sponsor[1].data
        // The grid is set up again on every call, with 2 columns for this tier. Nested scrolling
        // is turned off for the grid.
        fragment.view?.findViewById<RecyclerView>(R.id.rvJointly)!!.init(GridLayoutManager(fragment.mActivity, 2), fragment.mJointlySponsorAdapter)
        fragment.view?.findViewById<RecyclerView>(R.id.rvJointly)!!.isNestedScrollingEnabled = false
        // An empty tier gets four placeholder entries, each flagged isPreset, whose names in order
        // fill two rows of the 2-column grid. Real entries replace them otherwise.
        if (data1.isNullOrEmpty()) {
            val datas: MutableList<CSMainBean.Sponsor.Data> = ArrayList()
            val data11 = CSMainBean.Sponsor.Data()
            data11.name = "协办单位赞助商"
            data11.isPreset = true
            datas.add(data11)
            val data12 = CSMainBean.Sponsor.Data()
            data12.name = "(仅限4名)"
            data12.isPreset = true
            datas.add(data12)
            val data13 = CSMainBean.Sponsor.Data()
            data13.name = "火爆招商中"
            data13.isPreset = true
            datas.add(data13)
            val data14 = CSMainBean.Sponsor.Data()
            data14.name = "！！！"
            data14.isPreset = true
            datas.add(data14)
            fragment.mJointlySponsorAdapter.setList(datas)
        }
        else {
            fragment.mJointlySponsorAdapter.setList(data1)
        }

        //指定赞助商
        val data2 = it.sponsor[2].data
        // This tier follows the same pattern with 3 columns. Its six placeholders fill two full
        // rows when data2 is empty.
        fragment.view?.findViewById<RecyclerView>(R.id.rvAppoint)!!.init(GridLayoutManager(fragment.mActivity, 3), fragment.mAppointSponsorAdapter)
        fragment.view?.findViewById<RecyclerView>(R.id.rvAppoint)!!.isNestedScrollingEnabled = false
        if (data2.isNullOrEmpty()) {
            val datas: MutableList<CSMainBean.Sponsor.Data> = ArrayList()
            val data21 = CSMainBean.Sponsor.Data()
            data21.name = "指定"
            data21.isPreset = true
            datas.add(data21)
            val data22 = CSMainBean.Sponsor.Data()
            data22.name = "赞助商"
            data22.isPreset = true
            datas.add(data22)
            val data23 = CSMainBean.Sponsor.Data()
            data23.name = "(仅限6名)"
            data23.isPreset = true
            datas.add(data23)
            val data24 = CSMainBean.Sponsor.Data()
            data24.name = "火爆"
            data24.isPreset = true
            datas.add(data24)
            val data25 = CSMainBean.Sponsor.Data()
            data25.name = "招商中"
            data25.isPreset = true
            datas.add(data25)
            val data26 = CSMainBean.Sponsor.Data()
            data26.name = "！！！"
            data26.isPreset = true
            datas.add(data26)
            fragment.mAppointSponsorAdapter.setList(datas)
        }
        else {
            fragment.mAppointSponsorAdapter.setList(data2)
        }

        //特邀
        val data3 = it.sponsor[3].data
        // This tier mirrors the previous one: 3 columns, nested scrolling off, and six isPreset
        // placeholders in two rows when data3 is null or empty.
        fragment.view?.findViewById<RecyclerView>(R.id.rvSpecially)!!.init(GridLayoutManager(fragment.mActivity, 3), fragment.mSpeciallySponsorAdapter)
        fragment.view?.findViewById<RecyclerView>(R.id.rvSpecially)!!.isNestedScrollingEnabled = false
        if (data3.isNullOrEmpty()) {
            val datas: MutableList<CSMainBean.Sponsor.Data> = ArrayList()
            val data31 = CSMainBean.Sponsor.Data()
            data31.name = "特邀"
            data31.isPreset = true
            datas.add(data31)
            val data32 = CSMainBean.Sponsor.Data()
            data32.name = "赞助商"
            data32.isPreset = true
            datas.add(data32)
            val data33 = CSMainBean.Sponsor.Data()
            data33.name = "(仅限9名)"
            data33.isPreset = true
            datas.add(data33)
            val data34 = CSMainBean.Sponsor.Data()
            data34.name = "火爆"
            data34.isPreset = true
            datas.add(data34)
            val data35 = CSMainBean.Sponsor.Data()
            data35.name = "招商中"
            data35.isPreset = true
            datas.add(data35)
            val data36 = CSMainBean.Sponsor.Data()
            data36.name = "！！！"
            data36.isPreset = true
            datas.add(data36)
            fragment.mSpeciallySponsorAdapter.setList(datas)
        }
        else {
            fragment.mSpeciallySponsorAdapter.setList(data3)
        }
    }
}
