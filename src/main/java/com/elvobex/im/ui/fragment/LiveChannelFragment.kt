/*
 * Fetches the live channel headers when the view is created, then builds one ChannelChildFragment
 * page and one tab for each header. parseState turns the view model's liveChannelHeadBeans result
 * into either tab setup or an error toast. The loading callbacks use the shared loading dialog.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.LiveHeadBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.LiveViewModel
import unnamed.toast

/**
 * 视频直播 频道
 */
class LiveChannelFragment : BaseFragment<LiveViewModel>() {

    companion object {
        fun newInstance() = LiveChannelFragment()
    }

    override fun layoutId(): Int = R.layout.fragment_live_channel

    /**
     * Data is requested in initView, so lazy loading has nothing to add.
     */
    override fun lazyLoadData() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //获取频道头部列表数据
        mViewModel.getLiveChannelHead()
    }

    override fun createObserver() {
        // The observer is bound to this fragment's lifecycle, so it only receives results while
        // the fragment is active.
        mViewModel.liveChannelHeadBeans.observe(this, { it ->
            parseState(it, {
                initTab(it.head_list)
            }, {
                toast(it)
            })
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    internal fun initTab(liveChannelHeadBeans: List<LiveHeadBean.Head>) {
        // An empty list leaves the pager without an adapter and the tabs empty.
        if (liveChannelHeadBeans.isEmpty()) return
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        // fragments and titles share indices, so header 0 fills page 0 and the first tab title.
        liveChannelHeadBeans.forEach {
            fragments.add(ChannelChildFragment.newInstance(it.code))
            titles.add(it.name)
        }

        val adapter = object :
            FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }

        requireView().findViewById<ViewPager>(R.id.vpChannel).adapter = adapter
        // The tabs take their labels from the pager adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tabTitle)
            .setupWithViewPager(requireView().findViewById(R.id.vpChannel))
    }

}
