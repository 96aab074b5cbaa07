/*
 * Lets the user publish a short video post with a text, one video and a city. Adding a video first
 * needs storage and camera permissions; the video is picked from the gallery or camera, rejected
 * if longer than 60 seconds, and shown in a three-column grid whose add tile hides once a video is
 * chosen. The city comes from the cached user profile or from a two-level picker filled from the
 * bundled city.json asset. On the publish action the inputs are checked, the video is uploaded
 * with the OSS key requested at startup while a progress dialog shows, and the returned URL is
 * passed to addDynamic. Success shows a toast and closes the screen.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.ProvinceInfo
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.interfaces.OssUpListener
import com.elvobex.im.ui.adapter.NineImageAdapter
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.utils.OssUpUtils
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.LiveViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

import kotlinx.android.synthetic.main.activity_publish_short_video.*

import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class PublishShortVideoActivity : BaseActivity<LiveViewModel>() {

    /**
     * Add tile used as the adapter footer; it is visible only while mImages is empty.
     */
    private lateinit var footView: View

    /**
     * Filled by the ossKeyInfo observer; until it arrives, the publish action passes validation
     * but starts no upload.
     */
    private var ossKeyBean: OssKeyBean? = null
    private val upheadViewModel: AppConfigInfoViewModel by viewModels()
    private var mCurCityId = 0
    /**
     * Starts empty so publishing is refused until a city comes from the cached user or the picker.
     */
    private var mCurCityName: String = ""
    /**
     * Guards getCityData, which appends to the lists below, so a second load would duplicate every
     * province.
     */
    private var mHasLoaded: Boolean = false

    /**
     * Parallel to citys: citys[i] holds the cities of provinceInfos[i], and the picker's two
     * indexes rely on that pairing.
     */
    private val provinceInfos = mutableListOf<ProvinceInfo>()//仅提取省份数据
    private val citys = mutableListOf<MutableList<ProvinceInfo.City>>()// 仅提取城市数据

    private val mNineImageAdapter: NineImageAdapter by lazy { NineImageAdapter() }

    /**
     * Selected video paths, kept in the same order as the adapter items so one position indexes
     * both.
     */
    private val mImages = mutableListOf<ImageViewInfo>()

    private val upDialog by lazy { UploadDialog(this) }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, PublishShortVideoActivity::class.java))
        }
    }

    override fun layoutId(): Int = R.layout.activity_publish_short_video

    override fun initView(savedInstanceState: Bundle?) {
        title = "上传短视频"
        // Requested at startup so the upload key is usually ready by the time the user publishes.
        upheadViewModel.getOssKey()
        val user: UserInfoBean.UserInfo? = CacheUtils.getUserInfo()
        if (user != null) {
            mCurCityId = user!!.curCityId
            // Falls back to a non-empty label when the profile has no city name, so the city check
            // in publish passes.
            mCurCityName = user!!.curCityName ?: "我的位置"
            tvLocation.setText(user!!.curCityName)
        }
        val manager: GridLayoutManager = GridLayoutManager(this, 3)
        val inflater = LayoutInflater.from(this)
        footView= inflater.inflate(R.layout.layout_image, null)
        val ivAdd: ImageView = footView.findViewById(R.id.ivImg)
        ivAdd.showNormalImage(R.drawable.ic_pucture_add)
        mNineImageAdapter.addFooterView(footView)
        mNineImageAdapter.footerViewAsFlow = true
        rlImg.init(manager,mNineImageAdapter)
        rlImg.isNestedScrollingEnabled = false
        // All three permissions must be granted; a partial grant only shows a toast and opens no
        // picker.
        footView.setOnClickListener {
            PermissionUtils.permission(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            ).callback(PermissionUtils.SingleCallback { isAllGranted, granted, deniedForever, denied ->
                if (isAllGranted) {
                    selectVideo()
                } else {
                    toast("请同意相关权限")
                }
            }).request()

        }

    }

    override fun initListener() {
        super.initListener()
        mNineImageAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivClose) {
                // Removes from both lists at the same position to keep them aligned; the add tile
                // returns once no video is left.
                mImages.removeAt(position)
                mNineImageAdapter.removeAt(position)
                if (mImages.size < 1) footView.visibility = View.VISIBLE
            }
        }
        // Any tap plays the first video, since the add tile hides after one is chosen.
        mNineImageAdapter.setNbOnItemClickListener { adapter, view, position ->
            VideoPlayingActivity.actionStart(this, mImages[0].mUrl)
        }
        tvLocation.setOnClickListener {
            getCity()
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        upheadViewModel.ossKeyInfo.observe(this){
            // Only the success branch is handled; a failed key request leaves ossKeyBean null.
            resultState -> parseState(resultState,{
            ossKeyBean = it
        })
        }
        mViewModel.addDynamicResult.observe(this) { resultState ->
            parseState(resultState, {
                toast("发布成功")
                finish()
            }, {
                toast(it)
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        val itemSave: MenuItem = menu.findItem(R.id.action_save)
        itemSave.setTitle("发布")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // Checks run in order (text, then video, then city), and only the first failure is
                // shown.
                val content = etContent.text.toString()
                if (content.isEmpty()) {
                    toast("内容不能为空")
                } else if (mImages.isEmpty())
                    toast("请选择视频")
                else if (mCurCityName.isEmpty()) {
                    toast("请选择你所在的城市")
                } else {
                    //视频
                    val imagePaths = mutableListOf<String>()
                    mImages.forEach {
                        imagePaths.add(it.mUrl)
                    }
                    ossKeyBean?.let {
                        upDialog.show(300)
                        OssUpUtils(this, it).upImagesPath(2,
                            imagePaths, object : OssUpListener {
                                override fun onUping(total: Long, preload: Long) {
                                    // Multiplying by 1f makes the division floating point; for
                                    // example preload 30 and total 120 give 0.25, then 25 percent.
                                    upDialog.setProcess(
                                        (preload * (1f) / total * 100).toInt()
                                    )
                                }

                                override fun onUpSucc(urls: MutableList<String>) {
                                    upDialog.dissmis()
                                    var url: String = ""
                                    // One URL is used as is; for several, e.g. ["a","b"], the loop
                                    // builds ",a,b" and drop(1) removes the leading comma to give
                                    // "a,b".
                                    if (urls.size == 1)
                                        url = urls[0]
                                    else {
                                        var urlss = ""
                                        urls.forEach {
                                            urlss += ",$it"
                                        }
                                        url = urlss.drop(1)
                                    }
                                    mViewModel.addDynamic(
                                        1,
                                        content,
                                        url,
                                        mCurCityName
                                    )
                                }

                                // Only closes the dialog; no message is shown and the user can tap
                                // publish again.
                                override fun onUpError(msg: String) {
                                    upDialog.dissmis()
                                }
                            })
                    }

                }
            }
            else -> {
            }
        }
        // Returns true for every item, including ones not handled above.
        return true
    }


    /**
     * Opens the gallery for a single video, with camera capture and video preview enabled.
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isPreviewVideo(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    // Single selection mode, so only the first result is read.
                    val path = result[0].realPath
                    // Duration is whole seconds after truncation, so a 60.9 s clip passes and a 61
                    // s clip is rejected.
                    if (getVideoDuration(path) > 60) {
                        toast("视频长度不能超过60秒")
                        return
                    }
                    val imageViewInfo = ImageViewInfo(path)
                    mImages.add(imageViewInfo)
                    // Hides the add tile after the first video so no second one can be added.
                    if (mImages.size == 1) {
                        footView.visibility = View.GONE
                    }
                    mNineImageAdapter.setType(2)
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {}
            })

    }

    /**
     * Parses the city asset on the first call only, then builds a new picker on each call.
     */
    private fun getCity() {
        if (!this.mHasLoaded) {
            getCityData()
        }

        val cityPickerView = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { v, options1, option2, options3 ->
                mCurCityId = citys[options1][option2].id
                mCurCityName = citys[options1][option2].name
                tvLocation.setText(mCurCityName)
                false

            }).apply {
            setTitleText("城市选择")
            setDividerColor(Color.BLACK)
            isRestoreItem(true)
            setTextColorCenter(Color.BLACK)
            setContentTextSize(20)
        }.build<Any>()
        cityPickerView.run {
            this.setPicker(this@PublishShortVideoActivity.provinceInfos, this@PublishShortVideoActivity.citys)
            show()
        }
    }

    private fun getCityData() {
        val gson = Gson()
        // Reads the asset as text; the TypeToken gives Gson the generic List<ProvinceInfo> type,
        // which a plain class literal cannot express.
        val str = ResourceUtils.readAssets2String("city.json")
        val data: List<ProvinceInfo> = gson.fromJson(
            str, object : TypeToken<List<ProvinceInfo>>() {
            }.type
        )

        provinceInfos.addAll(data)
        // Appends one city list per province in the same order as provinceInfos, keeping the
        // picker's two levels aligned.
        for (provinceInfo in provinceInfos) {
            val cities = provinceInfo.city
            val mutableList = mutableListOf<ProvinceInfo.City>()
            for (city in cities) {
                mutableList.add(city)
            }
            this.citys.add(mutableList)
        }
        this.mHasLoaded = true
    }

    /**
     * Reads the duration metadata in milliseconds and divides by 1000 with integer truncation; if
     * the key is missing, "0" is parsed and 0 passes the length check.
     */
    private fun getVideoDuration(videoPath: String): Int {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        return Integer.parseInt(
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
        ) / 1000
    }

}
