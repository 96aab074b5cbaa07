/*
 * Shows a form for adding or editing a shipping address and submits it through ShopViewModel.
 * actionStart packs a type flag and an optional existing address into the Intent, and initView
 * reads them back to choose the title and to prefill the fields and the id. Tapping the area field
 * parses city.json from assets once into three parallel lists that feed a three-column picker,
 * whose choice fills province, city and district. Save validates the inputs in order, then calls
 * editShopAddress, and the observer toasts the outcome and closes the screen on success.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ProvinceInfo
import com.elvobex.im.data.ShopAddressListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.ShopViewModel
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import kotlinx.android.synthetic.main.activity_receiver_address_edit.*
import unnamed.toast

/**
 *description :新增/编辑收货地址
 *
 */
class ReceiverAddressEditActivity : BaseActivity<ShopViewModel>() {

    companion object {
        private const val TYPE = "type"
        private const val DATA = "data"
        /**
         * type 1 gives the add title and any other value gives the edit title; data may be null
         * and is read back with getParcelableExtra.
         */
        fun actionStart(context: Context, type: Int, data: ShopAddressListBean.Data? = null) {
            val intent = Intent(context, ReceiverAddressEditActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(DATA, data)
            context.startActivity(intent)
        }
    }

    private var mHasLoaded = false
    /**
     * Address id sent with every save; it stays 0 when no existing address was passed in.
     */
    private var mId: Int = 0
    /**
     * Parallel lists: citys[p] holds the cities of provinceInfos[p] and areas[p][c] the districts
     * of citys[p][c], so the picker's three indices address all three lists consistently.
     */
    private val provinceInfos = mutableListOf<ProvinceInfo>()
    private val citys = mutableListOf<MutableList<ProvinceInfo.City>>()
    private val areas = mutableListOf<MutableList<MutableList<ProvinceInfo.City.Area>>>()
    /**
     * Region parts come from the prefill or the picker, which both set all three together, so save
     * checks only mCity.
     */
    private var mProvince: String = ""
    private var mCity: String = ""
    private var mDistrict: String = ""

    override fun layoutId(): Int = R.layout.activity_receiver_address_edit

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra(TYPE, 0)
        val addData: ShopAddressListBean.Data? = intent?.getParcelableExtra(DATA)
        if (type == 1) {
            setTitle("新增收货地址")
        } else {
            setTitle("编辑收货地址")
        }
        // Prefill happens only when an address was passed, whatever the type.
        if(addData!=null){
            mId=addData.id
            etConsignee.setText(addData.real_name)
            etPhone.setText(addData.phone)

            mProvince = addData.province
            mCity = addData.city
            mDistrict = addData.district
            tvArea.setText(addData.province + "," + addData.city + "," + addData.district)

            etAddress.setText(addData.detail)
            scDefault.isChecked = addData.is_default == 1
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // On success the screen closes; on error the message is toasted and the form stays open
        // for another try.
        mViewModel.editShopAddressResult.observe(this) {
            parseState(
                it, {
                    toast("设置成功")
                    finish()
                }, {
                    toast(it)
                }
            )
        }
    }

    override fun initListener() {
        super.initListener()
        tvArea.setOnClickListener {
            editCity()
        }

        tvSave.setOnClickListener {
            val consignee = etConsignee.text.toString()
            val phone = etPhone.text.toString()
            val address = etAddress.text.toString()
            val default = if (scDefault.isChecked) 1 else 0

            // Checks run in order and only the first failure is reported, e.g. an empty name with
            // a bad phone toasts only the name prompt.
            when {
                consignee.isEmpty() -> {
                    toast("请输入姓名")
                }
                !RegexUtils.isMobileSimple(phone) -> {
                    toast("请输入正确的手机号码")
                }
                mCity.isEmpty() -> {
                    toast("请设置地址")
                }
                address.isEmpty() -> {
                    toast("请输入详细地址")
                }
                else -> {
                    mViewModel.editShopAddress(
                        mId, consignee, phone, mProvince, mCity, mDistrict, address, default
                    )
                }
            }
        }
    }

    private fun editCity() {
        // City data is parsed on the first open only; getCityData appends to the lists, so running
        // it again would duplicate every province.
        if (!mHasLoaded) {
            getCityData()
        }

        val pvOptions = OptionsPickerBuilder(
            this, OnOptionsSelectListener { v, options1, option2, options3 ->
                mProvince = provinceInfos[options1].name
                // option2 indexes into the chosen province's city list and options3 into that
                // city's district list, matching how getCityData built them.
                mCity = citys[options1][option2].name
                mDistrict = areas[options1][option2][options3].name

                tvArea.setText("$mProvince,$mCity,$mDistrict")
                return@OnOptionsSelectListener false
            })
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .isRestoreItem(true)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20)
            .build<Any>()

        pvOptions.setPicker(provinceInfos, citys, areas)
        pvOptions.show()
    }

    private fun getCityData() {
        val gson = Gson()
        val provinctAll = ResourceUtils.readAssets2String("city.json")
        provinceInfos.addAll(gson.fromJson<List<ProvinceInfo>>(provinctAll,
            object : TypeToken<List<ProvinceInfo?>?>() {}.type))

        provinceInfos.forEach { provinceInfo ->
            val childCity1 = mutableListOf<ProvinceInfo.City>()
            val childArea1: MutableList<MutableList<ProvinceInfo.City.Area>> = mutableListOf()
            provinceInfo.city.forEach { city ->
                childCity1.add(city)
                val cityChildren = mutableListOf<ProvinceInfo.City.Area>()
                // A city with no districts gets one placeholder with an empty name, so the third
                // column is never empty and areas[p][c][0] exists; picking it leaves mDistrict
                // empty.
                if (city.area.isEmpty()) {
                    cityChildren.add(ProvinceInfo.City.Area(0, ""))
                } else {
                    cityChildren.addAll(city.area.toMutableList())
                }
                childArea1.add(cityChildren)
            }
            citys.add(childCity1)
            areas.add(childArea1)
        }

        // Set only after all three lists are filled.
        mHasLoaded = true
    }
}
