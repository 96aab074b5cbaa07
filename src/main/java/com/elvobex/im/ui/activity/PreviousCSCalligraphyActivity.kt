/*
 * Shows past contest entries as a grid filtered by area, with an image banner and a collapsible
 * row of area tabs above it. initView builds both lists, then requests the main data (banners and
 * areas) and page 1 of participants for area id 0. createObserver feeds each response into the
 * banner, the area adapter or the content adapter. mPage and mAreaId hold the paging state;
 * refresh, load-more and area taps reset or advance them before calling getParticipantList with
 * type 4. titles and mPackUp hold the full area list and whether the next setPackUp call trims it
 * to five.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CSAreaAdapter
import com.elvobex.im.ui.adapter.PreviousCSContentAdapter
import com.elvobex.im.viewmodel.CSCalligraphyViewModel
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.showNormalImage
import unnamed.toast

/**
 *
 * 历届书法赛展览
 */
class PreviousCSCalligraphyActivity : BaseActivity<CSCalligraphyViewModel>() {

    private lateinit var mLayoutManager: GridLayoutManager

    /**
     * Inverted by every setPackUp call; true means the next call shows at most five areas.
     */
    private var mPackUp: Boolean = true
    /**
     * 1-based page last requested; it is stepped back when a later page fails.
     */
    private var mPage: Int = 1

    /**
     * Area filter sent with every participant request; it stays 0 until a tab is tapped.
     */
    private var mAreaId: Int = 0

    private val mCSAreaAdapter: CSAreaAdapter by lazy { CSAreaAdapter() }

    private val mCSContentAdapter: PreviousCSContentAdapter by lazy { PreviousCSContentAdapter() }

    /**
     * Full area list from the last main response. The adapter shows all of these same objects or
     * the first five, so their select flags are shared.
     */
    private val titles = mutableListOf<CSMainBean.Area>();

    override fun layoutId(): Int {
        return R.layout.activity_previous_c_s_calligraphy
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("历届书法赛展览")
        mLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvContent).init(mLayoutManager, mCSContentAdapter)
        findViewById<RecyclerView>(R.id.rvContent).setNestedScrollingEnabled(false)
        // Two-column grid: items with itemType 2 take one span and sit two per row, and every
        // other item fills the row. Positions at or past data.size, such as a load-more footer at
        // position 10 with 10 data items, get the full width of 2.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    mCSContentAdapter.data.isEmpty() -> {
                        //避免数组越界
                        2
                    }
                    mCSContentAdapter.data.size <= position -> {
                        //避免数组越界
                        2
                    }
                    mCSContentAdapter.data[position].itemType == 2 -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
        }
        initRecycler()
        findViewById<RecyclerView>(R.id.rvArea).init(
            GridLayoutManager(this, 5),
            mCSAreaAdapter
        )
        // Both requests go out together, and their results arrive separately through cSMainBeans
        // and cSContentBeans.
        mViewModel.getCSMain()

        mPage = 1
        mViewModel.getParticipantList(page = mPage, type = 4, areaId = mAreaId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.cSContentBeans.observe(this) {
            parseState(it, {
                // The refresh spinner is stopped on both success and failure so the swipe gesture
                // can start again.
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(
                    it.data,
                    mCSContentAdapter,
                    mPage, it.per_page
                )
            }, { it ->
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A failed first page is only toasted. A failed later page is undone so the next
                // load-more asks for it again: page 3 fails, mPage returns to 2, and the next
                // load-more requests 3.
                if (mPage != 1) {
                    mPage--
                    mCSContentAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        mViewModel.cSMainBeans.observe(this) {
            parseState(it, {
                val banner = it.banner
                // The banner is left untouched when the response has no banner entries.
                if (!banner.isNullOrEmpty()) {
                    val bannerItemList = ArrayList<BannerItem>()
                    for (bannerBean in banner) {
                        val bannerItem = BannerItem()
                        bannerItem.imgUrl = bannerBean.img_url
                        bannerItemList.add(bannerItem)
                    }
                    findViewById<SimpleImageBanner>(R.id.CSBanner).setSource(bannerItemList)
                        .setOnItemClickListener { view, item, position ->
                            if (banner[position].url.isNotEmpty()) {
                                CommonWebActivity.actionStart(this, webUrl = banner[position].url)
                            }
                        }.setIsOnePageLoop(false).startScroll()
                }

                if (!it.area_list.isNullOrEmpty()) {

                    // titles is rebuilt on each response so a repeated main response does not add
                    // the areas twice.
                    if (titles.isNotEmpty()) {
                        titles.clear()
                    }
                    titles.addAll(it.area_list)
                    // The first area is marked selected; mAreaId is not changed here.
                    titles[0].select = true
                    mCSAreaAdapter.setList(it.area_list)
                    // Replaces the full list just set with the trimmed or full list, depending on
                    // mPackUp, and inverts the flag.
                    setPackUp()
                }
            }, {
                toast(it)
            })
        }
    }

    /**
     * When mPackUp is true it takes the first five of titles (all of them if there are fewer);
     * otherwise it takes all. For example, 8 areas with mPackUp true gives 5 shown, and mPackUp
     * becomes false.
     */
    fun setPackUp() {
        val arrlist = ArrayList<CSMainBean.Area>()
        if (mPackUp) {
            if (titles.size < 5) {
                arrlist.addAll(titles)
            } else {
                for (i in titles.indices) {
                    if (i < 5) {
                        arrlist.add(titles[i])
                    }
                }
            }
        } else {
            arrlist.addAll(titles)
        }
        mPackUp = !mPackUp
        mCSAreaAdapter.setList(arrlist)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.ivUnfold).setOnClickListener {
            // The icon is picked from mPackUp before setPackUp inverts it.
            if (mPackUp) {
                findViewById<ImageView>(R.id.ivUnfold).showNormalImage(R.drawable.ic_c_s_unfold)
            } else {
                findViewById<ImageView>(R.id.ivUnfold).showNormalImage(R.drawable.ic_c_s_pack_up)
            }
            setPackUp()
        }
        mCSAreaAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val area = mCSAreaAdapter.getItem(position)
            if (view.id == R.id.tvAreaName) {
                // Tapping the tab that is already selected returns early, so the same area is not
                // reloaded.
                if (mCSAreaAdapter.data.indices.any { mCSAreaAdapter.data[it].select && it == position }) return@setNbOnItemChildClickListener
                // Flags are cleared across all of titles, so a selected tab hidden by collapsing
                // is cleared too.
                titles.indices.forEach {
                    if (titles[it].select) {
                        titles[it].select = false
                    }
                }
                mCSAreaAdapter.data[position].select = true
                // Setting the adapter's own list again redraws the tabs with the new select flags.
                mCSAreaAdapter.setList(mCSAreaAdapter.data)
                // A new area restarts paging at 1 with that area's id.
                mPage = 1
                mAreaId = area.id
                mViewModel.getParticipantList(
                    page = mPage,
                    type = 4,
                    areaId = mAreaId
                )
            }
        }
        mCSContentAdapter.setOnItemClickListener { adapter, view, position ->
            val csContentBean = mCSContentAdapter.getItem(position) as CSContentBean.Data
            // itemType 2 opens the participant detail with type 4. itemType 1 opens the first ad's
            // url in a web page when it is non-empty. Other types do nothing.
            when (csContentBean.itemType) {
                2 -> {
                    PersonalDetailsActivity.actionStart(this, csContentBean.id, 4)
                }
                1 -> {
                    if (!(csContentBean.ad[0]).url.isNullOrEmpty()) {
                        CommonWebActivity.actionStart(
                            this,
                            webUrl = csContentBean.ad[0].url
                        )
                    }
                }
            }
        }
    }

    private fun initRecycler() {
        // Pull-to-refresh restarts at page 1 for the current area.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getParticipantList(page = mPage, type = 4, areaId = mAreaId)
        }
        mCSContentAdapter.loadMoreModule.setOnLoadMoreListener {
            // mPage is advanced before the request; the failure branch in createObserver steps it
            // back.
            mPage += 1
            mViewModel.getParticipantList(page = mPage, type = 4, areaId = mAreaId)
        }
        mCSContentAdapter.loadMoreModule.isAutoLoadMore = true
    }


    companion object {

        /**
         * Starts this screen from any context, with no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, PreviousCSCalligraphyActivity::class.java)
            context.startActivity(intent)
        }

    }
}
