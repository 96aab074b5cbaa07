/*
 * Shows a web page whose URL arrives in an intent extra: actionStart packs the URL, initView reads
 * it back and loads it into an AgentWeb placed inside the layout, and the lifecycle overrides pass
 * pause, resume and destroy on to that web view.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.BaseViewModel
import com.just.agentweb.AgentWeb

class CommonWebActivity : BaseActivity<BaseViewModel>() {
    private lateinit var mWebView: AgentWeb


    companion object {
        private const val WEB_URL = "web_url"

        /**
         * A null URL is stored as is, and initView turns it into an empty string before loading.
         */
        fun actionStart(context: Context, webUrl: String?) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra(WEB_URL, webUrl)
            context.startActivity(intent)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_common_web

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("示例品牌")
        val webUrl = intent.getStringExtra(WEB_URL) ?: ""
        Log.d(WEB_URL, "initView: $webUrl")
        // Both sizes are -1, which is MATCH_PARENT, so the page fills llContent.
        mWebView = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<LinearLayout>(R.id.llContent),
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(webUrl)
    }

    override fun createObserver() {

    }

    /**
     * mWebView is lateinit, so these callbacks need initView to have assigned it first, or the
     * access throws.
     */
    override fun onPause() {
        mWebView.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mWebView.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mWebView.webLifeCycle.onDestroy()
        super.onDestroy()
    }

}
