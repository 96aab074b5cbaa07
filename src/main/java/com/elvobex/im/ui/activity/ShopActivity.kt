/*
 * Shows a web page in an embedded AgentWeb browser on a screen opened through actionStart, which
 * passes the URL and a type flag as intent extras. initView reads both extras, picks the exit
 * button's label from the type and loads the page. The lifecycle callbacks are forwarded to the
 * web view, and back navigation steps through page history before leaving the screen.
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
import com.elvobex.im.viewmodel.ShopViewModel
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.activity_shop.*

class ShopActivity : BaseActivity<ShopViewModel>() {

    private lateinit var mWebView: AgentWeb
    private var mWebUrl: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_shop
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to an empty string.
        mWebUrl = intent.getStringExtra(WEB_URL) ?: ""

        Log.d(WEB_URL, "initView: $mWebUrl")

        // The type defaults to 1 when absent, so only an explicit other value selects the second
        // label.
        if (intent.getIntExtra(TYPE, 1) == 1)
            tvBackHome.text = "返回主页"
        else tvBackHome.text = "返回直播"

        // The -1 values mean match-parent, so the browser fills llShop in both directions.
        mWebView = AgentWeb.with(this)
            .setAgentWebParent(llShop, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(mWebUrl)
    }

    override fun initListener() {
        super.initListener()
        tvPrevious.setOnClickListener { onBackPressed() }
        // Closes the screen at once, skipping any web history.
        tvBackHome.setOnClickListener { finish() }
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

    override fun onBackPressed() {
        // back() returns false once no page history remains; only then does the activity handle
        // back itself.
        if (!mWebView.back())
            super.onBackPressed()
    }

    override fun createObserver() {

    }

    companion object {
        private const val WEB_URL = "web_url"
        private const val TYPE = "type"

        fun actionStart(context: Context, webUrl: String, type: Int) {
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtra(WEB_URL, webUrl)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

}
