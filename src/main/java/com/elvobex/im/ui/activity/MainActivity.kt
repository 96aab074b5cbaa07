/*
 * Hosts the app's main screen: a five-page pager driven by a bottom tab bar, plus a set of startup
 * tasks run from initView. initView builds the pages, asks the view model for sign-in status, may
 * show the youth-mode and fraud-warning dialogs, requests app info for an update check, binds the
 * request dispatcher, asks for location permissions and opens the WebSocket connection. Results
 * come back through the LiveData observers registered in createObserver, which run the version
 * check, show the sign dialog or toast errors. onDestroy dismisses the dialogs, cancels the update
 * check, clears picture and web caches and releases the location client.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.websocket.AppRequestDispatcher
import com.elvobex.im.live.websocket.AppResponseDispatcher
import com.elvobex.im.ui.fragment.EducationFragment
import com.elvobex.im.ui.fragment.MainFragment
import com.elvobex.im.ui.fragment.MineFragment
import com.elvobex.im.ui.fragment.PublicBenefitFragmentNew
import com.elvobex.im.ui.fragment.ShopHomeFragment
import com.elvobex.im.ui.widget.PreventionOfFraudDialog
import com.elvobex.im.update.UpdateUtils
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.DateFormatUtil
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MainViewModel
import com.just.agentweb.AgentWebConfig
import com.luck.picture.lib.manager.PictureCacheManager
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.zhangke.websocket.WebSocketHandler
import com.zhangke.websocket.WebSocketSetting
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.toast

class MainActivity : BaseActivity<MainViewModel>() {

    //上次点击时的时间
    private var firstPressedTime: Long = 0
    /**
     * Kept as a field so the sign-in result observer and onDestroy can dismiss the dialog opened
     * by showSignDialog.
     */
    private var mSignDialog: MaterialDialog? = null
    /**
     * Scoped to this activity through viewModels(), so the instance is created on first access and
     * survives configuration changes.
     */
    private val mAppConfigInfoViewModel:AppConfigInfoViewModel by viewModels()

    /**
     * 检测更新
     */
    private val mUpdateUtils:UpdateUtils by lazy{
        // Lazy, so UpdateUtils is built only when the version check or onDestroy first touches it.
        UpdateUtils(this)
    }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var mYouthDialog: MaterialDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        CacheUtils.setLogin()
        setMainView()
        // The answer arrives in checkSignBeans, observed in createObserver, which decides whether
        // to show the sign dialog.
        mViewModel.checkSign()
        showYouthDialog()
        showDialog()
        mAppConfigInfoViewModel.getAppInfo_2()
        AppRequestDispatcher.instance.onBind()
        // 获得定位权限后再开始定位
        PermissionUtils.permission(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_PHONE_STATE"
        ).callback { isAllGranted, granted, deniedForever, denied ->
            if (isAllGranted) {
                // Location is looked up only if all three permissions are granted; if any is
                // denied, no location is requested and getLatlng is never called.
                initLocation()
            }
        }.request()
        initIM()

    }

    override fun createObserver() {
        mAppConfigInfoViewModel.appInfo.observe(this, Observer {
            parseState(it, { appInfo ->
                //检测更新
                mUpdateUtils.checkVersion(appInfo)
            }, { toast(it) })
        })
        mViewModel.checkSignBeans.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                if (data.signed == 0) {
                    showSignDialog()
                }
            }, { toast(it) })
        })
        mViewModel.signInBeans.observe(this, Observer { resultState ->
            parseState(resultState, { signInBeans ->
                mSignDialog?.dismiss()
                // On success the sign dialog is closed here rather than in its confirm button, so
                // it stays open while the request runs and on failure.
                toast(signInBeans.message)
            }, { toast(it) })
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun setMainView() {
        val fragments = ArrayList<Fragment>()
        fragments.add(MainFragment())
        fragments.add(PublicBenefitFragmentNew())
        fragments.add(EducationFragment())
        fragments.add(ShopHomeFragment())
        fragments.add(MineFragment())
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state; the others stay started.
        mainNViewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    // Returns the instance built above for positions 0 to 4, so each page is
                    // created once per adapter.
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
        // A limit of 5 keeps every page attached, so switching tabs does not rebuild the
        // fragments.
        mainNViewPager.offscreenPageLimit = 5
        // Maps each tab id to a pager index; the home tab leaves the status bar mode alone, while
        // the other four switch it to light mode.
        mBottomBar.setOnTabSelectListener { tabId ->
            when (tabId) {
                R.id.tab_home -> {
                    mainNViewPager.currentItem = 0
                }
                R.id.tab_benefit -> {
                    mainNViewPager.currentItem = 1
                    BarUtils.setStatusBarLightMode(this, true)
                }
                R.id.tab_education -> {
                    mainNViewPager.currentItem = 2
                    BarUtils.setStatusBarLightMode(this, true)
                }
                R.id.tab_shop -> {
                    mainNViewPager.currentItem = 3
                    BarUtils.setStatusBarLightMode(this, true)
                }
                R.id.tab_mine -> {
                    mainNViewPager.currentItem = 4
                    BarUtils.setStatusBarLightMode(this, true)
                }
            }
        }
        // Opens on the education tab (page 2) rather than home.
        mBottomBar.setDefaultTab(R.id.tab_education)
        // 设置tab能否点击
        mBottomBar.setTabSelectionInterceptor { _: Int, _: Int -> false }
    }

    /**
     * 显示青少年模式弹窗
     */
    private fun showYouthDialog() {
        val sameDay = DateFormatUtil.isSameDay(CacheUtils.getYouthTime(), System.currentTimeMillis())

        // Shown only when youth mode is off and the cached youth timestamp is not from today.
        if (!CacheUtils.isYouthMode() && !sameDay) {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_youth_mode, null)
            mYouthDialog = MaterialDialog.Builder(this).customView(view, true).show()
            view.findViewById<Button>(R.id.btn_open_model).setOnClickListener {
                mYouthDialog?.dismiss()
                // Dismisses first so the dialog is not left attached when the youth-mode screen
                // opens.
                YouthModeActivity.actionStart(this)
            }
            view.findViewById<TextView>(R.id.tv_know).setOnClickListener {
                mYouthDialog?.dismiss()
            }
        }
    }

    private fun showDialog() {
        // Skipped when the cached fraud-warning timestamp falls on the current day.
        if (DateFormatUtil.isSameDay(CacheUtils.getZhaPianTime(), System.currentTimeMillis()))
            return

        PreventionOfFraudDialog(this).show()
    }

    /**
     * 定位经纬度
     */
    private var mLocationClient: AMapLocationClient? = null

    private fun initLocation() {
        // A new client is created on each call and kept in the field so onDestroy can stop and
        // destroy it.
        mLocationClient = AMapLocationClient(this)

        //高德地图定位回调
        val mAMapLocationListener = AMapLocationListener { aMapLocation ->
            val mLat: String
            val mLon: String
            val province = aMapLocation.province//获取省
            val city = aMapLocation.city//城市
            val district = aMapLocation.district//城区
            val street = aMapLocation.street//街道信息
            mLat = aMapLocation.latitude.toString()
            mLon = aMapLocation.longitude.toString()
            // Latitude and longitude are sent as strings; the province, city, district and street
            // values are read but not passed on.
            mViewModel.getLatlng(mLat, mLon)
        }

        mLocationClient?.setLocationListener(mAMapLocationListener)
        //设置定位参数
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.locationPurpose =
            AMapLocationClientOption.AMapLocationPurpose.SignIn
        //定位模式，设置为高精度模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //获取一次定位结果
        mLocationOption.isOnceLocation = true
        //获取最近精度最高的一次定位结果
        mLocationOption.isOnceLocationLatest = true
        mLocationClient?.setLocationOption(mLocationOption)
        // Stops any running request before starting, so the client begins from a stopped state.
        mLocationClient?.stopLocation()
        mLocationClient?.startLocation()
    }

    internal fun showSignDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_sign, null)
        mSignDialog = MaterialDialog.Builder(this)
            .customView(view, true)
            .show()
        view.findViewById<TextView>(R.id.tvIKnow).setOnClickListener {
            mSignDialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.confirmTv).setOnClickListener {
            // Only triggers the request; the dialog is dismissed by the signInBeans observer once
            // the result succeeds.
            mViewModel.signIn()
        }

    }

    /**
     * Exits only on a second press within 2000 ms. Example: firstPressedTime starts at 0, so a
     * press at 10000 shows the toast and records 10000; a press at 11500 differs by 1500 and
     * exits, while one at 12500 differs by 2500 and only shows the toast again.
     */
    override fun onBackPressed() {
        //判断两次点击时间是否不小于两秒
        if (System.currentTimeMillis() - firstPressedTime >= 2000) {
            toast("\u518d\u6309\u4e00\u6b21\u9000\u51fa")
            //再次赋值
            firstPressedTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mYouthDialog?.dismiss()
        mSignDialog?.dismiss()
        // Cancels any update check still running so it does not outlive the activity.
        mUpdateUtils.cancel()
        PictureCacheManager.deleteAllCacheDirFile(this)
        AgentWebConfig.clearDiskCache(this)
        mLocationClient?.stopLocation()
        // Releases the client only if initLocation ran; without the permissions the field stays
        // null and both calls are skipped.
        mLocationClient?.onDestroy()
    }

    private fun initIM(){
        val setting = WebSocketSetting()
        setting.connectUrl = AppConfig.SOCKET_URL
        setting.setResponseProcessDispatcher(AppResponseDispatcher.instance)
        // Responses are routed to AppResponseDispatcher.instance and the connection targets
        // AppConfig.SOCKET_URL; start opens the connection right after init.
        WebSocketHandler.init(setting).start()
    }
}
