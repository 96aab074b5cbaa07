/*
 * Shows the details of one item, fetched by an integer id. Callers open it through actionStart,
 * which stores the id in the intent extras. initView reads that id back and asks the
 * EducationViewModel to load the item. The result comes back through the appreciateDetailsBeans
 * observer registered in createObserver, where parseState hands it to one block that fills the
 * views or another that shows a toast.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.showNormalImage
import unnamed.toast

class AppreciateDetailsActivity : BaseActivity<EducationViewModel>() {

    companion object {

        /**
         * Extra key that both actionStart and initView use, so the id written on launch is the one
         * read back.
         */
        private const val ID = "id"

        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, AppreciateDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("鉴赏详情")
        // If the extra is absent this yields 0, and 0 is still sent to the view model.
        val id = intent.getIntExtra(ID, 0)
        mViewModel.getAppreciateDetails(id)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_appreciate_details

    override fun createObserver() {

        mViewModel.appreciateDetailsBeans.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    // Views are looked up on every emission rather than cached, so they must exist
                    // in the layout from layoutId.
                    val ivCover = findViewById<ImageView>(R.id.ivCover)
                    ivCover.showNormalImage(it.cover)
                    val tvName = findViewById<TextView>(R.id.tvName)
                    tvName.text = it.name
                    val tvViews = findViewById<TextView>(R.id.tvViews)
                    // The views count is shown after a fixed label prefix, so a count of 12
                    // displays as the label followed by 12.
                    tvViews.text = "访问${it.views}"
                    val tvWrittenTime = findViewById<TextView>(R.id.tvWrittenTime)
                    tvWrittenTime.text = it.niandai
                    val tvAuthor = findViewById<TextView>(R.id.tvAuthor)
                    tvAuthor.text = it.author
                    val tvSize = findViewById<TextView>(R.id.tvSize)
                    tvSize.text = it.size
                    val tvDescribe = findViewById<TextView>(R.id.tvDescribe)
                    tvDescribe.text = it.intro
                }, {
                    // The argument from parseState's second block goes straight to toast without
                    // any formatting.
                    toast(it)
                }
            )
        }
    }
}
