/*
 * Shows the user's backpack gifts as a paged picker and sends the chosen gift, with a count, to
 * the live stream's host. initView reads the stream arguments and requests the user details and
 * the backpack gift list. The observers registered in createObserver then fill in the level bar
 * and build the gift pages. Picking a gift (onItemChecked) and picking a count from the popup
 * (onItemClick) set mLiveGiftBean and mCount, which sendGift then reads. mHandler and the
 * mLianCountDownCount field drive a five-second countdown that swaps the normal send group for the
 * btn_send_lian button and back.
 */
package com.elvobex.im.live.function

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.ext.parseState
import com.elvobex.im.live.adapter.LiveGiftAdapter
import com.elvobex.im.live.adapter.LivePackageGiftPagerAdapter
import com.elvobex.im.live.bean.LiveGiftBean
import com.elvobex.im.ui.activity.RechargeCenterActivity
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.GiftViewModel
import com.elvobex.im.viewmodel.MineViewModel

/**
 * 背包礼物弹窗
 */
class LivePackageGiftFragment : BaseFragment<MineViewModel>(), View.OnClickListener,
    OnItemClickListener<String>, LivePackageGiftPagerAdapter.ActionListener {

    /**
     * mLiveUid and mLiveID are forwarded unchanged to sendPackGift as the receiver and the stream
     * of each send.
     */
    private var mLiveUid: String? = null
    private var giftUnicode: String? = null
    /**
     * The currently selected gift, set only by onItemChecked; taps on either send button do
     * nothing while it is null.
     */
    internal var mLiveGiftBean: LiveGiftBean? = null
    /**
     * Kept so that hideGiftCount can dismiss the popup after a count has been picked.
     */
    private var mGiftCountPopupWindow: PopupWindow? = null
    private var mLiveGiftPagerAdapter: LivePackageGiftPagerAdapter? = null
    /**
     * mDrawable1 is the send-button background while the count chooser is visible, and mDrawable2
     * is used while it is hidden for style 2 or 3 gifts.
     */
    private var mDrawable1: Drawable? = null
    private var mDrawable2: Drawable? = null
    private var mHandler: Handler? = null
    /**
     * True while the btn_send_lian button is shown, so that repeated showLianBtn calls only
     * restart the timer instead of toggling the views again.
     */
    private var mShowLianBtn = false
    private var mLianCountDownCount = 0
    private var mIsGuard = "0"
    private var mLiveID = "0"
    /**
     * The count that every newly selected gift starts from.
     */
    private val DEFAULT_COUNT = "1"

    internal val mGiftViewModel: GiftViewModel by viewModels()

    companion object {
        // The only message type posted to mHandler; it is removed by this value whenever the
        // countdown restarts or stops.
        private const val WHAT_LIAN = 100
    }

    override fun layoutId(): Int = R.layout.dialog_live_gift_new

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // isGuard and live_id must be present in the arguments, while giftUniCode is optional and
        // only used to preselect a gift in showGiftList.
        arguments?.let {
            mLiveUid = it.getString("liveUid")
            mIsGuard = it.getString("isGuard")!!
            mLiveID = it.getString("live_id")!!
            giftUnicode = it.getString("giftUniCode")
        }
        mDrawable1 = ContextCompat.getDrawable(mActivity, R.drawable.bg_live_gift_send)
        mDrawable2 = ContextCompat.getDrawable(mActivity, R.drawable.bg_live_gift_send_2)

        // Needs cached user info. The answers to both requests arrive later through the observers
        // registered in createObserver.
        val userID = CacheUtils.getUserInfo()!!.user_id
        mViewModel.getUserDetails(userID)
        mGiftViewModel.getUserGiftList()

        requireView().findViewById<TextView>(R.id.btn_send).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_choose).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener(this)

        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }
                // Keeps the page indicator in step with swiping. showGiftList adds one radio
                // button per page, so child index equals page index, and the null check skips this
                // once the view is gone.
                override fun onPageSelected(position: Int) {
                    if (this@LivePackageGiftFragment.view?.findViewById<RadioGroup>(R.id.radio_group) != null) {
                        val radioButton = requireView().findViewById<RadioGroup>(R.id.radio_group)
                            .getChildAt(position) as RadioButton
                        radioButton.isChecked = true
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })

        // Each tick lowers the counter by one. Starting from showLianBtn's 5, the ticks at 1 to 4
        // seconds show "4s" down to "1s", and the fifth tick reaches 0 and hides the button. If
        // the view is gone, no next tick is scheduled and the countdown stops.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                mLianCountDownCount--
                if (mLianCountDownCount == 0) {
                    hideLianBtn()
                } else {
                    if (this@LivePackageGiftFragment.view?.findViewById<TextView>(R.id.lian_text) != null) {
                        requireView().findViewById<TextView>(R.id.lian_text)
                            .setText(mLianCountDownCount.toString() + "s")
                        sendEmptyMessageDelayed(WHAT_LIAN, 1000L)
                    }
                }
            }
        }

    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // The level bar is filled only when has_status_icon is "1" and active_config exists;
        // errors are shown as a toast.
        mViewModel.userDetailsBeans.observe(this) { state ->
            parseState(state,
                { result ->
                    if (result.has_status_icon == "1" && result.active_config != null) {
                        setLevelData(result.active_config.privilege_info.level)
                    }
                }, {
                    ToastUtils.showShort(it)
                }
            )
        }

        // A failure clears issendgift so the user can try again; the success result is toasted and
        // handed on to LivePackageGiftFragmentCreateObserverClosure2x1.
        mGiftViewModel.sendPackGift.observe(this, Observer { resultState ->
            parseState(resultState, {
                ToastUtils.showShort("赠送成功")
                LivePackageGiftFragmentCreateObserverClosure2x1(this)(it)
            }, {
                issendgift = false
                ToastUtils.showShort(it)
            })
        })

        // A null success list is ignored and leaves any existing pages as they are.
        mGiftViewModel.backpackGiftListBeans.observe(this) { result ->
            parseState(result, { success ->
                if (success != null) {
                    LivePackageGiftFragmentCreateObserverClosure3x1(this)(success)
                }
            }, {
                ToastUtils.showShort(it)
            })
        }

    }

    /**
     * Replaces the pager adapter on each call and rebuilds the indicator dots from scratch,
     * checking only the first one.
     */
    internal fun showGiftList(list: List<LiveGiftBean>) {
        mLiveGiftPagerAdapter = LivePackageGiftPagerAdapter(activity, list.toMutableList())
        mLiveGiftPagerAdapter!!.setActionListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mLiveGiftPagerAdapter
        val inflater = LayoutInflater.from(requireActivity())
        requireView().findViewById<RadioGroup>(R.id.radio_group).removeAllViews()
        val count = mLiveGiftPagerAdapter!!.count
        for (i in 0 until count) {
            val layout = inflater.inflate(R.layout.view_gift_indicator, requireView().findViewById(R.id.radio_group), false) as RadioButton
            layout.id = i + 10000
            if (i == 0) {
                layout.isChecked = true
            }
            requireView().findViewById<RadioGroup>(R.id.radio_group).addView(layout)
        }
        if (TextUtils.isEmpty(giftUnicode)) return
        // With eight gifts per page, list index 19 gives page 19 / 8 = 2 and item 19 % 8 = 3. The
        // loop goes on after a match, so every gift whose code matches is checked in turn.
        for (i in list.indices) {
            val bean = list[i]
            if (giftUnicode == bean?.gift_uni_code) {
                // 每页 8 个礼物，定位到指定礼物所在的页和位置
                val fragmentIndex = i / 8
                requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(fragmentIndex)
                val recyclerViews = mLiveGiftPagerAdapter?.getmViewList() as MutableList<RecyclerView>?
                if (!recyclerViews?.isEmpty()!!) {
                    val recyclerView = recyclerViews[fragmentIndex]
                    val adapter = recyclerView.adapter as LiveGiftAdapter
                    val itemIndex = i % 8
                    adapter.setCheckedClick(itemIndex)
                }
            }
        }
    }

    /**
     * The bar shows how far used_coin has moved from level_start toward level_end, as a
     * percentage. For example, start 100, end 300 and used 150 give (50 / 200) * 100 = 25. The
     * labels show the current level and the next one.
     */
    internal fun setLevelData(result: UserDetailsBean.UserInfo.Level) {
        requireView().findViewById<TextView>(R.id.tv_level_start).text = "LV.${result.level}"
        val level = result.level + 1
        requireView().findViewById<TextView>(R.id.tv_level_end).text = "LV.$level"
        // Going through toString lets each field be read as a Double whatever its declared type.
        val startValue = (result.level_start.toString() + "").toDouble()
        val endValue = (result.level_end.toString() + "").toDouble()
        val usedCoin = (result.used_coin.toString() + "").toDouble()
        requireView().findViewById<ProgressBar>(R.id.pb_progress)
            .progress = ((usedCoin - startValue) / (endValue - startValue) * 100).toInt()
        requireView().findViewById<ProgressBar>(R.id.pb_progress).max = 100
    }

    /**
     * Both the normal and the combo send button go through sendGift. Close dismisses the parent
     * only when it is a DialogFragment.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_send, R.id.btn_send_lian -> {
                if (mLiveGiftBean != null) {
                    sendGift()
                }
            }
            R.id.btn_choose -> {
                showGiftCount()
            }
            R.id.tv_recharge -> {
                forwardMyCoin()
            }
            R.id.btn_close -> {
                (parentFragment as? DialogFragment)?.dismiss()
            }
        }
    }

    /**
     * Called from the count popup's list. The chosen text becomes mCount, which sendGift later
     * parses as an Int.
     */
    override fun onItemClick(bean: String?, position: Int) {
        mCount = bean
        requireView().findViewById<TextView>(R.id.btn_choose).text = bean
        hideGiftCount()
    }

    /**
     * Selecting a gift ends any running combo countdown, enables sending and resets the count to
     * 1. Style 2 and 3 gifts hide the count chooser and arrow and switch the send background;
     * other styles show them again. The visibility checks make each swap happen only when the
     * state actually changes.
     */
    override fun onItemChecked(bean: LiveGiftBean) {
        mLiveGiftBean = bean
        hideLianBtn()
        requireView().findViewById<TextView>(R.id.btn_send).isEnabled = true
        if (DEFAULT_COUNT != mCount) {
            mCount = DEFAULT_COUNT
            requireView().findViewById<TextView>(R.id.btn_choose).text = DEFAULT_COUNT
        }
        if (bean!!.style != 2 && bean.style != 3) {
            val btn = requireView().findViewById<TextView>(R.id.btn_choose)
            if (btn != null && btn.visibility != View.VISIBLE) {
                btn.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.arrow).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btn_send).background = mDrawable1
            }
        } else {
            val btn = requireView().findViewById<TextView>(R.id.btn_choose)
            if (btn != null && btn.visibility == View.VISIBLE) {
                btn.visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.arrow).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.btn_send).background = mDrawable2
            }
        }
    }

    private fun forwardMyCoin() {
        RechargeCenterActivity.actionStart(mActivity)
    }

    internal var mCount: String? = DEFAULT_COUNT

    /**
     * Builds a new popup on every tap, with the count list laid out bottom to top. The empty
     * background drawable together with isOutsideTouchable lets a touch outside close it. It is
     * placed relative to the bottom-right corner of the window with 70dp and 40dp offsets.
     */
    private fun showGiftCount() {
        val inflater = LayoutInflater.from(requireActivity())
        val count = inflater.inflate(R.layout.view_gift_count, null)
        val rv = count.findViewById<RecyclerView>(R.id.recyclerView)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, true)
        val adapter = LiveGiftCountAdapter(activity)
        adapter.setOnItemClickListener(this)
        rv.adapter = adapter
        mGiftCountPopupWindow = PopupWindow(count, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mGiftCountPopupWindow!!.setBackgroundDrawable(ColorDrawable())
        mGiftCountPopupWindow!!.isOutsideTouchable = true
        mGiftCountPopupWindow!!.showAtLocation(requireView().findViewById<View>(R.id.btn_choose), Gravity.BOTTOM or Gravity.RIGHT, ConvertUtils.dp2px(70f), ConvertUtils.dp2px(40f))
    }

    private fun hideGiftCount() {
        mGiftCountPopupWindow?.dismiss()
    }

    /**
     * Set just before a send request and cleared by the failure observer; while it is true,
     * further sendGift calls return at once.
     */
    internal var issendgift = false

    /**
     * Returns when no gift is selected or a request is already pending; otherwise it sends the
     * gift's gift_uni_code with the current count.
     */
    fun sendGift() {
        if (mLiveGiftBean == null) {
            return
        }
        val count = mCount!!.toInt()
        val coin = mLiveGiftBean!!.coin

        if (issendgift) {
            return
        }
        issendgift = true
        mGiftViewModel.sendPackGift(
            mLiveUid,
            mLiveGiftBean?.gift_uni_code,
            count.toString(),
            mLiveID
        )
    }

    /**
     * Resets the countdown to 5 and restarts the ticks. Removing pending WHAT_LIAN messages first
     * keeps a single chain running; two chains would make the count fall twice as fast. Only the
     * first call of a run swaps the send group for the combo button.
     */
    internal fun showLianBtn() {
        if (view?.findViewById<TextView>(R.id.lian_text) != null) {
            requireView().findViewById<TextView>(R.id.lian_text).setText("5s")
        }

        mLianCountDownCount = 5
        mHandler?.let {
            it.removeMessages(WHAT_LIAN)
            it.sendEmptyMessageDelayed(WHAT_LIAN, 1000L)
        }

        if (!mShowLianBtn) {
            mShowLianBtn = true
            if (view?.findViewById<RelativeLayout>(R.id.btn_send_group) != null && requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility == View.VISIBLE) {
                requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility = View.INVISIBLE
            }
            if (view?.findViewById<RelativeLayout>(R.id.btn_send_lian) != null && requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility != View.VISIBLE) {
                requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stops the ticks and reverses showLianBtn's swap. It is called by the handler at zero and by
     * every new gift selection.
     */
    private fun hideLianBtn() {
        mShowLianBtn = false
        mHandler?.removeMessages(WHAT_LIAN)
        if (view?.findViewById<RelativeLayout>(R.id.btn_send_lian) != null && requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility == View.VISIBLE) {
            requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility = View.INVISIBLE
        }
        if (view?.findViewById<RelativeLayout>(R.id.btn_send_group) != null && requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility != View.VISIBLE) {
            requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility = View.VISIBLE
        }
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

}
