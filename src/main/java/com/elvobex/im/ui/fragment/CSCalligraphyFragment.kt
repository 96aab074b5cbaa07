/*
 * Shows calligraphy contest entries in a two-column grid, filtered by a selectable area, with a
 * collapsible area bar, a footer that loads more pages, and a dialog for casting several votes at
 * once. initView builds both lists and requests the area data and the first page of entries.
 * createObserver sends each of the four view-model results to success and error handlers through
 * parseState. The listeners change the shared fields mAreaId, mPage and mCurPosition before they
 * request data again. The vote dialog then reads mCurPosition and mMyVoteNum when it posts a vote.
 */
package com.elvobex.im.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.PreviousCSCalligraphyActivity
import com.elvobex.im.ui.activity.SearchCSUserActivity
import com.elvobex.im.ui.adapter.CSAreaAdapter
import com.elvobex.im.ui.adapter.CSContentAdapter
import com.elvobex.im.ui.adapter.SponsorAdapter
import com.elvobex.im.viewmodel.CSCalligraphyViewModel

import java.util.Timer

import kotlinx.android.synthetic.main.fragment_c_s_calligraphy.*

import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.showNormalImage
import unnamed.toast

class CSCalligraphyFragment : BaseFragment<CSCalligraphyViewModel>() {

    internal val mCSAreaAdapter: CSAreaAdapter by lazy(CSCalligraphyFragmentMCSAreaAdapterClosure2)
    private lateinit var mLayoutManager: GridLayoutManager
    internal val mCSContentAdapter: CSContentAdapter by lazy(CSCalligraphyFragmentMCSContentAdapterClosure2)
    /**
     * Area filter sent with every entry request: 0 until an area is tapped, then the id of the
     * tapped area.
     */
    private var mAreaId: Int = 0
    /**
     * Page index for entry requests, starting at 1. It resets to 1 whenever the area changes or
     * the view is built, and each footer tap raises it by one.
     */
    internal var mPage = 1
    internal val mRemainTimer: Timer by lazy(CSCalligraphyFragmentMRemainTimerClosure2)
    /**
     * Full list of areas; the area adapter may show only the first five of these, depending on
     * mPackUp.
     */
    internal val titles = mutableListOf<CSMainBean.Area>()
    internal var mVoteDialog: AlertDialog? = null
    /**
     * True means the next setPackUp call cuts the area bar down to at most five items; each call
     * flips it.
     */
    private var mPackUp: Boolean = true
    internal val mJointlySponsorAdapter: SponsorAdapter by lazy(CSCalligraphyFragmentMJointlySponsorAdapterClosure2)
    internal val mAppointSponsorAdapter: SponsorAdapter by lazy(CSCalligraphyFragmentMAppointSponsorAdapterClosure2)
    internal val mSpeciallySponsorAdapter: SponsorAdapter by lazy(CSCalligraphyFragmentMSpeciallySponsorAdapterClosure2)
    internal var mActivityIntroUrl: String = ""
    /**
     * Adapter position of the entry whose vote button was tapped last; the dialog's confirm button
     * reads the entry from here.
     */
    internal var mCurPosition: Int = 0
    /**
     * Vote count chosen in the dialog; the plus and minus buttons keep it between 1 and the
     * voteNum passed to showTicketDialog.
     */
    internal var mMyVoteNum: Int = 0
    internal lateinit var mTvFootContent: TextView


    override fun layoutId(): Int {
        return R.layout.fragment_c_s_calligraphy
    }

    companion object {

        fun newInstance() = CSCalligraphyFragment()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mLayoutManager = GridLayoutManager(mActivity, 2)
        rvContent.init(mLayoutManager, mCSContentAdapter)
        rvContent.isNestedScrollingEnabled = false
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only entries of item type 2 share a row; everything else takes the full width
                val data = mCSContentAdapter.data
                // Positions past the data, such as the footer's, also fall into this branch, so
                // the footer spans both columns.
                if (data.isNullOrEmpty() || data.size <= position || data[position].itemType != 2)
                    return 2
                return 1
            }
        }
        // The footer's text view works as the "load more" button; initListener wires it.
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.layout_c_s_content_footer, null, false)
        mCSContentAdapter.addFooterView(view)
        mTvFootContent = view.findViewById(R.id.tvFootContent)
        rvArea.init(GridLayoutManager(mActivity, 5), mCSAreaAdapter)
        // lazyLoadData is empty, so all first loading happens here: the area data plus page 1 for
        // the current area.
        mViewModel.getCSMain()
        mPage = 1
        mViewModel.getParticipantList(mPage, mAreaId, 5)
    }

    override fun createObserver() {
        // Each LiveData result goes through parseState with a success handler and an error
        // handler.
        mViewModel.cSContentBeans.observe(this) {
            parseState(
                it,
                CSCalligraphyFragmentCreateObserverClosure1x1(this),
                CSCalligraphyFragmentCreateObserverClosure1x2(this)
            )
        }
        mViewModel.cSMainBeans.observe(this) {
            parseState(
                it,
                CSCalligraphyFragmentCreateObserverClosure2x1(this),
                CSCalligraphyFragmentCreateObserverClosure2x2
            )
        }
        mViewModel.userSurplusNumBeans.observe(this) {
            parseState(
                it,
                CSCalligraphyFragmentCreateObserverClosure3x1(this),
                CSCalligraphyFragmentCreateObserverClosure3x2
            )
        }
        mViewModel.postVoteBeans.observe(this) {
            parseState(
                it,
                CSCalligraphyFragmentCreateObserverClosure4x1(this),
                CSCalligraphyFragmentCreateObserverClosure4x2
            )
        }
    }

    override fun lazyLoadData() {
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading the lazy mRemainTimer here creates the timer if it was never used, then cancels
        // it.
        mRemainTimer.cancel()
        mVoteDialog?.dismiss()
    }

    override fun initListener() {
        super.initListener()

        // The icon is picked from the state before setPackUp flips it, so it shows what the next
        // tap will do.
        ivUnfold.setOnClickListener {
            if (mPackUp)
                ivUnfold.showNormalImage(R.drawable.ic_c_s_unfold)
            else
                ivUnfold.showNormalImage(R.drawable.ic_c_s_pack_up)
            setPackUp()
        }

        mCSAreaAdapter.setNbOnItemChildClickListener { _, view, position ->
            val item = mCSAreaAdapter.getItem(position) as CSMainBean.Area
            if (view.id == R.id.tvAreaName) {
                val data = mCSAreaAdapter.data
                // Tapping the area that is already selected returns here, with no reload and no
                // change to the page.
                data.forEachIndexed { index, area ->
                    if (area.select && index == position)
                        return@setNbOnItemChildClickListener

                }
                // Clears every selection flag in titles, then marks the tapped position in the
                // adapter data before the bar is redrawn.
                titles.forEach { area ->
                    if (area.select)
                        area.select = false
                }
                data[position].select = true
                mCSAreaAdapter.setList(data)
                // A new area starts again from page 1 with its own id as the filter.
                mPage = 1
                mAreaId = item.id
                mViewModel.getParticipantList(mPage, mAreaId, 5)
            }
        }

        mCSContentAdapter.setOnItemClickListener { _, _, position->
            val item = mCSContentAdapter.getItem(position) as CSContentBean.Data
            // Type 1 entries open the URL of their first ad if it is set; type 2 entries open the
            // participant's detail page.
            when(item.itemType) {
                1 -> {
                    if (!item.ad[0].url.isNullOrEmpty()) {
                        CommonWebActivity.actionStart(mActivity, item.ad[0].url)
                    }
                }
                2 -> {
                    PersonalDetailsActivity.actionStart(mActivity, item.id, 5)
                }
            }
        }

        mCSContentAdapter.setNbOnItemChildClickListener { _, view, position ->
            if ((mCSContentAdapter.getItem(position) as CSContentBean.Data).itemType != 2) {
                return@setNbOnItemChildClickListener
            }
            if (R.id.tvVote == view.id) {
                // The position is stored before the request because the dialog that posts the vote
                // needs it after the remaining vote count comes back.
                mCurPosition = position
                mViewModel.getUserVoteNum()
            }
        }

        cvBefore.setOnClickListener {
            PreviousCSCalligraphyActivity.actionStart(mActivity)
        }

        flActivityIntro.setOnClickListener { _->
            if (mActivityIntroUrl.isNotEmpty())
                CommonWebActivity.actionStart(mActivity, mActivityIntroUrl)
        }

        tvSearchPeople.setOnClickListener {
            SearchCSUserActivity.actionStart(mActivity)
        }

        mTvFootContent.setOnClickListener {
            // The page number goes up before the request, so the first tap asks for page 2.
            mPage ++
            mViewModel.getParticipantList(mPage, mAreaId, 5)
        }
    }

    /**
     * Rebuilds the area bar from titles. For example, with 8 areas and mPackUp true, the list gets
     * indexes 0 to 4; the next call shows all 8. With 3 areas, both states show all 3.
     */
    internal fun setPackUp() {
        val list = mutableListOf<CSMainBean.Area>()
        if (mPackUp) {
            if (titles.size >= 5) {
                for (i in 0 until titles.size) {
                    if (i < 5)
                        list.add(titles[i])
                }
            } else {
                list.addAll(titles)
            }
        } else {
            list.addAll(titles)
        }
        mPackUp = !mPackUp
        mCSAreaAdapter.setList(list)
    }

    /**
     * Builds the vote stepper dialog. For example, with voteNum 3 the count starts at 3; minus
     * lowers it to 2 and resets the plus icon, and a second minus reaches 1 and switches to the
     * minus1 icon. A minus at 1 or a plus at 3 only shows a toast.
     */
    internal fun showTicketDialog(voteNum: Int) {
        mVoteDialog = null //每次打开按最新剩余票数重建
        if (mVoteDialog == null) {
            val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_vote, null, false)
            mVoteDialog = AlertDialog.Builder(mActivity).setView(view).create()
            // A transparent window background, so only the dialog layout's own drawing is visible.
            mVoteDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            val tvVoteNum = view.findViewById<TextView>(R.id.tvVoteNum)
            val minus = view.findViewById<ImageView>(R.id.ivVoteMinus)
            val plus = view.findViewById<ImageView>(R.id.ivVotePlus)
            val tvCancel = view.findViewById<ImageView>(R.id.tvCancel)
            val tvEnter = view.findViewById<TextView>(R.id.tvEnter)
            tvVoteNum.text = "$voteNum" + "票"
            // When only one vote is left, the minus button starts in its lower-limit look.
            if (voteNum == 1)
                minus.showNormalImage(R.drawable.ic_vote_minus1)
            mMyVoteNum = voteNum
            minus.setOnClickListener {
                if (mMyVoteNum == 1) {
                    toast("已经是最低票数了！")
                } else {
                    mMyVoteNum --
                    tvVoteNum.text = "$mMyVoteNum" + "票"
                    plus.showNormalImage(R.drawable.ic_vote_plus)
                    if (mMyVoteNum == 1)
                        minus.showNormalImage(R.drawable.ic_vote_minus1)
                }
            }
            plus.setOnClickListener {
                if (mMyVoteNum == voteNum) {
                    toast("已经是最大票数了！")
                } else {
                    mMyVoteNum ++
                    tvVoteNum.text = "$mMyVoteNum" + "票"
                    minus.showNormalImage(R.drawable.ic_vote_minus)
                    if (mMyVoteNum == voteNum)
                        plus.showNormalImage(R.drawable.ic_vote_plus1)
                }
            }
            tvCancel.setOnClickListener {
                mVoteDialog?.dismiss()
            }
            tvEnter.setOnClickListener {
                // Confirm posts the chosen count for the entry at mCurPosition; this handler does
                // not close the dialog.
                val item = mCSContentAdapter.getItem(mCurPosition) as CSContentBean.Data
                mViewModel.postVote(item.id, mMyVoteNum)
            }
        }
        mVoteDialog?.show()
    }

}
