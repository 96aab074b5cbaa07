/*
 * Shows gifts as tabs in a dialog at the bottom of the screen. When the view is created, it asks
 * GiftViewModel for gift categories. On success it builds one LiveGiftFragment per category plus a
 * last LivePackageGiftFragment, gives each the liveUid, isGuard, live_id and giftUniCode read from
 * its own arguments, and binds them to a ViewPager with a SlidingTabLayout. While started, it is
 * registered with the default EventBus, and a GiftMessageEvent moves the pager to the page index
 * it carries.
 */
package com.elvobex.im.live.function

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.elvobex.im.R
import com.elvobex.im.data.GiftCateBean
import com.elvobex.im.data.GiftMessageEvent
import com.elvobex.im.live.adapter.LiveDialogVpAdapter
import com.elvobex.im.net.ResultState
import com.elvobex.im.viewmodel.GiftViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.toast

class LiveGiftListDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is made title-less and transparent so only the inflated layout shows, and
        // back or a tap outside closes it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        // Inflated without a parent, so the root's layout params are not applied; size and
        // position are set on the window in onStart.
        return inflater.inflate(R.layout.dialog_gift_list_new, null)
    }

    /**
     * GiftViewModel is scoped to this dialog fragment and is created on first access in
     * onViewCreated.
     */
    private val mViewModel by viewModels<GiftViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Categories are requested each time the view is created, and the observer below is tied
        // to this fragment's own lifecycle.
        mViewModel.getGiftCate()
        mViewModel.giftCateBeans.observe(this) {
            when (it) {
                is ResultState.Success -> {

                    // Inside this let, it is the arguments Bundle. isGuard and live_id must be
                    // present because the !! throws on a missing key, while liveUid and
                    // giftUniCode may be null.
                    arguments?.let {
                        mLiveUid = it.getString("liveUid")
                        mIsGuard = it.getString("isGuard")!!
                        mLiveID = it.getString("live_id")!!
                        giftUnicode = it.getString("giftUniCode")
                    }

                    // Counts category tabs from 0, so with three categories the fragments get
                    // currentPosition 0, 1 and 2, and the package tab lands at index 3.
                    var temppostion: Int = 0
                    for (liveCatBean: GiftCateBean.GiftCate in it.data.gift_cate) {
                        title.add(liveCatBean.name)
                        var fragment: LiveGiftFragment = LiveGiftFragment()
                        var bundle = Bundle()
                        bundle.putString("liveUid", mLiveUid)
                        bundle.putString("isGuard", mIsGuard)
                        bundle.putString("live_id", mLiveID)
                        bundle.putString("giftUniCode", giftUnicode)
                        // cate carries the category's type, not its tab position.
                        bundle.putInt("cate", liveCatBean.type)
                        bundle.putInt("currentPosition", temppostion)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                        temppostion++
                    }

                    // The package tab is always last and gets no cate or currentPosition.
                    title.add("背包")

                    var fragment: LivePackageGiftFragment = LivePackageGiftFragment()
                    var bundle = Bundle()
                    bundle.putString("liveUid", mLiveUid)
                    bundle.putString("isGuard", mIsGuard)
                    bundle.putString("live_id", mLiveID)
                    bundle.putString("giftUniCode", giftUnicode)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)

                    mSlidingTabLayout = view.findViewById(R.id.stl_tabs)
                    mViewPager = view.findViewById(R.id.vp_pager)
                    // childFragmentManager makes the pages child fragments of this dialog.
                    mViewPager?.adapter = LiveDialogVpAdapter(childFragmentManager, fragmentList)
                    // Up to five pages on each side of the current one are kept alive, so with few
                    // categories every tab stays loaded.
                    mViewPager?.offscreenPageLimit = 5
                    mSlidingTabLayout?.setViewPager(mViewPager, title.toTypedArray())

                }
                is ResultState.Error -> {
                    // On failure the message is toasted and no tabs are built.
                    toast(it.errorMsg)
                }
                else -> {}
            }
        }
        super.onViewCreated(view, savedInstanceState)


    }


    private var mViewPager: ViewPager? = null
    private var mSlidingTabLayout: SlidingTabLayout? = null
    /**
     * These defaults remain when the dialog has no arguments.
     */
    private var mLiveUid: String? = ""
    private var mIsGuard: String = "0"
    private var mLiveID: String = "0"
    /**
     * title and fragmentList are filled in the same order, so title[i] labels fragmentList[i].
     */
    private var title: MutableList<String> = arrayListOf()
    private var giftUnicode: String? = null
    private var fragmentList: ArrayList<Fragment> = arrayListOf()

    override fun onStart() {
        super.onStart()
        // Set once the window exists: full width, as tall as its content and pinned to the bottom;
        // setLayout(-1, -2) repeats MATCH_PARENT and WRAP_CONTENT.
        dialog?.window?.setWindowAnimations(R.style.BottomDialog_Animation)
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.setLayout(-1, -2)
        // Paired with unregister in onStop, so events arrive only while the dialog is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, where the ViewPager may be touched. currentPosition matches the
     * index given to each LiveGiftFragment, and nothing happens before the pager exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftMessageEvent(GiftMessageEvent: GiftMessageEvent) {
        mViewPager?.setCurrentItem(GiftMessageEvent.currentPosition)
    }

}
