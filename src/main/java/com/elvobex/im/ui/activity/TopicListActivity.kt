/*
 * Shows a paged, searchable list of topics, working in one of two modes chosen by an integer extra
 * in the launching intent. Type 1 lets the user join or leave topics and open a topic's page; any
 * other value lets the user pick a topic, whose title is returned to the caller. Every page
 * request goes through the view model's getTopicList with mPage and mTitle, and the topicListBeans
 * observer feeds results into the adapter. Click listeners, refresh and load-more callbacks and
 * both observers share mPage, mTitle and mCurPosition.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.TopicListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.TopicListAdapter
import com.elvobex.im.viewmodel.MainViewModel
import com.xuexiang.xui.utils.KeyboardUtils

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.toast

class TopicListActivity :
    BaseActivity<MainViewModel>() {

    /**
     * Defaults to 0 when the extra is absent, so only an explicit 1 enables join mode; every other
     * value means selection mode.
     */
    private var mType = 0

    private val mTopicListAdapter: TopicListAdapter by lazy { TopicListAdapter() }

    /**
     * Set to 1 by the first load, search and pull-to-refresh, raised by load-more, and lowered
     * again when a later page fails.
     */
    var mPage: Int = 1

    /**
     * Empty until the search button is pressed, then kept for refresh and load-more so later pages
     * follow the same search.
     */
    private var mTitle: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.hideSoftInput(findViewById(R.id.etSearch))

        // Must be read before initRecycler, which passes mType to the adapter.
        mType = intent.getIntExtra(TYPE,0)

        initRecycler()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        mPage = 1
        getMViewModel().getTopicList(mPage,mTitle)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        getMViewModel().topicListBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                it.data.loadDataResult(mTopicListAdapter, mPage, it.per_page)
            }, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A failed later page is rolled back, e.g. load-more raises mPage from 2 to 3, the
                // request fails, and mPage returns to 2, so the next load-more asks for page 3
                // again. A failed first page only stops the refresh indicator and shows the
                // message.
                if(mPage != 1){
                    mPage -= 1
                    mTopicListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })

        getMViewModel().joinTopicBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                if(it.is_join == 1){
                   toast("已加入")
                }else{
                    toast("已取消加入")
                }
                // The response carries no row position, so the row is found through mCurPosition,
                // meaning the update goes to whichever row was clicked last.
                var item = mTopicListAdapter.getItem(mCurPosition) as TopicListBean.Data
                item.is_join = it.is_join
                mTopicListAdapter.setData(mCurPosition,item)
            }, {
                toast(it)
            })
        })
    }

    // Position of the item whose join button was last clicked
    var mCurPosition = 0
    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById(R.id.etSearch))
            // The trimmed text replaces the previous search, and paging restarts at 1.
            mTitle = findViewById<EditText>(R.id.etSearch).text.toString().trim()
            mPage = 1
            getMViewModel().getTopicList(mPage, mTitle)
        }
        mTopicListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val item = mTopicListAdapter.getItem(position) as TopicListBean.Data
            // Recorded for every child click so the join observer can find the row later.
            mCurPosition = position
            when(view.id){
                R.id.flJoin -> {
                    // In join mode the server toggles membership. Otherwise the join button picks
                    // the topic just like a row click.
                    if(mType == 1){
                        getMViewModel().joinTopic(item.id)
                    }else{
                        val intent = Intent()
                        intent.putExtra("topicTitle", item.title)
                        // The title goes back under "topicTitle" with RESULT_OK. The caller only
                        // receives it when the screen was opened through actionStartForResult.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

        mTopicListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mTopicListAdapter.getItem(position) as TopicListBean.Data
            if(mType == 1){
                TopicMainActivity.actionStart(this ,item)
            }else{
                val intent = Intent()
                intent.putExtra("topicTitle", item.title)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun initRecycler() {
        // The adapter gets the mode before being attached, so the first rows are drawn for that
        // mode.
        mTopicListAdapter.setType(mType)
        val recycler = findViewById<RecyclerView>(R.id.rvTopicList)
        recycler.init(LinearLayoutManager(this), mTopicListAdapter)

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            getMViewModel().getTopicList(mPage, mTitle)
        }

        mTopicListAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            getMViewModel().getTopicList(mPage, mTitle)
        }
        // Load-more then fires on its own as the list nears its end, calling the listener above.
        mTopicListAdapter.loadMoreModule.isAutoLoadMore = true
    }

    companion object{
        private const val TYPE = "type"

        /**
         * Opened this way, any title picked in selection mode is not delivered to the caller.
         */
        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, TopicListActivity::class.java)
            intent.putExtra(TYPE,type)
            context.startActivity(intent)
        }

        /**
         * requestCode comes back in the caller's onActivityResult along with the "topicTitle"
         * extra.
         */
        fun actionStartForResult(activity: Activity, type: Int, requestCode: Int){
            val intent = Intent(activity, TopicListActivity::class.java)
            intent.putExtra(TYPE,type)
            activity.startActivityForResult(intent,requestCode)
        }
    }

    override fun layoutId() = R.layout.activity_topic_list
}
