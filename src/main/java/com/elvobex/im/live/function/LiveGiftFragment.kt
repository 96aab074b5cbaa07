/*
 * Runs the gift panel of a live-room gift dialog. It loads the viewer's level through
 * MineViewModel and the gift list through GiftViewModel, then pages the gifts in a ViewPager with
 * one radio indicator per page. The picked gift (mLiveGiftBean) and count (mCount) are kept as
 * state for sendGift, and the issendgift flag stops a second request while one is pending. After a
 * send, a main-looper Handler runs a five-second countdown on the lian button. initView must run
 * first, because it reads the arguments and creates the drawables and the Handler that later
 * methods use.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.GiftMessageEvent
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.ext.parseState
import com.elvobex.im.live.adapter.LiveGiftAdapter
import com.elvobex.im.live.adapter.LiveGiftPagerAdapter
import com.elvobex.im.live.bean.LiveGiftBean
import com.elvobex.im.ui.activity.RechargeCenterActivity
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.GiftViewModel
import com.elvobex.im.viewmodel.MineViewModel
import org.greenrobot.eventbus.EventBus

class LiveGiftFragment : BaseFragment<MineViewModel>(), View.OnClickListener,
    OnItemClickListener<String>, LiveGiftPagerAdapter.ActionListener {
    private var mLiveUid: String? = null
    var mLiveGiftBean: LiveGiftBean? = null
    /**
     * Set to true by sendGift before it calls the view model, and cleared by the second callback
     * of the send observer; while it is true, sendGift returns early.
     */
    var issendgift: Boolean = false
    private var mCurrentPosition: Int = 0
    /**
     * Seconds left on the lian button. showLianBtn sets it to 5 and each Handler tick lowers it by
     * one.
     */
    private var mLianCountDownCount: Int = 0
    /**
     * mDrawable1 backs the send button while the count chooser is shown; mDrawable2 is used when
     * onItemChecked hides the chooser for style 2 or 3 gifts.
     */
    private var mDrawable1: Drawable? = null
    private var mDrawable2: Drawable? = null
    private var mGiftCountPopupWindow: PopupWindow? = null
    private var mHandler: Handler? = null
    /**
     * Whether the lian button has already replaced the send group. This lets showLianBtn restart
     * the countdown without toggling the views again.
     */
    private var mShowLianBtn = false
    private var mIsGuard = "0"
    private var mLiveID = "0"
    /**
     * Gift code to preselect when the list arrives; empty or null means no preselection.
     */
    private var giftUnicode: String? = null
    private var cate: Int = 0
    private val DEFAULT_COUNT = "1"
    /**
     * Text of the chosen count. sendGift parses it with toInt, and onItemChecked resets it to "1"
     * whenever the gift changes.
     */
    var mCount: String? = DEFAULT_COUNT

    /**
     * Message code used for every countdown tick, so removeMessages can cancel any pending tick.
     */
    private val WHAT_LIAN = 100

    override fun layoutId() = R.layout.dialog_live_gift_new

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            mLiveUid = bundle.getString("liveUid")
            // isGuard and live_id are read with !!, so a bundle without either key throws here.
            mIsGuard = bundle.getString("isGuard")!!
            mLiveID = bundle.getString("live_id")!!
            giftUnicode = bundle.getString("giftUniCode")
            cate = bundle.getInt("cate");
            mCurrentPosition = bundle.getInt("currentPosition");

        }
        mDrawable1 = ContextCompat.getDrawable(getMActivity(), R.drawable.bg_live_gift_send)
        mDrawable2 = ContextCompat.getDrawable(getMActivity(), R.drawable.bg_live_gift_send_2)
        // Throws if no user is cached. The level shown by setLevelData comes from this request.
        mViewModel.getUserDetails(CacheUtils.getUserInfo()!!.user_id)
        mGiftViewModel.getGiftListData(cate)
        requireView().findViewById<TextView>(R.id.btn_send).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_choose).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener(this)
        // Keeps up to five pages on each side of the current one alive.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Relies on showGiftList adding exactly one indicator per adapter page, so the
                // page index is also the child index.
                override fun onPageSelected(position: Int) {
                    if (this@LiveGiftFragment.view?.findViewById<RadioGroup>(R.id.radio_group) != null) {
                        (requireView().findViewById<RadioGroup>(R.id.radio_group)
                            .getChildAt(position) as RadioButton).setChecked(
                            true
                        )
                    }
                }
            })
        // Each tick lowers the count. At zero it restores the send group, otherwise it shows the
        // seconds and schedules the next tick. For example, 5 becomes "4s", "3s", "2s", "1s" and
        // then the button hides. The chain stops if the view is gone.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                mLianCountDownCount--
                if (mLianCountDownCount == 0) {
                    hideLianBtn()
                } else {
                    if (this@LiveGiftFragment.view?.findViewById<TextView>(R.id.lian_text) != null) {
                        requireView().findViewById<TextView>(R.id.lian_text)
                            .setText(mLianCountDownCount.toString() + "s")
                        mHandler?.sendEmptyMessageDelayed(WHAT_LIAN, 1000L)
                    }
                }
            }
        }
    }

    private var mLiveGiftPagerAdapter: LiveGiftPagerAdapter? = null

    //礼物view页滚动指示器
    fun showGiftList(data: List<LiveGiftBean>) {
        mLiveGiftPagerAdapter = LiveGiftPagerAdapter(activity, data)
        mLiveGiftPagerAdapter?.setActionListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mLiveGiftPagerAdapter
        val inflater = LayoutInflater.from(activity)
        requireView().findViewById<RadioGroup>(R.id.radio_group).removeAllViews()
        val count = mLiveGiftPagerAdapter?.count

        count?.let {
            var i = 0
            while (i < it) {
                val view = inflater.inflate(
                    R.layout.view_gift_indicator,
                    requireView().findViewById<ViewGroup>(R.id.radio_group),
                    false
                ) as RadioButton

                // Indicators get ids 10000, 10001 and so on, one per page.
                view.setId(i + 10000)
                if (i == 0) {
                    view.setChecked(true)
                }
                requireView().findViewById<RadioGroup>(R.id.radio_group).addView(view)
                i++
            }
        }

        //选中与 giftUnicode 对应的礼物
        if (!TextUtils.isEmpty(giftUnicode)) {
            // The index maps to a page of eight gifts: i = 19 gives page 2, slot 3. The loop does
            // not stop at a match, so if codes repeat, each match posts an event and the last one
            // stays selected.
            for (i in 0 until data.size) {
                val bean: LiveGiftBean = data[i]
                if (giftUnicode.equals(bean.gift_uni_code)) {
                    EventBus.getDefault()
                        .post(GiftMessageEvent(mCurrentPosition));
                    val page: Int = i / 8

                    requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = page
                    val viewList = mLiveGiftPagerAdapter?.getmViewList();
                    // Only an empty list is guarded here; get(page) still needs the list to
                    // contain that page.
                    if (viewList != null && !viewList.isEmpty()) {
                        (viewList.get(page) as RecyclerView).getAdapter()
                            .let { (it as LiveGiftAdapter) }
                            .setCheckedClick(i % 8);
                    }
                }
            }
        }
    }

    /**
     * The bar shows the percentage of the way from level_start to level_end. For example, start
     * 100, end 300 and used 200 give (200-100)/(300-100)*100 = 50.
     */
    fun setLevelData(result: UserDetailsBean.UserInfo.Level) {
        requireView().findViewById<TextView>(R.id.tv_level_start).setText("LV." + result.level)
        requireView().findViewById<TextView>(R.id.tv_level_end).setText("LV." + (result.level + 1))
        val start = (result.level_start).toString().toDouble();
        val end = (result.level_end).toString().toDouble();
        val coin = (result.used_coin).toString().toDouble();
        requireView().findViewById<ProgressBar>(R.id.pb_progress)
            .setProgress((((coin - start) / (end - start)) * 100).toInt())
        requireView().findViewById<ProgressBar>(R.id.pb_progress).setMax(100);
    }

    /**
     * The normal send button and the lian button both send the same gift. Close only works when
     * the parent fragment is a DialogFragment.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_send, R.id.btn_send_lian -> sendGift()
            R.id.btn_choose -> showGiftCount()
            R.id.tv_recharge -> forwardMyCoin()
            R.id.btn_close -> (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    /**
     * Called by the count popup. It stores the chosen text as the count, shows it on the chooser
     * and closes the popup.
     */
    override fun onItemClick(model: String?, position: Int) {
        mCount = model
        requireView().findViewById<TextView>(R.id.btn_choose).setText(model)
        hideGiftCount()
    }

    /**
     * A new gift hides the lian button, enables sending and resets the count to "1". Style 2 and 3
     * gifts then hide the chooser, so they always go out with a count of one.
     */
    override fun onItemChecked(data: LiveGiftBean?) {
        mLiveGiftBean = data
        hideLianBtn()
        requireView().findViewById<TextView>(R.id.btn_send).isEnabled = true
        if (DEFAULT_COUNT != mCount) {
            mCount = DEFAULT_COUNT
            requireView().findViewById<TextView>(R.id.btn_choose).setText(DEFAULT_COUNT)
        }
        if (data!!.style == 2 || data.style == 3) {
            if (view?.findViewById<TextView>(R.id.btn_choose) != null) {
                // The visibility checks make repeated picks of the same style leave the views and
                // background unchanged.
                if (requireView().findViewById<TextView>(R.id.btn_choose).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.btn_choose).visibility =
                        View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.arrow).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.btn_send).background =
                        mDrawable2
                }
            }
        } else {
            if (view?.findViewById<TextView>(R.id.btn_choose) != null) {
                if (requireView().findViewById<TextView>(R.id.btn_choose).visibility != View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.btn_choose).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.arrow).visibility =
                        View.VISIBLE

                    requireView().findViewById<TextView>(R.id.btn_send).background =
                        mDrawable1
                }
            }

        }
    }


    private fun forwardMyCoin() {
        RechargeCenterActivity.actionStart(getMActivity())
    }

    /**
     * 显示礼物数量选择弹窗
     */
    private fun showGiftCount() {
        // Builds a new popup on each call. The reversed vertical layout puts the first count at
        // the bottom.
        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(R.layout.view_gift_count, null)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, true))
        val adapter = LiveGiftCountAdapter(activity)
        adapter.setOnItemClickListener(this)
        recyclerView.setAdapter(adapter)
        mGiftCountPopupWindow = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // With a background drawable set and outside touch enabled, a tap outside the popup
        // dismisses it.
        mGiftCountPopupWindow!!.setBackgroundDrawable(ColorDrawable())
        mGiftCountPopupWindow!!.setOutsideTouchable(true)
        // Placed 70dp from the right and 40dp from the bottom of the window, since Gravity.BOTTOM
        // or RIGHT anchors the offsets to that corner.
        mGiftCountPopupWindow!!.showAtLocation(requireView().findViewById<View>(R.id.btn_choose), Gravity.BOTTOM or Gravity.RIGHT, ConvertUtils.dp2px(70f), ConvertUtils.dp2px(40f))
    }

    /**
     * 隐藏礼物数量选择弹窗
     */
    private fun hideGiftCount() {
        // Only the popup created last is dismissed.
        if (mGiftCountPopupWindow != null) {
            mGiftCountPopupWindow!!.dismiss()
        }
    }

    /**
     * Does nothing without a picked gift. A gift with ch_cat_id 1 needs guard status, and mIsGuard
     * "0" shows a toast and stops. The count must parse as an Int or toInt throws.
     */
    fun sendGift() {
        val giftBean = mLiveGiftBean ?: return
        if (giftBean.ch_cat_id == 1) {
            if (mIsGuard == "0") {
                ToastUtils.showShort("未开启守护");
                return;
            }
        }

        val count: Int = mCount!!.toInt()
        val coin: Int = giftBean.coin * count
        // The flag is set before the request, so a double tap issues only one call until the
        // failure callback clears it.
        if (issendgift) {
            return
        } else issendgift =true
        mGiftViewModel.sendGift(mLiveUid, giftBean.gift_uni_code,""+count,mLiveID)
    }

    /**
     * 显示连击按钮，持续5s以后消失
     */
    fun showLianBtn() {

        if (view?.findViewById<TextView>(R.id.lian_text) != null) {
            requireView().findViewById<TextView>(R.id.lian_text)
                .setText(5.toString() + "s")
        }
        mLianCountDownCount = 5
        val handler = mHandler
        if (handler != null) {
            handler.removeMessages(WHAT_LIAN)
            // Removing pending ticks first keeps a single tick chain, so repeated calls do not
            // speed up the countdown.
            handler.sendEmptyMessageDelayed(WHAT_LIAN, 1000)
        }
        if (mShowLianBtn) {
            return
        }

        mShowLianBtn = true

        if(view?.findViewById<RelativeLayout>(R.id.btn_send_group) != null) {
            if (requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility == View.VISIBLE) {

                requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility = View.INVISIBLE
            }
        }

        if(view?.findViewById<RelativeLayout>(R.id.btn_send_lian) != null) {
            if (requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility != View.VISIBLE) {

                requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reverses showLianBtn and cancels pending ticks, so the Handler stops even when the countdown
     * has not reached zero.
     */
    private fun hideLianBtn() {
        mShowLianBtn = false
        mHandler?.removeMessages(WHAT_LIAN)
        if(view?.findViewById<RelativeLayout>(R.id.btn_send_lian) != null) {
            if (requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility == View.VISIBLE) {

                requireView().findViewById<RelativeLayout>(R.id.btn_send_lian).visibility = View.INVISIBLE
            }
        }

        if(view?.findViewById<RelativeLayout>(R.id.btn_send_group) != null) {
            if (requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility != View.VISIBLE) {

                requireView().findViewById<RelativeLayout>(R.id.btn_send_group).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Scoped to this fragment and created lazily on first use, which is the getGiftListData call
     * in initView.
     */
    private val mGiftViewModel by viewModels<GiftViewModel>()
    override fun showLoading(message: String) {

    }

    override fun lazyLoadData() {

    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
        // The observers use this fragment as lifecycle owner, so results are only delivered while
        // it is active.
        mViewModel.userDetailsBeans.observe(this) {
            parseState(it, LiveGiftFragmentCreateObserverClosure1x1(this), LiveGiftFragmentCreateObserverClosure1x2)
        }
        mGiftViewModel.sendGiftDatas.observe(this) {
            parseState(it, { result ->
                LiveGiftFragmentCreateObserverClosure2x1(this)(result)
            },{
                // Clearing the flag in this callback lets the user try sending again after this
                // path runs.
                issendgift = false
                LiveGiftFragmentCreateObserverClosure2x2(it)
            })
        }

        // Delivers the list requested in initView with the cate value from the arguments.
        mGiftViewModel.giftListDatas.observe(this) {
            parseState(it, { result ->
                LiveGiftFragmentCreateObserverClosure3x1(this)(result)
            }, LiveGiftFragmentCreateObserverClosure3x2)
        }

    }
}
