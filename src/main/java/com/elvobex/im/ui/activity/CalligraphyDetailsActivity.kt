/*
 * Shows one calligraphy entry. The id and title come from the launch intent, and the screen asks
 * the view model for details and redraws whenever that result is observed. The first successful
 * result loads the HTML content into the web view and the avatar. Every successful result
 * refreshes the time, the view and like counts, the like button and the horizontal list of users
 * who liked the entry. Tapping the like area sends a like request, and each successful reply
 * starts a new details request, so the counts are reloaded rather than edited in place.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CalligraphyDetailsLikeAdapter
import com.elvobex.im.utils.HtmlFormat
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.showCircleImage
import unnamed.toast

class CalligraphyDetailsActivity : BaseActivity<EducationViewModel>() {
    companion object {
        private const val ID = "id"
        private const val NAME = "name"
        /**
         * Puts the id and name under the keys that initView reads back. If the id extra is
         * missing, mId falls back to 0.
         */
        fun actionStart(context: Context, id: Int, name: String) {
            val intent = Intent(context, CalligraphyDetailsActivity::class.java)
            intent.run {
                putExtra(ID, id)
                putExtra(NAME, name)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Entry id taken from the intent, 0 when the extra is absent. Both the details request and the
     * like request use it.
     */
    private var mId = 0

    // The web content and avatar are only loaded on the first details response
    private var isFirst = true

    private val mCalligraphyDetailsLikeAdapter: CalligraphyDetailsLikeAdapter by lazy {
        CalligraphyDetailsLikeAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.activity_calligraphy_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        mId = intent.getIntExtra(ID, 0)
        title = intent.getStringExtra(NAME) ?: ""
        val webSetting = findViewById<WebView>(R.id.webView).settings
        webSetting.run {
            displayZoomControls = false
            javaScriptEnabled = true
            // A wide viewport with overview mode zooms the page out to fit its content width.
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultFontSize = 40
        }

        // The only override returns the base class result, so URL handling stays at the default.
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        findViewById<RecyclerView>(R.id.rvLikePerson).init(
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            mCalligraphyDetailsLikeAdapter
        )

        // First details request. Its result arrives through calligraphyDetailsBeans in
        // createObserver.
        mViewModel.getCalligraphyDetails(mId)
    }

    override fun showLoading(message: String) {
        this.showLoadingDialog()
    }

    override fun dismissLoading() {
        this.dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        findViewById<FrameLayout>(R.id.flLike).setOnClickListener {
            // The second argument is always the literal 1. The reply's is_like decides which toast
            // appears, and a details reload follows.
            mViewModel.calligraphyDoLike(mId, 1)
        }
    }

    override fun createObserver() {
        mViewModel.calligraphyDetailsBeans.observe(this, Observer {
            parseState(it, {
                if (isFirst) {
                    isFirst = false
                    // The formatted content is loaded as an HTML string in UTF-8 with no base URL
                    // and no history URL.
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                        null,
                        HtmlFormat.getNewContent(it.content),
                        "text/html",
                        "UTF-8",
                        null
                    )
                    findViewById<ImageView>(R.id.ivHead).showCircleImage(it.avatar)
                }
                findViewById<TextView>(R.id.tvTime).text = it.create_time
                findViewById<TextView>(R.id.tvViews).text = it.views.toString()
                findViewById<TextView>(R.id.tvLikes).text = it.likes.toString()
                // For example, likes = 3 gives "--- 3人喜欢 ---".
                findViewById<TextView>(R.id.tvLikePerson).text="--- " + it.likes+"人喜欢 ---"

                // Only is_like == 1 shows the liked label and icon. Any other value, including 0,
                // shows the unliked pair.
                if (it.is_like == 1) {
                    findViewById<TextView>(R.id.tvLike).text = "已喜欢"
                    setTopIcon(findViewById<TextView>(R.id.tvLike), R.drawable.ic_calligraphy_details_like)
                } else {
                    findViewById<TextView>(R.id.tvLike).text = "喜欢"
                    setTopIcon(findViewById<TextView>(R.id.tvLike), R.drawable.ic_calligraphy_details_unlike)
                }
                // Replaces the adapter's list with doLikeList on each successful result.
                mCalligraphyDetailsLikeAdapter.setList(it.doLikeList)
            }, {
                // The failure value from parseState goes straight to toast.
                toast(it)
            })
        })

        mViewModel.calligraphyDoLikeResult.observe(this, Observer {
            parseState(it, {
                if (it.is_like == 1) {
                    toast("已喜欢")
                } else {
                    toast("已取消喜欢")
                }
                // Reloads the details after every successful like so the counts, label and list
                // show the new state.
                mViewModel.getCalligraphyDetails(mId)
            }, {
                toast(it)
            })
        })
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables uses the bounds
     * already set on the drawable. Left, right and bottom are passed as null, which removes any
     * drawables already on those sides. If getDrawable returns null, the top icon is cleared.
     */
    fun setTopIcon(textView: TextView, icon: Int) {
        val drawableTop = ContextCompat.getDrawable(this, icon)
        drawableTop?.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
        textView.setCompoundDrawables(null, drawableTop, null, null)
    }
}
