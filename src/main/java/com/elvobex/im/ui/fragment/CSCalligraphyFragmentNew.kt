/*
 * Shows a two-column grid of contest entries under a header holding a banner, three totals, a
 * period switch, a search button and an area picker, and lets the user vote for an entry. initView
 * builds the header and footer, then asks the view model for the main data and for page 1 of
 * entries. The observers in createObserver push each result into the header views, the area titles
 * or the content adapter. mPage, mAreaId and mWhichType are shared by load-more, the period switch
 * and the area picker, and every entry query sends all three. A vote runs from a tap on an entry's
 * ticket button, through a fetch of remaining votes, to the count dialog and postVote.
 */
package com.elvobex.im.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.SearchCSUserActivity
import com.elvobex.im.ui.adapter.CSAreaAdapter
import com.elvobex.im.ui.adapter.CSCalligraphyContentAdapter
import com.elvobex.im.ui.widget.MyBannerLayout
import com.elvobex.im.viewmodel.CSCalligraphyViewModel
import kotlinx.android.synthetic.main.fragment_new_c_s_calligraphy.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class CSCalligraphyFragmentNew : BaseFragment<CSCalligraphyViewModel>(){
    companion object {
        /**
         * Takes no arguments, so every instance starts from the field defaults: period type 4,
         * area 0 and page 1.
         */
        fun newInstance(): CSCalligraphyFragmentNew {
            return CSCalligraphyFragmentNew()
        }
    }

    /*参赛者数量，累计票数，总访问数*/
    internal lateinit var mTvParticipants: TextView
    internal lateinit var mTvCumulativeVoting: TextView
    internal lateinit var mTvTotalVisits: TextView
    /**
     * These header controls are assigned in initView from the inflated header, so initListener
     * touching them before initView would throw on the lateinit reads.
     */
    private lateinit var mRgPeriod: RadioGroup
    private lateinit var mIvSearch: ImageView
    private lateinit var mTvArea: TextView
    //4 默认，5 本期，6 上期
    internal var mWhichType: Int = 4

    /**
     * Footer inflated from layout_calligraphy_footer and added once below the entries.
     */
    internal lateinit var mEmptyView: View
    /**
     * Banner in the header, filled from the main data by csMainBeansSuccess.
     */
    internal lateinit var mCsBanner: MyBannerLayout
    internal val mCSContentAdapter: CSCalligraphyContentAdapter by lazy { CSCalligraphyContentAdapter() }
    private val mCSAreaAdapter: CSAreaAdapter by lazy { CSAreaAdapter() }
    /**
     * Area choices for the picker dialog, filled once from the main data. Index 0 is always the
     * all-areas entry with id 0, and it starts selected.
     */
    internal val titles: MutableList<CSMainBean.Area> = arrayListOf()
    /**
     * Vote count currently chosen in the vote dialog, kept between 1 and the remaining votes
     * passed to showTicketDialog.
     */
    internal var mMyVoteNum: Int = 0
    //选中的区域
    //0是所有地区
    private var mAreaId: Int = 0
    /**
     * Vote dialog, rebuilt on every showTicketDialog call so its limits match the latest remaining
     * count.
     */
    internal var mVoteDialog: AlertDialog? = null
    /**
     * Area dialog, built on first use and then reused.
     */
    private var mAreaDialog: AlertDialog? = null
    /**
     * Page number sent with the next entry request. Load-more raises it, and every new filter
     * resets it to 1.
     */
    internal var mPage: Int = 1
    override fun layoutId() = R.layout.fragment_new_c_s_calligraphy

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val manager = GridLayoutManager(mActivity, 2)
        rvContentNew.init(manager, mCSContentAdapter)
        // Two spans per row, so a value of 1 puts two entries side by side and 2 fills the row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            //选手条目占一列，头部及其他条目占满整行
            override fun getSpanSize(position: Int): Int {
                return when (mCSContentAdapter.getItemViewType(position)) {
                    BaseQuickAdapter.HEADER_VIEW -> 2
                    else -> {
                        // Positions count the single header, so data index is position - 1.
                        // Example: position 3 reads data[2] and gets one column if its itemType is
                        // 2. The footer at position data.size + 1 fails the size check and gets
                        // the full row.
                        val mutableList = mCSContentAdapter.data
                        if (mutableList.isNotEmpty() && mutableList.size > position - 1 && mutableList[position - 1].itemType == 2) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
        }
        mCSContentAdapter.loadMoreModule.setOnLoadMoreListener {
            // Raises the page before asking, with the current area and period, so the observer
            // appends that page.
            mPage++
            mViewModel.getParticipantList(mPage, mAreaId, mWhichType)
        }
        mCSContentAdapter.loadMoreModule.isAutoLoadMore = true

        //banner
        val headerView =
            LayoutInflater.from(mActivity).inflate(
                R.layout.layout_calligraphy_header,
                rvContentNew,
                false
            )
        // The header must be added and inflated before its child views can be looked up below.
        mCSContentAdapter.addHeaderView(headerView)
        mCsBanner = headerView.findViewById(R.id.csBanner)
        mTvParticipants = headerView.findViewById(R.id.tvParticipants)
        mTvCumulativeVoting = headerView.findViewById(R.id.tvCumulativeVoting)
        mTvTotalVisits = headerView.findViewById(R.id.tvTotalVisits)
        mRgPeriod = headerView.findViewById(R.id.rgPeriod)
        mIvSearch = headerView.findViewById(R.id.ivSearch)
        mTvArea = headerView.findViewById(R.id.tvArea)

        mEmptyView =
            LayoutInflater.from(mActivity).inflate(
                R.layout.layout_calligraphy_footer,
                rvContentNew,
                false
            )
        mCSContentAdapter.addFooterView(mEmptyView)

        // Both requests go out here, so the observers' success paths can assume the header fields
        // are already assigned.
        mViewModel.getCSMain()
        //默认本期数据
        mPage = 1
        mViewModel.getParticipantList(mPage, mAreaId,mWhichType)
    }

    override fun createObserver() {
        mViewModel.cSMainBeans.observe(this) {
            parseState(it, { data ->
                mCsBanner.csMainBeansSuccess(data)
                //num         参赛人数
                //vote_num    累计票数
                //user_num    总访问数
                mTvParticipants.text = data.num.toString()
                mTvCumulativeVoting.text = data.vote_num.toString()
                mTvTotalVisits.text = data.user_num.toString()
                // Titles are built only when empty, so later main-data results never duplicate the
                // area list.
                if (titles.isNullOrEmpty()) {
                    titles.add(CSMainBean.Area(name = "全部", id = 0, select = false).apply { select = true })
                    // With no areas from the server, only the all-areas entry is kept.
                    if (data.area.isEmpty()) return@parseState
                    titles.addAll(data.area.mapIndexed { _, title ->
                        CSMainBean.Area(
                            name = title.title,
                            id = title.area_id,
                            select = false
                        )
                    })
                }
            }, CSCalligraphyFragmentNewCreateObserverClosure1x2)
        }

        mViewModel.cSContentBeans.observe(this) {
            parseState(it, { list ->
                mCSContentAdapter.csContentBeansSuccess(this,list,mPage)
            }, {
                // Steps the page back after a failed load so the next load-more asks for the same
                // page again. Example: page 3 fails, mPage drops to 2, and the next load-more
                // requests 3. Page 1 is never lowered.
                if (mPage > 1) mPage--
                mCSContentAdapter.loadMoreModule.loadMoreFail()
            })
        }

        mViewModel.userSurplusNumBeans.observe(this) {
            // On failure a toast is shown in place of the vote dialog.
            parseState(it, CSCalligraphyFragmentNewCreateObserverClosure3x1(this), {
                toast("您不符合投票要求~~")
            })
        }

        mViewModel.postVoteBeans.observe(this) {
            // Shows the error message from the failed vote as a toast.
            parseState(it, CSCalligraphyFragmentNewCreateObserverClosure4x1(this), {
                toast(it)
            })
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

    override fun initListener() {
        super.initListener()
        // Both period buttons restart from page 1 and keep the chosen area. Type 5 is the current
        // period and 6 the previous one.
        mRgPeriod.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbCurrent -> {
                    mPage = 1
                    //本期
                    mWhichType = 5
                    mViewModel.getParticipantList(mPage, mAreaId,mWhichType)
                }
                R.id.rbPrevious -> {
                    //上期
                    mPage = 1
                    mWhichType = 6
                    mViewModel.getParticipantList(mPage, mAreaId,mWhichType)
                }
            }
        }

        mCSContentAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mCSContentAdapter.getItem(position) as CSContentBean.Data
            when (data.itemType) {
                1 -> {
                    // itemType 1 is treated as an ad, and only its first ad's url is opened, and
                    // only when it is non-empty.
                    if (!data.ad[0].url.isNullOrEmpty()) {
                        //外链跳转
                        CommonWebActivity.actionStart(mActivity, data.ad[0].url)
                    }
                }
                2 -> {
                    // Passes mWhichType so the details screen knows which period the entry came
                    // from.
                    PersonalDetailsActivity.actionStart(mActivity, data.id, mWhichType)
                }
            }
        }

        mCSContentAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val data = mCSContentAdapter.getItem(position)
            if (data.itemType == 2) {
                when (view.id) {
                    R.id.flTicket -> {
                        // Stores the tapped position before the remaining-vote request, because
                        // the vote dialog's submit button reads mCurPosition later to pick the
                        // entry.
                        mCurPosition = position
                        //投票
                        mViewModel.getUserVoteNum()
                    }
                }
            }
        }

        mIvSearch.setOnClickListener {
            SearchCSUserActivity.actionStart(mActivity)
        }

        mTvArea.setOnClickListener {
            showAreaDialog()
        }

        mCSAreaAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mCSAreaAdapter.getItem(position)
            val areaList = mCSAreaAdapter.data
            for (i in areaList.indices) {
                // A tap on the area that is already selected does nothing, so no request is
                // repeated.
                if (areaList[i].select && i == position) {
                    return@setNbOnItemClickListener
                }
            }
            // Clears every selection in titles first, so only one area is marked after the tapped
            // one is set.
            for (i in titles.indices) {
                if (titles[i].select) {
                    titles[i].select = false
                }
            }
            mTvArea.text = areaList[position].name
            areaList[position].select = true
            mCSAreaAdapter.setList(areaList)
            mPage = 1
            // The new area restarts paging at 1 and keeps the current period type.
            mAreaId = data.id
            mViewModel.getParticipantList(mPage, mAreaId, mWhichType)
            mAreaDialog?.dismiss()
        }
    }
    /**
     * Adapter position of the entry whose ticket button was last tapped, used by the vote dialog's
     * submit.
     */
    internal var mCurPosition = 0

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any open dialogs so they do not outlive the fragment's view.
        mVoteDialog?.dismiss()
        mAreaDialog?.dismiss()
    }

    //投票
    internal fun showTicketDialog(voteNum: Int) {
        mVoteDialog = null //每次打开按最新剩余票数重建
        if (mVoteDialog == null) {
            val voteView: View =
                LayoutInflater.from(mActivity).inflate(R.layout.dialog_vote, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
                .setView(voteView)
            mVoteDialog = builder.create()

            mVoteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val tvVoteNum: TextView = voteView.findViewById(R.id.tvVoteNum)
            val ivVoteMinus: ImageView = voteView.findViewById(R.id.ivVoteMinus)
            val ivVotePlus: ImageView = voteView.findViewById(R.id.ivVotePlus)
            val tvSubmit: TextView = voteView.findViewById(R.id.tvSubmit)
            val ivClose: ImageView = voteView.findViewById(R.id.ivClose)

            tvVoteNum.text = "${voteNum}票"
            // With only one vote left, the minus icon starts in its limit state.
            if (voteNum == 1) {
                ivVoteMinus.showNormalImage(R.drawable.ic_vote_minus1)
            }
            // The chosen count starts at the maximum. Example: with voteNum 3, minus gives 2 and
            // then 1, and a third minus only shows the toast.
            mMyVoteNum = voteNum
            ivVoteMinus.setOnClickListener {
                if (mMyVoteNum == 1) {
                    toast("已经是最低票数了！")
                    return@setOnClickListener
                } else {
                    mMyVoteNum--
                }
                tvVoteNum.text = "${mMyVoteNum}票"
                ivVotePlus.showNormalImage(R.drawable.ic_vote_plus)
                if (mMyVoteNum == 1) {
                    ivVoteMinus.showNormalImage(R.drawable.ic_vote_minus1)
                }
            }
            ivVotePlus.setOnClickListener {
                // voteNum is the upper bound captured when the dialog was built. Reaching it
                // switches the plus icon to its limit state.
                if (mMyVoteNum == voteNum) {
                    toast("已经是最大票数了！")
                    return@setOnClickListener
                } else {
                    mMyVoteNum++
                }
                tvVoteNum.text = "${mMyVoteNum}票"
                ivVoteMinus.showNormalImage(R.drawable.ic_vote_minus)
                if (mMyVoteNum == voteNum) {
                    ivVotePlus.showNormalImage(R.drawable.ic_vote_plus1)
                }
            }
            tvSubmit.setOnClickListener {
                // Looks up the entry again by mCurPosition and sends its id with the chosen count.
                // The dialog stays open here.
                val data = mCSContentAdapter.getItem(mCurPosition) as CSContentBean.Data
                //提交
                mViewModel.postVote(data.id, mMyVoteNum)

            }
            ivClose.setOnClickListener {
                mVoteDialog?.dismiss()
            }
        }
        mVoteDialog?.show()
    }

    //选择地区
    private fun showAreaDialog() {
        // Built once; later calls only show the existing dialog.
        if (mAreaDialog == null) {
            val areaView: View =
                LayoutInflater.from(mActivity).inflate(R.layout.dialog_area, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
                .setView(areaView)
            mAreaDialog = builder.create()

            val ivClose: ImageView = areaView.findViewById(R.id.ivClose)
            val rvArea: RecyclerView = areaView.findViewById(R.id.rvArea)

            ivClose.setOnClickListener {
                mAreaDialog?.dismiss()
            }
            rvArea.init(GridLayoutManager(mActivity, 3), mCSAreaAdapter)
            // The adapter gets titles only when the dialog is first built, so titles should
            // already hold the areas by then.
            mCSAreaAdapter.setList(titles)
        }
        mAreaDialog?.show()
    }
}
