/*
 * Shows the calligraphy font home screen: a user avatar and two three-column grids, one of
 * collected entries and one of hot entries. Each time the screen resumes, it asks the view model
 * for the main data. createObserver then fills both adapters from calligraphyFontMainBeans through
 * parseState, or toasts the error message. Tapping an entry or searching opens
 * CalligraphyFontListActivity with a name and a flag: 0 for a collected entry, 1 for a hot entry
 * or a search. The "more" links open the full collect and hot screens.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CalligraphyFontHotAdapter
import com.elvobex.im.ui.adapter.CalligraphyFontMyCollectAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_calligraphy_font.*
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showCircleImage
import unnamed.showNormalImage
import unnamed.toast

/**
 * 书法字库首页
 */
class CalligraphyFontActivity : BaseActivity<EducationViewModel>() {

    private val mMyCollectAdapter by lazy { CalligraphyFontMyCollectAdapter() }
    private val mHotAdapter by lazy { CalligraphyFontHotAdapter() }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CalligraphyFontActivity::class.java))
        }
    }

    override fun layoutId(): Int = R.layout.activity_calligraphy_font

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("书法字库")
        rvMyCollect.init(GridLayoutManager(this, 3), mMyCollectAdapter)
        // Nested scrolling is turned off for both grids, so neither takes part in nested scrolling
        // with a parent view.
        rvMyCollect.isNestedScrollingEnabled = false
        rvHot.init(GridLayoutManager(this, 3), mHotAdapter)
        rvHot.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than initView reloads both lists every time the screen
        // returns to the foreground, not only on first creation.
        mViewModel.getCalligraphyFontMain()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.calligraphyFontMainBeans.observe(this) {
            parseState(it, { data ->
                ivHead.showCircleImage(data.user.avatar)
                mMyCollectAdapter.setList(data.collect)
                // The empty view is attached only when the collect list is empty. It is inflated
                // with a null parent and given its own image and "no collections" text.
                if (data.collect.isEmpty()) {
                    val emptyView =
                        LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
                    emptyView.findViewById<ImageView>(R.id.ivEmpty)
                        .showNormalImage(R.drawable.ic_collect_empty)
                    emptyView.findViewById<TextView>(R.id.tvEmpty).text = "暂无收藏"
                    mMyCollectAdapter.setEmptyView(emptyView)
                }
                mHotAdapter.setList(data.hot)
                if (data.hot.isEmpty()) {
                    // The hot list uses the plain empty layout, without the custom image and text
                    // that the collect list gets.
                    mHotAdapter.setEmptyView(R.layout.layout_empty)
                }
            }, { msg ->
                toast(msg)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mHotAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mHotAdapter.getItem(position)
            CalligraphyFontListActivity.actionStart(this, item.name, 1)
        }
        mMyCollectAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mMyCollectAdapter.getItem(position)
            CalligraphyFontListActivity.actionStart(this, item.name, 0)
        }
        tvSearch.setOnClickListener {
            // The text is trimmed first, so input of only spaces, such as "  ", becomes "" and
            // shows the empty-search toast instead of opening a search.
            val searchTxt = etSearch.text.toString().trim()
            if (searchTxt.isEmpty()) {
                toast("搜索内容为空")
            } else {
                CalligraphyFontListActivity.actionStart(this, searchTxt, 1)
            }
        }
        tvMyCollectMore.setOnClickListener {
            MyFontCollectActivity.actionStart(this)
        }
        tvHotMore.setOnClickListener {
            MyFontHotMoreActivity.actionStart(this)
        }
    }
}
