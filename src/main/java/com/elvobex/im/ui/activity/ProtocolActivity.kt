/*
 * Shows a user agreement or privacy policy page in an embedded web view. A caller starts it
 * through actionStart with a type code, and initView reads that code back from the intent.
 * initView then picks the title, builds the page address with the code as a query parameter, and
 * loads it into llContent. The pause, resume and destroy overrides forward to the web view created
 * in initView.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.BaseViewModel
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.activity_protocol.*

/**
 * Describe: H5界面
 * 协议和隐私政策
 */
class ProtocolActivity : BaseActivity<BaseViewModel>() {

    // Assigned only in initView; the lifecycle overrides assume it is already initialized.
    private lateinit var mWebView: AgentWeb

    companion object {
        const val H5_TYPE = "h5_type"
        //1隐私政策
        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, ProtocolActivity::class.java).apply {
                putExtra(H5_TYPE, type)
            }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra yields -1, which gets the user agreement title and is still sent as
        // type=-1.
        val h5Type = intent.getIntExtra(H5_TYPE, -1)
        if (h5Type == 1) {
            setTitle("隐私政策")
        } else {
            setTitle("用户协议")
        }
        // For example, type 1 gives BASE_URL + "/h5/protocol?type=1".
        val htmlUrl = AppConfig.BASE_URL + "/h5/protocol" + "?type=" + h5Type
        mWebView = AgentWeb.with(this)
            .setAgentWebParent(
                llContent,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(htmlUrl)
    }

    override fun layoutId(): Int {
        return R.layout.activity_protocol
    }

    override fun createObserver() {

    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onPause() {
        // The web view is paused before the activity's own pause runs.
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
