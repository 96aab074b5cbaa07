/*
 * Shows a web page in an embedded AgentWeb view inside an activity titled as a payment centre.
 * Callers open it through actionStart, which passes the URL as an intent extra. initView reads
 * that extra and loads it, and the lifecycle overrides forward pause, resume and destroy to the
 * web view.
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
import com.elvobex.im.viewmodel.MineViewModel
import com.just.agentweb.AgentWeb

class PayPageActivity : BaseActivity<MineViewModel>() {
    private var mWebUrl: String = ""
    /**
     * Assigned only in initView, so the lifecycle overrides below depend on initView having run
     * first.
     */
    private lateinit var mWebView: AgentWeb

    companion object {
        private const val WEB_URL = "web_url"

        fun actionStart(context: Context,webUrl:String) {
            val intent = Intent(context, PayPageActivity::class.java)
            intent.putExtra(WEB_URL,webUrl)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_pay_page

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("支付中心")
        // A missing extra becomes an empty string rather than null, so go() always gets a non-null
        // value.
        mWebUrl = intent.getStringExtra(WEB_URL) ?: ""

        Log.d("pageUrl", "initView: $mWebUrl")

        // LayoutParams(-1, -1) means MATCH_PARENT in both directions, so the web view fills
        // llContent.
        mWebView = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(findViewById<LinearLayout>(R.id.llContent), LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(mWebUrl)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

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

    override fun createObserver() {
    }
}
