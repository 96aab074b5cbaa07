/*
 * Shows a two-column list of works for one top-level category, filtered by a horizontal row of
 * subcategories and sorted by three condition tabs. Startup reads the category id from the intent
 * and asks only for the subcategories. When they arrive, page 1 of the list is requested. Tab
 * changes, subcategory taps and load-more all call getCalligraphyList with the shared fields
 * mPage, mCid, mType and mChildId, so each handler updates those fields before it calls. The list
 * observer passes results to loadDataResult, and a failed page load rolls mPage back.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CalligraphyCateListAdapter
import com.elvobex.im.ui.adapter.CalligraphyListAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class CalligraphyListActivity : BaseActivity<EducationViewModel>() {
    companion object{
        private const val CID = "cid"
        /**
         * Stores cid under the CID extra, which initView reads back with a default of 0.
         */
        fun actionStart(context: Context,cid:Int){
            Intent(context,CalligraphyListActivity::class.java).apply {
                putExtra(CID,cid)
            }.run {
                context.startActivity(this)
            }
        }
    }

    private var mCid = 0 //书画id
    private val titles = arrayOf("默认排序","上架时间","热度值")
    private var mType = 1//筛选条件 1默认排序 2/3上架时间 4/5热度值
    /**
     * One-based page counter. It is reset to 1 before any request that changes sort or filter, and
     * raised by load-more.
     */
    private var mPage = 1
    private val mCalligraphyCateListAdapter: CalligraphyCateListAdapter by lazy(CalligraphyListActivityMCalligraphyCateListAdapterClosure2)
    private val mCalligraphyListAdapter: CalligraphyListAdapter by lazy(CalligraphyListActivityMCalligraphyListAdapterClosure2)
    /**
     * Subcategory id sent as the list filter. It stays 0 until a subcategory is tapped.
     */
    private var mChildId = 0
    override fun initView(savedInstanceState: Bundle?) {
        mCid = intent.getIntExtra(CID,0)
        // Any cid other than 1, including the default 0, gets the second title.
        title = if (mCid == 1){
            "书法家"
        }else{
            "国画家"
        }

        // One tab is created per title, in order, so tab positions 0, 1 and 2 match the when
        // branches in the listener.
        repeat(titles.size){
            val tab = findViewById<TabLayout>(R.id.tbCondition).newTab()
            tab.customView = makeTabView(it)
            findViewById<TabLayout>(R.id.tbCondition).addTab(tab)
        }
        // The listener is attached after the tabs are added. TabLayout selects the first tab it
        // receives, and that selection happens while no listener exists, so no request fires from
        // it.
        findViewById<TabLayout>(R.id.tbCondition).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvCondition)?.setTextColor(ContextCompat.getColor(this@CalligraphyListActivity,R.color.color_333333))

                // Tab 0 always resets to type 1. Its arrow is hidden in makeTabView.
                when (tab.position) {
                    0 -> {
                        mPage = 1
                        mType = 1
                        mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                    }
                    1 -> {
                        val ivImg = tab.customView?.findViewById<ImageView>(R.id.ivImg)
                        // Each time this runs, it toggles between 2 (down arrow) and 3 (up arrow).
                        // Coming from another tab, mType holds 1, 4 or 5, so the first tap gives
                        // 2; a reselect then gives 3, and another gives 2.
                        if (mType != 2) {
                            mType = 2
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_bottom)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                        } else {
                            mType = 3
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_top)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)

                        }
                    }
                    2 -> {
                        val ivImg = tab.customView?.findViewById<ImageView>(R.id.ivImg)
                        // Same toggle for the heat sort: 4 first, then 5 on the next reselect.
                        if (mType != 4) {
                            mType = 4
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_bottom)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                        } else {
                            mType = 5
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_top)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)

                        }
                    }
                }
            }

            // Restores the unselected text colour. Sort tabs get their neutral arrow back, so only
            // the active tab shows a direction.
            override fun onTabUnselected(tab: TabLayout.Tab) {

                tab.customView?.findViewById<TextView>(R.id.tvCondition)?.setTextColor(ContextCompat.getColor(this@CalligraphyListActivity,R.color.text_color_black13))
                if (tab.position != 0) {
                    val img = tab.customView?.findViewById<ImageView>(R.id.ivImg)
                    img?.showNormalImage(R.drawable.ic_calligraphy_condition_normal)
                }

            }

            // Reselecting a sort tab repeats the toggle, so repeated taps flip the direction.
            // Reselecting tab 0 does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    1 -> {
                        val ivImg = tab.customView?.findViewById<ImageView>(R.id.ivImg)
                        if (mType != 2) {
                            mType = 2
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_bottom)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                        } else {
                            mType = 3
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_top)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                        }
                    }
                    2 -> {
                        val ivImg = tab.customView?.findViewById<ImageView>(R.id.ivImg)
                        if (mType != 4) {
                            mType = 4
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_bottom)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                        } else {
                            mType = 5
                            ivImg?.showNormalImage(R.drawable.ic_calligraphy_condition_top)
                            mPage = 1
                            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                        }
                    }
                }
            }
        })

        // Because the first tab was selected before the listener existed, its highlight colour has
        // to be set here by hand.
        findViewById<TabLayout>(R.id.tbCondition).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvCondition)?.setTextColor(
            ContextCompat.getColor(this@CalligraphyListActivity,R.color.color_333333))

        val mRvCondition = findViewById<RecyclerView>(R.id.rvCondition)
        mRvCondition.init(LinearLayoutManager(this,RecyclerView.HORIZONTAL,false),mCalligraphyCateListAdapter)

        val mRvContent = findViewById<RecyclerView>(R.id.rvContent)
        mRvContent.init(StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL),mCalligraphyListAdapter)
        // Load-more advances the page before requesting. The list observer's error path undoes the
        // increment.
        mCalligraphyListAdapter.loadMoreModule.setOnLoadMoreListener {
           ++mPage
            mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
        }
        mCalligraphyListAdapter.loadMoreModule.isAutoLoadMore = true
        // This is the only request at startup. The first list load waits for the subcategory
        // reply.
        mViewModel.getCalligraphyCateList(mCid)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()

    }

    override fun createObserver() {
        mViewModel.calligraphyCateListBeans.observe(this,{
            parseState(it,{
                // A null or empty reply sends no list request, so the content list stays empty.
                if (!it.data.isNullOrEmpty()){
                    // Only highlights the first chip. The request below uses whatever mChildId
                    // already holds, which is 0 on first load.
                    it.data!![0].select = true
                    mCalligraphyCateListAdapter.setList(it.data)
                    mPage = 1
                    mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
                }
            },{
                it.toast()
            })

        })
        mViewModel.calligraphyListBeans.observe(this,{
            parseState(it,{
                // Hands the page number and the reply's per_page to loadDataResult, which updates
                // the adapter.
                loadDataResult(it.data,mCalligraphyListAdapter,mPage,it.per_page)
            },{
                // Example: load-more moves the page from 2 to 3; if that load fails, mPage returns
                // to 2, so the next load-more asks for 3 again. Page 1 is never decremented.
                if (mPage != 1){
                    --mPage
                }
                it.toast()
            })
        })

    }

    override fun layoutId(): Int {
        return R.layout.activity_calligraphy_list
    }

    override fun initListener() {
        super.initListener()
        mCalligraphyCateListAdapter.setNbOnItemClickListener {_,_,pos->
            val calligraphyCate = mCalligraphyCateListAdapter.data[pos]
            // Only reload when a different category is picked
            if (!calligraphyCate.select) {
                // All flags are cleared before one is set, so exactly one chip stays highlighted.
                // notifyDataSetChanged then redraws every chip.
                mCalligraphyCateListAdapter.data.forEach { it.select = false }
                calligraphyCate.select = true
                mCalligraphyCateListAdapter.notifyDataSetChanged()
                mPage = 1
                // From here on, every sort change and load-more is filtered by this subcategory.
                mChildId = calligraphyCate.id
                mViewModel.getCalligraphyList(mPage,mCid,mType,mChildId)
            }
        }

        mCalligraphyListAdapter.setNbOnItemClickListener {_,_,pos->
            val info = mCalligraphyListAdapter.getItem(pos)
            // Opens the detail screen with the tapped work's id and name.
            CalligraphyDetailsActivity.actionStart(this,info.id,info.name)
        }

    }

    /**
     * 构建ItemView
     */
    private fun makeTabView(position : Int) : View{
        // Each tab gets its own inflated view, so the listeners can find the tvCondition and ivImg
        // of a single tab through tab.customView.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_calligraphy_top_condition,null)
        view.findViewById<TextView>(R.id.tvCondition).text = titles[position]
        val ivImg = view.findViewById<ImageView>(R.id.ivImg)
        ivImg.showNormalImage(R.drawable.ic_calligraphy_condition_normal)
        // The default sort has no direction, so its arrow is hidden. The other tabs start with the
        // neutral arrow until they are selected.
        if (position == 0){
            ivImg.visibility = View.GONE
        }
        return view
    }
}
