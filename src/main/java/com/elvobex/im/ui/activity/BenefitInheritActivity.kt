/*
 * Shows a public-benefit screen with three vertical lists (inherit articles, exhibitions and
 * lectures), all filled from one view-model request. initView binds each RecyclerView to its
 * adapter and asks the view model for data. createObserver splits the single result by position
 * across the three adapters. initListener opens a web page or a lecture detail screen when an item
 * is tapped, and the three "all" labels lead through onClick to full-list screens.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitExhibitionAdapter
import com.elvobex.im.ui.adapter.BenefitInheritAdapter
import com.elvobex.im.ui.adapter.BenefitLectureAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 公益传承
 */
class BenefitInheritActivity : BaseActivity<PublicBenefitViewModel>(), View.OnClickListener {

    /**
     * Lazy adapters, each created on first use and then kept for the life of the activity, so
     * initView, createObserver and initListener all work on the same instance for a given list.
     */
    private val mBenefitInheritAdapter by lazy { BenefitInheritAdapter() }
    private val mBenefitExhibitionAdapter by lazy { BenefitExhibitionAdapter() }
    private val mBenefitLectureAdapter by lazy { BenefitLectureAdapter() }

    override fun layoutId(): Int = R.layout.activity_benefit_inherit

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益传承")
        // Each list gets a vertical LinearLayoutManager and its own adapter, and nested scrolling
        // is then turned off on that RecyclerView.
        findViewById<RecyclerView>(R.id.rvInherit).init(LinearLayoutManager(this), mBenefitInheritAdapter)
        findViewById<RecyclerView>(R.id.rvInherit).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.rvExhibition).init(LinearLayoutManager(this), mBenefitExhibitionAdapter)
        findViewById<RecyclerView>(R.id.rvExhibition).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.rvLecture).init(LinearLayoutManager(this), mBenefitLectureAdapter)
        findViewById<RecyclerView>(R.id.rvLecture).setNestedScrollingEnabled(false)
        // Starts the single request whose result arrives through benefitInheritBeans in
        // createObserver.
        mViewModel.getBenefitInherit()
    }

    override fun showLoading(message: String) = showLoadingDialog()

    override fun dismissLoading() = dismissLoadingDialog()

    override fun createObserver() {
        // parseState takes the observed result with two lambdas: the first fills the lists, and
        // the second passes its argument to toast.
        mViewModel.benefitInheritBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                {
                    // The result must hold at least three groups, read by fixed index: 0 feeds the
                    // inherit list, 1 the exhibitions and 2 the lectures. A group whose article
                    // list is null or empty gets the empty layout instead of a list.
                    if (it.data[0].article.isNullOrEmpty()) {
                        mBenefitInheritAdapter.setEmptyView(R.layout.layout_empty)
                    } else {
                        mBenefitInheritAdapter.setList(it.data[0].article)
                    }
                    if (it.data[1].article.isNullOrEmpty()) {
                        mBenefitExhibitionAdapter.setEmptyView(R.layout.layout_empty)
                    } else {
                        mBenefitExhibitionAdapter.setList(it.data[1].article)
                    }
                    if (it.data[2].article.isNullOrEmpty()) {
                        mBenefitLectureAdapter.setEmptyView(R.layout.layout_empty)
                    } else {
                        mBenefitLectureAdapter.setList(it.data[2].article)
                    }
                },
                { toast(it) }
            )
        })
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tvInheritAll).setOnClickListener(this)
        findViewById<TextView>(R.id.tvExhibitionAll).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLectureAll).setOnClickListener(this)
        // Inherit and exhibition items open their url in CommonWebActivity. The position is
        // resolved through the same adapter that was clicked.
        mBenefitInheritAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mBenefitInheritAdapter.getItem(position)
            CommonWebActivity.actionStart(this, item.url)
        }
        mBenefitExhibitionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mBenefitExhibitionAdapter.getItem(position)
            CommonWebActivity.actionStart(this, item.url)
        }
        // Lecture items pass the whole item to the detail screen, not just a url.
        mBenefitLectureAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mBenefitLectureAdapter.getItem(position)
            BenefitLectureDetailsActivity.actionStart(this, item)
        }
    }

    /**
     * Dispatches taps from the three "all" labels registered in initListener; any other view id
     * does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //公益传承全部
            R.id.tvInheritAll -> {
                InheritAllActivity.actionStart(this)
            }
            //展览全部
            R.id.tvExhibitionAll -> {
                BenefitExhibitionAllActivity.actionStart(this)
            }
            //讲座全部
            R.id.tvLectureAll -> {
                BenefitLectureAllActivity.actionStart(this)
            }
        }
    }

    /**
     * Callers start this screen through actionStart; it puts no extras on the Intent.
     */
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BenefitInheritActivity::class.java))
        }
    }
}
