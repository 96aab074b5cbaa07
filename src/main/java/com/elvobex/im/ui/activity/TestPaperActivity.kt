/*
 * Shows a titled list of test papers handed over by the launching screen, and opens an exercise
 * screen for a tapped item. actionStart packs a name and a parcelable list into the Intent;
 * initView reads both back, then either fills the adapter or shows an empty layout.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.KnowledgeMainBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.TestPaperAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import unnamed.init
import unnamed.setNbOnItemClickListener

class TestPaperActivity : BaseActivity<EducationViewModel>() {
    private val mTestPaperAdapter by lazy { TestPaperAdapter() }

    companion object {
        private const val NAME = "name"
        private const val DATAS = "datas"
        /**
         * Callers should start this screen through here so the extras keys match the ones initView
         * reads.
         */
        fun actionStart(context: Context, name: String, datas: ArrayList<KnowledgeMainBean.Data.DataX>) {
            val intent = Intent(context, TestPaperActivity::class.java)
            intent.putExtra(NAME, name)
            intent.putParcelableArrayListExtra(DATAS, datas)
            context.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.activity_test_paper

    override fun initView(savedInstanceState: Bundle?) {
        // A missing name yields an empty title rather than null.
        setTitle(intent.getStringExtra(NAME) ?: "")
        findViewById<RecyclerView>(R.id.rvTestPaper).init(
            LinearLayoutManager(this),
            mTestPaperAdapter
        )
        val arrayList = intent.getParcelableArrayListExtra<KnowledgeMainBean.Data.DataX>(DATAS)
        // A null list, when the extra is absent, and an empty list both get the empty layout.
        if (arrayList.isNullOrEmpty()) {
            mTestPaperAdapter.setEmptyView(R.layout.layout_empty)
        } else {
            mTestPaperAdapter.setList(arrayList)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Left empty because the list comes only from the Intent.
     */
    override fun createObserver() {
    }

    override fun initListener() {
        super.initListener()
        // The position indexes the list set in initView, and the tapped item's id selects the
        // exercise.
        mTestPaperAdapter.setNbOnItemClickListener { _, _, position ->
            val itemData = mTestPaperAdapter.getItem(position)
            DoExerciseActivity.actionStart(this, itemData.id)
        }
    }

}
