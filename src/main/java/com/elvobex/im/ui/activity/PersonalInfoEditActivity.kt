/*
 * Shows the cached user profile and lets the user change the avatar, sex, region and age in place,
 * while nickname, signature, introduction and works open other screens. onResume refills every
 * field from CacheUtils, so values changed in those screens appear on return. Each picker callback
 * records saveType and sends one field through mViewModel.editInfo, and the result is observed in
 * createObserver through parseState. An upload key is requested from upheadViewModel at startup
 * and observed the same way. The region picker needs getCityData to fill three index-aligned lists
 * first.
 */
package com.elvobex.im.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelLazy

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.ProvinceInfo
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MineViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder

import kotlinx.android.synthetic.main.activity_personal_info_edit.*

import org.json.JSONObject

import unnamed.toast

/**
 * @desc 个人资料修改
 */
class PersonalInfoEditActivity : BaseActivity<MineViewModel>(), View.OnClickListener {

    override fun layoutId(): Int = R.layout.activity_personal_info_edit

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("个人资料修改")
        // Requested once here; its result reaches the ossKeyInfo observer registered in
        // createObserver.
        upheadViewModel.getOssKey()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume rather than once, so edits saved by the child screens are reflected
        // here.
        val userInfo = CacheUtils.getUserInfo()
        if (userInfo != null) {
            tvNickName.text = userInfo.user_nickname
            // Sex 1 shows 男 and 2 shows 女; any other value leaves the label's previous text.
            if(userInfo.sex==1){
                tvSex.text = "男"
            }else if(userInfo.sex==2){
                tvSex.text = "女"
            }
            setCity(userInfo.province_name, userInfo.city_name, userInfo.district_name)
            tvAge.text = userInfo.age.toString()
            tvSignture.text = userInfo.signature
            val path = userInfo.avatar
            Glide.with(this)
                .load(path)
                .placeholder(R.drawable.ic_default_avatar)
                .into(imgautor)
            // The introduction text itself is never shown; the label only says 暂无 when it is
            // empty, otherwise 修改.
            if (userInfo.self_introduction.isEmpty()) {
                tvIntroduction.text = "暂无"
            } else {
                tvIntroduction.text = "修改"
            }
        }
    }


    override fun initListener() {
        super.initListener()
        rlAutor.setOnClickListener(this)
        flNickName.setOnClickListener(this)
        flSex.setOnClickListener(this)
        flCity.setOnClickListener(this)
        flAge.setOnClickListener(this)
        flSignature.setOnClickListener(this)
        flIntroduction.setOnClickListener(this)
        flProduction.setOnClickListener(this)


    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // Edit results and the upload-key result are each routed through parseState with handler
        // objects built from this activity.
        mViewModel.editInfoResult.observe(this) { resultState ->
            parseState(
                resultState,
                PersonalInfoEditActivityCreateObserverClosure1x1(this),
                PersonalInfoEditActivityCreateObserverClosure1x2
            )
        }
        upheadViewModel.ossKeyInfo.observe(this) { resultState ->
            parseState(resultState, PersonalInfoEditActivityCreateObserverClosure2x1(this))
        }
    }

    /**
     * 获取ossKey
     */
    internal var ossKeyBean: OssKeyBean? = null
    internal var imgPath = ""


    /**
     * 0  默认  1 修改性别  2 修改地址 3 修改年龄
     */
    internal var saveType = 0

    /**
     * 1、点击编辑头像
     * */
    private fun editAutor() {
        // All three permissions must be granted; if any is refused only a toast is shown and the
        // gallery does not open.
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).callback { isAllGranted, _, _, _ ->
            if (isAllGranted) {
                // Single image selection with a camera entry, preview and compression at quality
                // 90, skipping files below the 500 size threshold.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isPreviewImage(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .compressQuality(90)//压缩
                    .minimumCompressSize(500)
                    .forResult(PersonalInfoEditActivityEditAutorClosure1x1(this))
            } else {
                toast("请同意相关权限")
            }
        }.request()
    }

    /**
     * 3、点击编辑性别
     * */
    private val mSexOption = arrayOf("男", "女")
    /**
     * Stored as picker index plus one, so index 0 (男) sends 1 and index 1 (女) sends 2, the same
     * codes onResume maps back to text.
     */
    internal var sexSelect = 0
    private fun editSex() {
        val mPvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
            this
        ) { _: View?, options1: Int, _: Int, _: Int ->
            sexSelect = options1 + 1
            saveType = 1
            mViewModel.editInfo("sex",sexSelect.toString())
            false
        }.setTitleText("性别选择").build()
        mPvOptions.setPicker(mSexOption)
        mPvOptions.show()
    }

    /**
     * 3、点击编辑修改地址
     * */
    private val provinceInfos: MutableList<ProvinceInfo> = ArrayList()

    //所有城市
    private val citys: MutableList<MutableList<ProvinceInfo.City>> = ArrayList()

    //所有地区
    private val areas: MutableList<MutableList<MutableList<ProvinceInfo.City.Area>>> = ArrayList()


    //加载数据
    private var mHasLoaded = false
    /**
     * One object is reused across selections; put overwrites existing keys, so each pick replaces
     * all six address fields.
     */
    internal val addressRequestUrl: JSONObject by lazy {
        JSONObject()
    }

    private fun editCity() {
        // The assets file is parsed only on the first tap; later taps reuse the filled lists.
        if (!mHasLoaded) {
            getCityData()
        }
        val pvOptions = OptionsPickerBuilder(
            this
        ) { _, opt1, opt2, opt3 ->
            addressRequestUrl.put("province_id", provinceInfos[opt1].id)
            addressRequestUrl.put("province_name", provinceInfos[opt1].name)
            addressRequestUrl.put("city_id", citys[opt1][opt2].id)
            addressRequestUrl.put("city_name", citys[opt1][opt2].name)
            // For a city without districts opt3 hits the placeholder area, so district_id 0 and an
            // empty district_name are sent.
            addressRequestUrl.put("district_id", areas[opt1][opt2][opt3].id)
            addressRequestUrl.put("district_name", areas[opt1][opt2][opt3].name)
            saveType = 2
            mViewModel.editInfo("address",addressRequestUrl.toString())
            false
        }
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .isRestoreItem(true)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20).build<Any>()
        // The three lists must stay aligned by index, which getCityData guarantees by building
        // them in one pass.
        pvOptions.setPicker(provinceInfos, citys, areas)//三级选择器
        pvOptions.show()
    }


    /**
     * 3、点击编辑年龄
     * */
    private val ages: MutableList<String> = ArrayList()


    /**
     * Nothing is written when the province is empty; an empty area drops the third part, giving
     * text like 江苏省,南京市.
     */
    internal fun setCity(provinceName: String, cityName: String, areaName: String) {
        if (provinceName.isNotEmpty()) {
            if (areaName.isNotEmpty()) {
                tvCity.text = "$provinceName,$cityName,$areaName"
            } else {
                tvCity.text = "$provinceName,$cityName"
            }
        }
    }

    private fun editAge() {
        // Rebuilt on every tap; 18..70 inclusive gives 53 entries, so index 0 is 18 and index 52
        // is 70.
        ages.clear()
        for (i in 18..70) {
            ages.add(i.toString())
        }
        val pvOptions = OptionsPickerBuilder(
            this
        ) { _: View?, opt1: Int, _: Int, _: Int ->
            //返回的分别是三个级别的选中位置
            saveType = 3
            // Kept as the selected string alongside the request.
            mAge = ages[opt1]
            mViewModel.editInfo("age",ages[opt1])
            false
        }
            .setTitleText("年龄选择").build<String>()
        pvOptions.setPicker(ages)
        pvOptions.show()
    }

    //从assets读取省市区数据
    private fun getCityData() {
        // The province list is parsed from the assets file city.json, using the closure's type for
        // the generic list.
        val gson = Gson()
        provinceInfos.addAll(
            gson.fromJson<List<ProvinceInfo>>(
                ResourceUtils.readAssets2String("city.json"),
                PersonalInfoEditActivityGetCityDataClosure().type
            )
        )
        // For every province this builds one city list and one list of area lists, appended at the
        // same index as the province.
        for (info in provinceInfos) {
            val cityList: MutableList<ProvinceInfo.City> = ArrayList()
            val areaList: MutableList<MutableList<ProvinceInfo.City.Area>> = ArrayList()
            for (city in info.city) {
                cityList.add(city)
                val cityAreas = ArrayList<ProvinceInfo.City.Area>()
                //没有地区时补一个空地区
                if (city.area.isEmpty()) {
                    // The placeholder keeps every city with at least one area, so the third picker
                    // column is never empty.
                    cityAreas.add(ProvinceInfo.City.Area(0, ""))
                } else {
                    cityAreas.addAll(city.area)
                }
                areaList.add(cityAreas)
            }
            citys.add(cityList)
            areas.add(areaList)
        }
        // Set only after all three lists are filled.
        mHasLoaded = true
    }

    //默认选中的省市区位置
    private fun getDefaultCity(): IntArray {
        // Starts as zeros, so any level whose name is not found stays at index 0; returns as soon
        // as the deepest match is found or a level has no match.
        val indexes = IntArray(3)
        for (i in provinceInfos.indices) {
            val info = provinceInfos[i]
            if ("江苏省" == info.name) {
                indexes[0] = i
                val cityList = info.city
                for (j in cityList.indices) {
                    val city = cityList[j]
                    if ("南京市" == city.name) {
                        indexes[1] = j
                        val area = city.area
                        for (k in area.indices) {
                            if ("雨花台区" == area[k].name) {
                                indexes[2] = k
                                return indexes
                            }
                        }
                        return indexes
                    }
                }
                return indexes
            }
        }
        return indexes
    }


    internal var mAge = ""
    /**
     * Obtained through ViewModelLazy with the two closure objects as its factory suppliers; it
     * supplies the upload-key request and result.
     */
    private val upheadViewModel: AppConfigInfoViewModel by ViewModelLazy(
        AppConfigInfoViewModel::class,
        PersonalInfoEditActivitySpecialInlinedViewModelsDefaultClosure2(this),
        PersonalInfoEditActivitySpecialInlinedViewModelsDefaultClosure(this)
    )

    /**
     * Created on first use and then shared for the activity's lifetime.
     */
    internal val upDialog by lazy {
        UploadDialog(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlAutor -> {
                editAutor()
            }
            R.id.flNickName -> {
                EditNickNameActivity.actionStart(this)
            }
            R.id.flSex -> {
                editSex()
            }
            R.id.flCity -> {
                editCity()
            }
            R.id.flAge -> {
                editAge()
            }
            R.id.flSignature -> {
                EditSignatureActivity.actionStart(this)
            }
            R.id.flIntroduction -> {
                EditIntroductionActivity.actionStart(this)
            }
            R.id.flProduction -> {
                // Opens the works list with mode 2 and the cached user's id.
                ProductionListActivity.actionStart(this,2,CacheUtils.getUserInfo()?.user_id!!)
            }
        }
    }


    companion object {
        /**
         * Starts this screen from any context with no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, PersonalInfoEditActivity::class.java)
            context.startActivity(intent)
        }
    }

}
