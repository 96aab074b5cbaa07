/*
 * Receives WeChat SDK callbacks for payment. Both onCreate and onNewIntent pass the launching
 * intent to IWXAPI, which reports results through onResp. A pay result is posted on the default
 * EventBus as a WXPayResultEvent carrying errCode.
 */
package com.elvobex.im.wxapi

import android.app.Activity
import android.os.Bundle
import android.content.Intent

import com.elvobex.im.data.WXPayResultEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Set in onCreate, which runs before onNewIntent can reach this field.
     */
    private lateinit var mIwxapi : IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIwxapi=WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false)
        mIwxapi.handleIntent(intent,this)

    }

    override fun onNewIntent(paramIntent: Intent) {
        super.onNewIntent(paramIntent)
        // This makes later getIntent calls return the new intent, not the one from launch.
        setIntent(paramIntent)
        mIwxapi.handleIntent(paramIntent, this)
    }

    override fun onReq(p0: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WXPayResultEvent(resp.errCode))
        }
        // The activity closes after every response, including ones that are not pay responses.
        finish()
    }
}
