/*
 * Shows a calendar and a paged list of goods the user browsed on the selected day. On start it
 * asks the view model for the days that have records, marks those days on the calendar, and loads
 * page 1 for the current day. Picking a date resets the list to page 1 and reloads it. Scrolling
 * to the end loads the next page, and a failed load rolls the page number back. A tap opens the
 * goods details; a long press asks for confirmation, then deletes the record and removes its row.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopRecordAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

//商品足迹
class ShopRecordActivity : BaseActivity<ShopViewModel>(), CalendarView.OnCalendarSelectListener {
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ShopRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Row of the last long-pressed item; the delete observer removes this index, so it is set
     * before the delete request is sent.
     */
    private var mCurPosition = 0
    private val mShopRecordAdapter: ShopRecordAdapter by lazy {
        ShopRecordAdapter()
    }
    /**
     * Page numbers start at 1 and go back to 1 whenever a new date is chosen.
     */
    private var mPage = 1
    /**
     * Holds unpadded year-month-day fields joined by "-", the same form the calendar callback
     * builds.
     */
    private var mSelectDate = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的足迹")
        val calendarView = findViewById<CalendarView>(R.id.calendarView)
        calendarView.setOnCalendarSelectListener(this)
        // Starts with the calendar's current day so the first list request already has a date.
        mSelectDate =
            "${calendarView.curYear}-${calendarView.curMonth}-${calendarView.curDay}"
        findViewById<TextView>(R.id.tvDate).text = mSelectDate
        mViewModel.getMyGoodsRecord()
        initRecycler()
        mPage = 1
        mViewModel.getShopRecordList(mPage, mSelectDate)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // On success loadDataResult fills the adapter using the current page and the server's
        // per_page value.
        mViewModel.shopRecordListBeans.observe(this) {
            parseState(it, { result ->
                loadDataResult(result.data, mShopRecordAdapter, mPage, result.per_page)
            }, {
                // Only a load-more page is undone, so the next scroll asks for the same page
                // again; a page-1 failure just shows the message.
                if (mPage != 1) {
                    mPage--
                    mShopRecordAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }

        mViewModel.delShopViewsRecordResult.observe(this) {
            parseState(it, {
                toast("删除成功")
                mShopRecordAdapter.removeAt(mCurPosition)
            }, {
                toast(it)
            })
        }
        mViewModel.myGoodsRecordBeans.observe(this) {
            parseState(it, { result ->
                if (result.data.isNullOrEmpty().not()) {
                    val map: MutableMap<String, Calendar> = LinkedHashMap()
                    // Each ctime is split on "-" and its first three parts are read as year, month
                    // and day; fewer parts or non-numeric text would throw here.
                    result.data!!.forEach { bean ->
                        val ctime = bean.ctime.split("-")
                        val calendar = getSchemeCalendar(
                            ctime[0].toInt(),
                            ctime[1].toInt(),
                            ctime[2].toInt(),
                            ContextCompat.getColor(this@ShopRecordActivity, R.color.color_deep_red7)
                        )
                        // Keying by the calendar's string keeps one mark per day even when several
                        // records share a date.
                        map[calendar.toString()] = calendar
                    }
                    findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
                }
            }, {
                toast(it)
            })
        }
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        return calendar
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvShopRecord).init(LinearLayoutManager(this), mShopRecordAdapter).let {
            // The page is raised before the request, and the error path in createObserver lowers
            // it again on failure.
            mShopRecordAdapter.loadMoreModule?.setOnLoadMoreListener {
                mPage++
                mViewModel.getShopRecordList(mPage, mSelectDate)
            }
            mShopRecordAdapter.loadMoreModule?.isAutoLoadMore = true
        }
    }

    override fun initListener() {
        super.initListener()
        mShopRecordAdapter.setNbOnItemClickListener { _, _, i ->
            val data = mShopRecordAdapter.getItem(i)
            ShopDetailsActivity.actionStart(this, data.id)
        }
        mShopRecordAdapter.setOnItemLongClickListener { _, _, i ->
            val data = mShopRecordAdapter.getItem(i)
            mCurPosition = i
            showMessageDialog(
                message = "是否删除该记录？",
                negativeButtonText = "取消",
                positiveAction = {
                    mViewModel.delShopViewsRecord(data.id.toString())
                }
            )
            // Returning true consumes the long press, so the item click does not also fire.
            true
        }
    }

    /**
     * Picks outside the calendar's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        mSelectDate = "${calendar.year}-${calendar.month}-${calendar.day}"
        findViewById<TextView>(R.id.tvDate).text = mSelectDate
        // A new date starts its list at page 1.
        mPage = 1
        mViewModel.getShopRecordList(mPage, mSelectDate)
    }

    override fun layoutId(): Int {
        return R.layout.activity_shop_record
    }
}
