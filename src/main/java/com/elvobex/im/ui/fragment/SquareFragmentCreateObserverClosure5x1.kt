/*
 * Rebuilds the square fragment's topic tags and banner from one MainTopicBean result. The
 * fragment's shared mTopicList is reset and gets a leading selected "全部" tag, then the received
 * topics and a trailing "···" tag. The list then goes to mTopicAdapter, and the banner images come
 * from the lunbo list.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.MainTopicBean
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem

import com.elvobex.im.ui.activity.CSCalligraphyActivity
import com.elvobex.im.ui.activity.CommonWebActivity

internal class SquareFragmentCreateObserverClosure5x1(private val fragment: SquareFragment) : (MainTopicBean) -> Unit {
    override fun invoke(it: MainTopicBean) {
        if (fragment.mTopicList.isNotEmpty()) {
            fragment.mTopicList.clear()
        }
        //全部按钮
        var topic = MainTopicBean.Topic(0, 0, "全部", true)
        fragment.mTopicList.add(topic)
        val topicData = it.topic
        // With no topics the adapter is not updated, though mTopicList still holds the "全部" tag.
        if (!topicData.isNullOrEmpty()) {
            for (temp in topicData) {
                fragment.mTopicList.add(temp)
            }
            topic = MainTopicBean.Topic(0, 0, "···", false)
            fragment.mTopicList.add(topic)
            fragment.mTopicAdapter.addTags(fragment.mTopicList)
        }

        val lbList = it.lunbo
        // An empty lunbo list leaves the banner untouched.
        if (lbList.isNotEmpty()) {
            val bannerData = arrayListOf<BannerItem>()
            for (i in lbList) {
                val bannerItem = BannerItem()
                bannerItem.imgUrl = i.img_url
                bannerData.add(bannerItem)
            }
            fragment.squareBanner
                .setSource(bannerData)
                .setOnItemClickListener { view, item, i ->
                    //点击banner进行跳转
                    val banner = lbList[i]
                    if (banner.ish5 == 1) {
                        if (banner.url.isNotEmpty()) {
                            CommonWebActivity.actionStart(fragment.mActivity, banner.url)
                        }
                    } else {
                        CSCalligraphyActivity.actionStart(fragment.mActivity)
                    }

                }
                .setIsOnePageLoop(false)
                .startScroll()
        }
    }

}
