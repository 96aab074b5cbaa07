/*
 * Fills the fragment's home header from a CSMainBean. It builds a banner adapter from the image
 * URLs, and a tap on a banner opens that entry's url in a web activity. It writes the participant,
 * vote and visit totals to three text views. When areas arrive, it replaces the fragment's title
 * list and marks the first area as selected.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.CSMainBean
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.adapter.RecyclerViewBannerAdapter

//  首页数据
internal class CSCalligraphyFragmentNewCreateObserverClosure1x1(val fragment: CSCalligraphyFragmentNew) : Function1<CSMainBean, Unit> {
    override fun invoke(it: CSMainBean) {
        if (!it.banner.isNullOrEmpty()) {
            val images: MutableList<String> = mutableListOf()
            // Image URLs keep the banner order, so a click position indexes the same entry in
            // it.banner.
            it.banner.forEach {
                images.add(it.img_url)
            }
            val mAdapter = RecyclerViewBannerAdapter(images)
            fragment.mCsBanner.adapter = mAdapter
            mAdapter.setOnBannerItemClickListener { position ->
                if (it.banner[position].url.isNotEmpty()) {
                    CommonWebActivity.actionStart(fragment.mActivity, it.banner[position].url)
                }
            }
        }
        //  参赛人数
        fragment.mTvParticipants.text = it.cansai_user_total.toString()
        //  累计得票
        fragment.mTvCumulativeVoting.text = it.vote_total.toString()
        //  累计访问
        fragment.mTvTotalVisits.text = it.views_total.toString()
        if (!it.area_list.isNullOrEmpty()) {
            // The list is cleared first so that titles holds only the areas from this response.
            if (fragment.titles.isNotEmpty()) {
                fragment.titles.clear()
            }
            fragment.titles.addAll(it.area_list)
            // area_list was checked as non-empty, so index 0 exists after addAll.
            fragment.titles[0].select = true
        }
    }
}
