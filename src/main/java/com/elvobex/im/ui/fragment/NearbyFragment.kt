/*
 * Shows a paged list of nearby posts for the user's current city. When the view is created, it
 * reads the city id from the cached user info and, if that id is non-zero, loads page one. It then
 * asks for location permissions. If all are granted, a one-shot AMap fix is taken, and its
 * province and city names are matched against the bundled city.json to find a city id. A changed
 * id reloads the list and is written back to the cache. Taps store the row index in mPosition, and
 * the like request's target state in mLikeState, before calling MainViewModel. The observers read
 * those fields later to patch that row in place.
 */
package com.elvobex.im.ui.fragment

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.data.ProvinceInfo
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.DynamicDetailsActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ReportUserActivity
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.ui.adapter.DynamicListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MainViewModel

import kotlinx.android.synthetic.main.fragment_nearby.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.toast

class NearbyFragment : BaseFragment<MainViewModel>() {

    companion object {
        fun newInstance(): NearbyFragment {
            return NearbyFragment()
        }
    }

    private var mLocationClient: AMapLocationClient? = null

    /**
     * Page number of the last list request. It starts at 1, getOneNearList resets it to 1,
     * load-more increments it before requesting, and a failed load-more decrements it again.
     */
    internal var mPage = 1
    /**
     * Adapter index of the most recently tapped row, or -1 before any tap. The like observer and
     * showFeatureMenu both index with it, so it must be set before their requests finish.
     */
    internal var mPosition = -1
    /**
     * Like state requested by the last like tap: 0 for cancel, 1 for insert. It is copied into the
     * row's is_like only when the request succeeds.
     */
    internal var mLikeState = -1

    /**
     * Mirror of the adapter's data, rebuilt after every successful list result; the click handler
     * and like observer read rows from it by adapter position.
     */
    internal val mDatas: MutableList<DynamicListBean.Data> = mutableListOf()

    override fun layoutId(): Int = R.layout.fragment_nearby

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        //初始化城市id
        val userInfo = CacheUtils.getUserInfo()
        userInfo?.let {
            mCurCityId = it.curCityId
            // A city id of 0 means no city is known yet, so the first load waits for the location
            // lookup in getCityId.
            if (mCurCityId != 0) {
                getOneNearList()
            }
        }
        //获取定位权限
        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        )
            .callback { isAllGranted: Boolean, _: List<String?>?, _: List<String?>?, _: List<String?>? ->
                if (isAllGranted) {
                    // Location starts only when every requested permission is granted; otherwise
                    // the list depends solely on the cached city id.
                    initLocation()
                }
            }
            .request()
    }

    override fun lazyLoadData() {

    }

    override fun initListener() {
        super.initListener()

        nearbyAdapter.setNbOnItemChildClickListener { _, view, i ->

            val data = mDatas[i]
            mPosition = i

            when (view.id) {
                R.id.avatarImg -> {
                    // This branch reads the user id from the adapter's data, while the other
                    // branches use the mDatas copy of the same row.
                    val userId = nearbyAdapter.data[mPosition].user_id
                    PersonalDetailsActivity.actionStart(mActivity, userId)
                }
                R.id.itemLikeTv -> {
                    // Any non-zero is_like counts as liked, so a tap toggles it. For example,
                    // is_like 1 sets mLikeState to 0 and sends "cancel".
                    if (data.is_like != 0) {
                        mLikeState = 0
                        mViewModel.giveLike(data.id, 1, "cancel")
                    } else {
                        mLikeState = 1
                        mViewModel.giveLike(data.id, 1, "insert")
                    }
                }
                R.id.ivCover -> {
                    VideoPlayingActivity.actionStart(mActivity, data.image)
                }
                R.id.userAttentionLayout -> { //关注
                    mViewModel.isFollow(data.user_id)
                }
            }
        }

        // A tap on the row body, rather than a child view, opens the post's details by its id.
        nearbyAdapter.setNbOnItemClickListener { adapter, _, i ->
            val data = adapter.getItem(i) as DynamicListBean.Data
            DynamicDetailsActivity.actionStart(mActivity, data.id)
        }
    }

    override fun createObserver() {

        mViewModel.dynamicListBeans.observe(this) {
            // On success, the refresh spinner is stopped and the page data and page size are
            // handed to loadDataResult. mDatas is then replaced with the adapter's current data.
            parseState(it, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, nearbyAdapter, mPage, it.per_page)
                //保存数据
                if (mDatas.isNotEmpty()) {
                    mDatas.clear()
                }
                if (nearbyAdapter.data.isNotEmpty()) {
                    mDatas.addAll(nearbyAdapter.data)
                }
            }, {
                swipeLayout.isRefreshing = false
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page. For example, if page 3 fails, mPage returns to 2 and the next load-more
                // requests 3 again. A failure on page 1 leaves mPage unchanged.
                if (mPage != 1) {
                    mPage--
                    nearbyAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }

        mViewModel.giveLikeResult.observe(this) {
            parseState(it, {
                // The view lookup gives null when the row has no bound view; the row's data is
                // still updated below.
                val view = nearbyAdapter.getViewByPosition(mPosition, R.id.itemLikeTv) as? TextView
                val data = mDatas[mPosition]
                data.is_like = mLikeState

                // For example, with like_num 5, a successful cancel gives 4 and the plain icon,
                // while a successful insert gives 6 and the selected icon.
                if (mLikeState == 0) {
                    data.like_num--
                    view?.text = "${data.like_num}"
                    view?.let { nearbyAdapter.setLeftIcon(it, R.drawable.ic_like) }
                } else {
                    data.like_num++
                    view?.text = "${data.like_num}"
                    view?.let { nearbyAdapter.setLeftIcon(it, R.drawable.ic_like_select) }
                }
                mDatas[mPosition] = data

            }, NearbyFragmentCreateObserverClosure2x2)
        }

        mViewModel.followResultBeans.observe(this) {
            parseState(it, NearbyFragmentCreateObserverClosure3x1(this), NearbyFragmentCreateObserverClosure3x2)
        }

        mViewModel.followResult.observe(this) {
            parseState(it, NearbyFragmentCreateObserverClosure4x1, NearbyFragmentCreateObserverClosure4x2)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Releases the location client created in initLocation; the safe calls skip this when location
     * was never started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
    }

    internal val nearbyAdapter: DynamicListAdapter by lazy(NearbyFragmentNearbyAdapterClosure2)

    private fun initRecycler() {
        // Relies on the fragment's view already existing when initView runs; view!! throws
        // otherwise.
        val rvDynamic: RecyclerView = view!!.findViewById(R.id.rvDynamic)
        rvDynamic.init(LinearLayoutManager(mActivity), nearbyAdapter)
        val swipeLayout: SwipeRefreshLayout = view!!.findViewById(R.id.swipeLayout)
        // Pull-to-refresh always restarts from page 1 for the current city.
        swipeLayout.setOnRefreshListener {
            getOneNearList()
        }
        //加载更多
        nearbyAdapter.loadMoreModule.setOnLoadMoreListener {
            // The increment comes before the request so the new page number is sent; the failure
            // path in createObserver undoes it.
            mPage++
            mViewModel.getDynamicList("near", mPage, mCurCityId)
        }
        nearbyAdapter.loadMoreModule.isAutoLoadMore = true
    }

    //定位设置
    private fun initLocation() {
        mLocationClient = AMapLocationClient(mActivity)
        //地图回调接口
        val locationListener = AMapLocationListener {
            val province = it.province
            val cityName = it.city
            val district = it.district
            val street = it.street
            Log.d("AMapLocationListener", "initLocation: $province,$cityName,$district,$street")

            getCityId(province, cityName)
        }
        //设置地图回调接口
        mLocationClient?.let {
            it.setLocationListener(locationListener)
            //设置参数
            val option = AMapLocationClientOption().apply {
                // Asks for a single high-accuracy fix, waiting for the latest one rather than the
                // first.
                locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                isOnceLocation = true
                isOnceLocationLatest = true
            }
            it.setLocationOption(option)
            // Stopping before starting ensures a fresh single request on a client that may already
            // be running.
            it.stopLocation()
            it.startLocation()
        }
    }

    //通过省份市区匹配对应的id
    private var mCurCityId = 0
    private var mCurCityName = ""

    /**
     * Reads and parses city.json on every call. Matching uses substring containment: the first
     * province whose name occurs in the located province is chosen, then the first of its cities
     * whose name occurs in the located city name. For example, a located "Hebei Province" matches
     * an entry named "Hebei".
     */
    private fun getCityId(province: String, cityName: String) {
        val gson = Gson()
        val localJsonStr = ResourceUtils.readAssets2String("city.json")
        val entities = mutableListOf<ProvinceInfo>()
        val provinceTypeToken = NearbyFragmentGetCityIdClosure()
        val provinces: List<ProvinceInfo> = gson.fromJson(localJsonStr, provinceTypeToken.type)
        entities.addAll(provinces)

        for (item in entities) {
            val provinceName = item.name
            if (province.contains(provinceName)) {
                val city = item.city
                for (item2 in city) {
                    val name = item2.name
                    if (cityName.contains(name)) {
                        Log.d("cityName", "getCityId: $provinceName,$name")
                        // Both branches do the same work. The list reloads and the city is saved
                        // only when no city was set yet or the matched id differs; the same city
                        // leaves everything as it is.
                        if (mCurCityId == 0) {
                            mCurCityId = item2.id
                            mCurCityName = item2.name
                            getOneNearList()
                            saveUserInfo()
                        } else if (mCurCityId != item2.id) {
                            mCurCityId = item2.id
                            mCurCityName = item2.name
                            getOneNearList()
                            saveUserInfo()
                        }
                        return
                    }
                }
                // Once a province matches, the search ends even if none of its cities matched, so
                // later provinces are never tried.
                return
            }
        }
    }

    private fun getOneNearList() {
        mPage = 1
        mViewModel.getDynamicList("near", mPage, mCurCityId)
    }

    //保存城市信息
    private fun saveUserInfo() {
        // The city is cached only when stored user info exists; otherwise it lives only in this
        // fragment's fields.
        val userInfo = CacheUtils.getUserInfo()
        userInfo?.let {
            userInfo.curCityId = mCurCityId
            userInfo.curCityName = mCurCityName
            CacheUtils.saveUserInfo(userInfo)
        }
    }

    internal fun showFeatureMenu(view: View, followState: Int) {
        PopupMenu(mActivity, view).apply {
            menuInflater.inflate(R.menu.menu_feature, menu)
            val follow = menu.findItem(R.id.follow)
            // followState 0 means not following, so the menu offers "关注" and sends "insert"; any
            // other value offers "取消关注" and sends "cancel".
            if (followState == 0) {
                follow.title = "关注"
            } else {
                follow.title = "取消关注"
            }

            show()

            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.follow -> {
                        // Reads the row at mPosition, so the menu must be opened after a tap has
                        // set it.
                        val userId = nearbyAdapter.getItem(mPosition).user_id
                        if (followState == 0) {
                            mViewModel.follow(userId, "insert")
                        } else {
                            mViewModel.follow(userId, "cancel")
                        }
                    }
                    R.id.inform -> {
                        // Reports the post's id, not the user id, with type "1".
                        val id = nearbyAdapter.getItem(mPosition).id
                        ReportUserActivity.startActivity(mActivity, "$id", "1")
                    }
                }
                true
            }
        }
    }
}
