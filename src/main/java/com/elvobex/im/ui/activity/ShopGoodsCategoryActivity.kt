/*
 * Shows shop categories as two linked lists: a title list on one side and a content list on the
 * other, both filled from the same category response. Tapping a title scrolls the content list to
 * the matching section. When the user touches and scrolls the content list, the highlighted title
 * follows the first visible section. The flags mIsLeftClick, mShouldScroll and mToPosition are
 * shared between the click handler, the scroll listener and smoothMoveToPosition. Picking a
 * second-level item or the menu entry either opens ShopGoodsListActivity (type 1) or posts a
 * ShopCategoryEvent and closes (type 2).
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopCategoryBean
import com.elvobex.im.data.ShopCategoryEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.GoodsCategoryContentAdapter
import com.elvobex.im.ui.adapter.GoodsCategoryTitleAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_goods_category.*
import org.greenrobot.eventbus.EventBus
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

class ShopGoodsCategoryActivity : BaseActivity<ShopViewModel>() {
    /**
     * Read from the launching intent in initView; selects what a second-level click or the menu
     * entry does, and any value other than 1 or 2 makes both do nothing.
     */
    private var mType: Int = 0
    private var mLeixing: Int = 0
    val mGoodsCategoryTitleAdapter by lazy { GoodsCategoryTitleAdapter() }
    val mGoodsCategoryContentAdapter by lazy { GoodsCategoryContentAdapter() }
    private val mContentLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * True while a scroll was started by a title tap, so the scroll listener leaves the chosen
     * title highlighted; a touch on the content list sets it back to false.
     */
    private var mIsLeftClick = true
    /**
     * Set only when the target lay below the visible items; the next idle scroll state then runs a
     * second, aligning move to mToPosition.
     */
    private var mShouldScroll = false
    private var mToPosition = 0

    companion object {
        private const val TYPE = "type"
        private const val LEIXING = "leixing"

        /**
         * Both extras are always written, so initView's default of 0 applies only when the
         * activity is started some other way.
         */
        fun actionStart(
            context: Context,
            type: Int,
            leixing: Int = 0,
        ) {
            val intent = Intent(context, ShopGoodsCategoryActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(LEIXING, leixing)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_shop_goods_category
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("分类商品")
        mType = intent.getIntExtra(TYPE,0)
        mLeixing = intent.getIntExtra(LEIXING,0)

        rvTitle.init(LinearLayoutManager(this), mGoodsCategoryTitleAdapter)
        rvContent.init(mContentLayoutManager, mGoodsCategoryContentAdapter)

        // The result arrives through shopCategoryBeans, observed in createObserver.
        mViewModel.getShopCategory(mLeixing)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopCategoryBeans.observe(this, Observer {
            // On success the first category is preselected, and both adapters receive the same
            // list, so title index i matches content index i; the second lambda toasts the failure
            // value.
            parseState(it, { list ->
                list.data.firstOrNull()?.select = true
                mGoodsCategoryTitleAdapter.setList(list.data)
                mGoodsCategoryContentAdapter.setList((list.data))
            },{
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        // Clears every title's selection before marking the tapped one, so exactly one title stays
        // highlighted, then scrolls the content list to the same index.
        mGoodsCategoryTitleAdapter.setNbOnItemClickListener { _, _, position ->
            //改变title选择状态
            val data = mGoodsCategoryTitleAdapter.data
            for (item in data) {
                item.select = false
            }
            data[position].select = true
            mGoodsCategoryTitleAdapter.notifyDataSetChanged()
            mIsLeftClick = true
            smoothMoveToPosition(rvContent, position)
        }
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires on every state change, but the follow-up move runs only once the first
                // scroll has fully stopped, completing the two-step move from
                // smoothMoveToPosition.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    smoothMoveToPosition(rvContent, mToPosition)
                }
                // Only scrolls the user started by touch drive the highlight, which tracks the
                // content item at the top of the list.
                if (!mIsLeftClick) {
                    val firstVisibleItemPosition =
                        mContentLayoutManager.findFirstVisibleItemPosition()
                    //改变title选择状态
                    val data = mGoodsCategoryTitleAdapter.data
                    for (item in data) {
                        item.select = false
                    }
                    data[firstVisibleItemPosition].select = true
                    mGoodsCategoryTitleAdapter.notifyDataSetChanged()
                }
            }
        })

        rvContent.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            /**
             * RecyclerView将事件分发给其子view前调用，对事件进行拦截
             *
             * @return true:拦截 （自己处理触摸事件）
             * false:不拦截（子view处理触摸事件）
             */
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // Any touch reaching the content list marks later scrolls as user-driven;
                // returning false still lets the item views receive their taps.
                mIsLeftClick = false
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        mGoodsCategoryContentAdapter.setOnSecondItemClickListener(object : GoodsCategoryContentAdapter.OnSecondItemClickListener {
            override fun onClick(item: ShopCategoryBean.Data.Children, firstPosition: Int, secondPosition: Int) {
                when(mType) {
                    1 -> {
                        ShopGoodsListActivity.actionStart(this@ShopGoodsCategoryActivity, item.id, mType, item.name)
                    }
                    2 -> {
                        EventBus.getDefault().post(ShopCategoryEvent(item.id, item.name))
                        finish()
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Reuses the save menu resource with a new title; selecting it passes id 0 and an empty
        // name instead of a real category.
        menu.findItem(R.id.action_save).title = "全部"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            when(mType) {
                1 -> {
                    ShopGoodsListActivity.actionStart(this@ShopGoodsCategoryActivity, 0, mType, "")
                }
                2 -> {
                    EventBus.getDefault().post(ShopCategoryEvent(0, ""))
                    finish()
                }
            }
        }
        return true
    }

    /**
     * Scrolls so that the item at position ends up at the top of the list, choosing a method by
     * where the item sits relative to the children currently laid out.
     */
    private fun smoothMoveToPosition(
        mRecyclerView: RecyclerView,
        position: Int
    ) {

        // 第一个可见位置
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))


        // 最后一个可见位置
        val lastItem = mRecyclerView.getChildLayoutPosition(
            mRecyclerView.getChildAt(
                mRecyclerView
                    .childCount - 1
            )
        )
        when {
            // smoothScrollToPosition lands an item that is above the list at the top edge, so one
            // call is enough.
            position < firstItem -> {
                // 第一种可能:跳转位置在第一个可见位置之前
                mRecyclerView.smoothScrollToPosition(position)
            }
            position <= lastItem -> {
                // 第二种可能:跳转位置在第一个可见位置之后，最后可见项之前
                val movePosition = position - firstItem
                // Example: firstItem 3 and position 5 give child index 2; if its top is 400 px,
                // scrolling by 400 px brings it to the top.
                if (movePosition in 0 until mRecyclerView.childCount) {
                    val top = mRecyclerView.getChildAt(movePosition).top
                    mRecyclerView.smoothScrollBy(0, top)
                }
            }
            else -> {
                // 第三种可能:跳转位置在最后可见项之后
                // 先用smoothScrollToPosition跳转
                // 然后在SCROLL_STATE_IDLE事件处理监听中再次移动
                mRecyclerView.smoothScrollToPosition(position)
                // smoothScrollToPosition usually stops once the item becomes visible at the
                // bottom, so the target is stored; on idle the listener calls this method again,
                // which now takes the middle branch and aligns the item to the top.
                mToPosition = position
                mShouldScroll = true
            }
        }
    }

}
