/*
 * Lets the user write a text post for one course, pick a city and attach either up to nine
 * pictures or one video, then publish it through EducationViewModel. The course id arrives in the
 * intent, and an OSS key is requested as soon as the view is built. The observer stores that key
 * in ossKeyBean, and the publish action needs it before any media can be uploaded. mImages holds
 * the chosen media, and mType records whether they are pictures (1) or a video (2), or marks a
 * text-only post (3) at publish time. Publishing uploads the media first, joins the returned paths
 * with commas and then calls publishCourseDynamic; the result observer closes the screen with
 * RESULT_OK or shows the error.
 */
package com.elvobex.im.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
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
import com.elvobex.im.viewmodel.EducationViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import com.xuexiang.xui.widget.picker.listener.OnOptionsSelectListener
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import kotlinx.android.synthetic.main.activity_issue_course_comment.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class IssueCourseCommentActivity : BaseActivity<EducationViewModel>(), View.OnClickListener {
    /**
     * Course id read from the intent extra; it is 0 when the caller passed none.
     */
    private var mCourseId = 0
    /**
     * Grid footer showing the add icon; it is hidden once the picture or video limit is reached
     * and shown again after a removal.
     */
    private lateinit var footView: View
    var ossKeyBean: OssKeyBean? = null
    /**
     * First picker level, filled from the assets file only once by getCityData.
     */
    private val provinceInfos: MutableList<ProvinceInfo> = ArrayList()
    /**
     * Second picker level: citys[i] holds the cities of provinceInfos[i], so both lists share
     * indices.
     */
    private val citys: MutableList<MutableList<ProvinceInfo.City>> = java.util.ArrayList()
    /**
     * Media kind: 1 for pictures and 2 for video, both set from the bottom sheet position plus
     * one, and 3 for a post without media, set only when publishing.
     */
    private var mType = 0
    override fun layoutId(): Int {
        return R.layout.activity_issue_course_comment
    }

    /**
     * Selected city, seeded from the cached user info and replaced by the picker; an empty name
     * blocks publishing.
     */
    private var mCurCityId = 0
    private var mCurCityName: String = ""
    /**
     * Guards getCityData so the asset is parsed and the lists are appended only on the first
     * picker opening.
     */
    private var mHasLoaded = false
    /**
     * Chosen media, in the same order as the adapter rows; its size drives the footer visibility
     * and the limits of 9 pictures or 1 video.
     */
    private val mImages: MutableList<ImageViewInfo> = ArrayList()
    private val mNineImageAdapter: NineImageAdapter by lazy {
        NineImageAdapter()
    }
    //上传头像ViewModel
    private val upheadViewModel: AppConfigInfoViewModel by viewModels()
    private val upDialog: UploadDialog by lazy {
        UploadDialog(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        title = "动态发布"
        mCourseId = intent.getIntExtra(COURSE_ID, 0)
        // Requested early so the key is usually stored by createObserver before the user taps
        // publish.
        upheadViewModel.getOssKey()
        CacheUtils.getUserInfo()?.let {
            mCurCityId = it.curCityId
            // The label takes the raw cached name, while the field falls back to a placeholder, so
            // the empty-city check passes when the cache has no name.
            mCurCityName = it.curCityName ?: "我的位置"
            tvLocation.text = it.curCityName
        }

        val manager = GridLayoutManager(this, 3)

        val inflater = LayoutInflater.from(this)
        footView = inflater.inflate(R.layout.layout_image, null)
        val ivImg = footView.findViewById<ImageView>(R.id.ivImg)
        ivImg.showNormalImage(R.drawable.ic_pucture_add)
        mNineImageAdapter.addFooterView(footView)
        mNineImageAdapter.footerViewAsFlow = true
        rlImg.init(manager, mNineImageAdapter)
        // Turned off so the grid scrolls with its parent rather than on its own.
        rlImg.isNestedScrollingEnabled = false

        footView.setOnClickListener {
            //点击加号，若图片list为空，意味着是图片或者视频类型还没被设置
            if (mImages.isEmpty()) {
                //底部弹窗选择类型
                showBottomDialog()
            } else {
                // With media already chosen the kind is fixed, so the picker for that kind opens
                // directly and no type is asked.
                if (mType == 1) {
                    selectPicture()
                } else {
                    selectVideo()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        tvLocation.setOnClickListener(this)
        mNineImageAdapter.setNbOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.ivClose -> {
                    // The backing list and the adapter are trimmed at the same index to keep
                    // positions aligned; after the last item goes, the next footer tap asks for
                    // the kind again.
                    mImages.removeAt(i)
                    mNineImageAdapter.removeAt(i)
                    if (mImages.size < 9) {
                        footView.visibility = View.VISIBLE
                    }
                }
            }
        }
        mNineImageAdapter.setNbOnItemClickListener { _, _, i ->
            if (mType == 1) startPreviewImg(i) else {
                VideoPlayingActivity.actionStart(this, mImages[0].mUrl)
            }
        }
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        upheadViewModel.ossKeyInfo.observe(this) {
            parseState(it, {
                // Stored only on success; until then media posts cannot be uploaded.
                ossKeyBean = it
            })
        }

        mViewModel.publishCourseDynamicResult.observe(this) {
            parseState(it, {
                // The launching fragment gets RESULT_OK for its request code 1 and the screen
                // closes; on failure the screen stays open with the message.
                setResult(RESULT_OK)
                finish()
            }, {
                toast(it)
            })
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.action_save).title = "发布"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_save) {
            val content = etContent.text.toString()
            if (content.isEmpty()) {
                toast("内容不能为空")
                return true
            }
            if (mCurCityName.isEmpty()) {
                toast("请选择你所在的城市")
                return true
            }
            // Media posts upload first and publish from the success callback; mType keeps the 1 or
            // 2 chosen earlier.
            if (mImages.isNotEmpty()) {
                val list: MutableList<String> = java.util.ArrayList()
                for (i in 0..mImages.size - 1) {
                    list.add(mImages[i].mUrl)
                }
                // Without a stored key no upload starts and the tap does nothing further.
                if (ossKeyBean != null) {
                    upDialog.show(300)
                    //执行上传操作
                    OssUpUtils(this@IssueCourseCommentActivity, ossKeyBean!!).upImagesPath(
                        mType,
                        list,
                        object : OssUpListener {
                            override fun onUping(l: Long, completeProgress: Long) {
                                // Percent of bytes sent: for example, 512 of 2048 gives 0.25 times
                                // 100, which is 25.
                                upDialog.setProcess(((1.0f * completeProgress / l) * 100).toInt())
                            }

                            override fun onUpSucc(mutableList: MutableList<String>) {
                                upDialog.dissmis()

                                // Returned paths are joined with commas: for a and b the loop
                                // builds ",a,b", and drop(1) removes the leading comma to give
                                // "a,b".
                                var imgList = ""
                                if (mutableList.size == 1) {
                                    imgList = mutableList[0]
                                } else {
                                    for (item in mutableList) {
                                        imgList += ",$item"
                                    }
                                    imgList = imgList.drop(1)
                                }
                                mViewModel.publishCourseDynamic(
                                    content,
                                    imgList,
                                    mCurCityName,
                                    mCurCityId,
                                    mType,
                                    mCourseId
                                )

                            }

                            override fun onUpError(msg: String?) {
                                // The dialog closes and nothing is published, so the user can tap
                                // publish again.
                                upDialog.dissmis()
                            }

                        })

                }
            } else {
                // A post with no media is sent as kind 3 with an empty image list, skipping the
                // upload.
                mType = 3
                mViewModel.publishCourseDynamic(
                    content,
                    "",
                    mCurCityName,
                    mCurCityId,
                    mType,
                    mCourseId
                )
            }
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLocation -> {
                getCity()
            }
        }
    }

    private fun getCity() {
        // City data is parsed on the first opening only; later openings reuse the filled lists.
        if (!mHasLoaded) {
            getCityData()
        }

        //条件选择器
        val pvOptions: OptionsPickerView<Any> =
            OptionsPickerBuilder(this, OnOptionsSelectListener { view, i, i1, i2 ->
                mCurCityId = citys[i][i1].id
                // Only the first two picker indices are used: province index i selects the list in
                // citys, and i1 selects the city within it.
                mCurCityName = citys[i][i1].name
                tvLocation.text = mCurCityName
                //返回的分别是三个级别的选中位置
                false
            })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .isRestoreItem(true) //切换时，是否还原到默认位置
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .build<Any>()
        pvOptions.setPicker(provinceInfos, citys)
        pvOptions.show()

    }

    private fun getCityData() {
        val gson = Gson()
        val json = ResourceUtils.readAssets2String("city.json")
        val listType = object : TypeToken<List<ProvinceInfo>>() {}.type
        // Parsed with a TypeToken because a generic list type cannot be passed to Gson as a plain
        // class.
        provinceInfos.addAll(gson.fromJson(json, listType))
        for (i in provinceInfos.indices) {
            // Each province's cities are copied into a new list so citys lines up with
            // provinceInfos by index.
            val cityList: ArrayList<ProvinceInfo.City> = java.util.ArrayList()
            for (c in provinceInfos[i].city) {
                cityList.add(c)
            }
            citys.add(cityList)
        }
        mHasLoaded = true
    }

    private fun showBottomDialog() {
        BottomSheet.BottomListSheetBuilder(this)
            .setTitle("选择类型")
            .addItem("图片")
            .addItem("视频")
            .setIsCenter(true)
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                mType = (position + 1)
                // Position 0 gives kind 1 (pictures) and position 1 gives kind 2 (video); the
                // picker opens only after the permission check.
                initPermission()
                dialog.dismiss()
            }.build().show()
    }
    /**
     * 拍照权限检测
     */
    private fun initPermission() {
        // Storage and camera permissions are all required because both pickers offer the camera;
        // if any is refused, only a hint is shown and no picker opens.
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .callback { isAllGranted, granted, deniedForever, denied ->
                if (isAllGranted) {
                    if (mType == 1) {
                        selectPicture()
                    } else {
                        selectVideo()
                    }
                } else {
                    toast("请同意相关权限")
                }

            }.request()
    }

    //放大预览图片
    private fun startPreviewImg(position: Int) {
        // Bounds are refreshed on each preview because the grid may have scrolled or changed since
        // the last one.
        computeBoundsBackward()
        val builder = PreviewBuilder.from(this)
            .setImgs(mImages)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
        builder.start()
    }

    private fun computeBoundsBackward() {
        val size = mImages.size
        if (size > 0) {
            // Each mImages entry takes the on-screen rectangle of its thumbnail at the same
            // adapter position, and the preview builder receives these along with the list.
            for (i in 0 until size) {
                val itemView: ImageView =
                    mNineImageAdapter.getViewByPosition(i, R.id.ivImg) as ImageView
                val bounds = Rect()
                itemView.getGlobalVisibleRect(bounds)
                mImages[i].mBounds = bounds
            }
        }
    }

    /**拍照选择图片
     *
     */
    private fun selectPicture() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE) // 单选or多选
            .isCamera(true) // 是否显示拍照按钮
            .isPreviewImage(true) //预览图片
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .isCompress(true) //是否压缩
            .compressQuality(90)
            .minimumCompressSize(500) // 小于多少kb的图片不压缩
            .maxSelectNum(9) // 最大图片选择数量 int
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    // Results are appended to the current pictures and stop at nine; the rest of
                    // that selection is dropped with a hint, so 7 held plus 4 picked keeps only 2
                    // of the new ones.
                    for (localMedia in result) {
                        //判断是否超过9张
                        if (mImages.size == 9) {
                            toast("最多只能选取9张图片")
                            break
                        }
                        // The compressed file path is stored, since compression is enabled above.
                        val imageViewInfo = ImageViewInfo(localMedia.compressPath)
                        mImages.add(imageViewInfo)
                    }
                    if (mImages.size == 9) {
                        footView.visibility = View.GONE
                    }
                    //设置img类型，决定mImages里面放的数据，图片实体类或者视频实体类
                    mNineImageAdapter.setType(1)
                    // The adapter type is set to pictures before the list is handed over, so rows
                    // render as images.
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {}
            })

    }

    /**选择视频
     * 拍摄或者选择已有的，只支持选择单个
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE) // 单选or多选
            .isCamera(true) // 是否显示拍照按钮
            .isPreviewVideo(true) //预览视频
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .maxSelectNum(1) // 最大图片选择数量 int
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    //只有一个视频，因此result list中只可能有一个数据
                    val imageViewInfo =
                        ImageViewInfo(result[0].realPath)
                    // Only the first result is read because selection is single with a maximum of
                    // one; the real path is used since no compression is set here.
                    mImages.add(imageViewInfo)
                    // One video fills the post, so the footer hides and no further media can be
                    // added until it is removed.
                    if (mImages.size == 1) {
                        footView.visibility = View.GONE
                    }
                    //设置img类型，决定mImages里面放的数据，图片实体类或者视频实体类
                    mNineImageAdapter.setType(2)
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {}
            })
    }
    companion object {
        private const val COURSE_ID = "course_id"
        /**
         * Starts from a fragment with request code 1, so that fragment receives the result set
         * after a successful publish.
         */
        fun actionStartForResult(fragment: Fragment, courseId: Int) {
            val intent = Intent(fragment.context, IssueCourseCommentActivity::class.java)
            intent.putExtra(COURSE_ID, courseId)
            fragment.startActivityForResult(intent, 1)
        }
    }
}
