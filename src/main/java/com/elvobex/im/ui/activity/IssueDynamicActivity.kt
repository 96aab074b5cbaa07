/*
 * Publishes a user post made of text, an optional topic, an optional city, an optional link card
 * and either up to nine images or one video. Picked media paths are kept in mImages and mirrored
 * in a grid adapter whose footer tile adds more. On publish, media are first uploaded with
 * OssUpUtils, using the key that the config view model delivers after initView requests it. The
 * returned URLs are then passed to MainViewModel.issueDynamic. City options are parsed lazily from
 * a bundled JSON asset, and a topic comes either from the tag row or from TopicListActivity
 * through onActivityResult.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.MainTopicBean
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.ProvinceInfo
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.interfaces.OssUpListener
import com.elvobex.im.ui.adapter.FlowTopicTagAdapter1
import com.elvobex.im.ui.adapter.NineImageAdapter
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.utils.OssUpUtils
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MainViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import kotlinx.android.synthetic.main.activity_issue_dynamic.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class IssueDynamicActivity : BaseActivity<MainViewModel>(), View.OnClickListener {

    /**
     * Media kind of the post: 0 before a choice, 1 for images and 2 for video (bottom sheet
     * position + 1), forced to 3 when publishing without media.
     */
    private var mType = 0
    /**
     * Guards getCityData so the parsed city lists are filled only once and never duplicated.
     */
    private var mHasLoaded = false
    /**
     * Starts empty, so publishing is blocked until a cached user city or a picker choice sets it.
     */
    private var mCurCityName: String = ""
    private var mCurCityId: Int = 0

    /**
     * Local paths of the picked media; indexes must match the adapter rows, since removal, preview
     * and bounds all use the same position for both.
     */
    private val mImages = mutableListOf<ImageViewInfo>()

    /**
     * provinceInfos and citys are parallel: citys[i] holds the cities of provinceInfos[i], which
     * is the pairing the two-level picker relies on.
     */
    private val provinceInfos = mutableListOf<ProvinceInfo>()
    private val citys = mutableListOf<MutableList<ProvinceInfo.City>>()

    private val mNineImageAdapter by lazy { NineImageAdapter() }

    private val upheadViewModel: AppConfigInfoViewModel by viewModels()

    /**
     * Add-media tile shown after the last grid cell; hidden when the media limit is reached.
     */
    private lateinit var footView: View

    internal val upDialog: UploadDialog by lazy { UploadDialog(this) }
    /**
     * Filled only by the ossKeyInfo observer; uploads start only once it is non-null.
     */
    internal var ossKeyBean: OssKeyBean? = null

    //链接
    internal var mLinkTitle = ""
    /**
     * Link fields are sent with every publish call, empty unless the link dialog assigned them.
     */
    private var mLinkAddress = ""
    internal var mLinkImageUrl = ""
    internal var mAddLinkDialog: MaterialDialog? = null

    //话题
    internal val mTopicAdapter by lazy { FlowTopicTagAdapter1(this) }
    internal val mTopicList = mutableListOf<MainTopicBean.Topic>()
    /**
     * Topic sent with the post; empty when none was chosen.
     */
    private var mTopicTitle = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("动态发布")
        initFlowLayout()
        // Requested early so the upload key is likely present by the time the user taps publish.
        upheadViewModel.getOssKey()
        // Defaults the location to the cached user city; without cached info the name stays empty
        // and publish asks for a city.
        CacheUtils.getUserInfo()?.run {
            mCurCityId = curCityId
            mCurCityName = curCityName ?: "我的位置"
            tvLocation.text = curCityName
        }
        val layoutManager = GridLayoutManager(this, 3)
        val inflater = LayoutInflater.from(this)
        footView = inflater.inflate(R.layout.layout_image, null)
        val ivImg: ImageView = footView.findViewById(R.id.ivImg)
        ivImg.showNormalImage(R.drawable.ic_pucture_add)
        mNineImageAdapter.addFooterView(footView)
        mNineImageAdapter.footerViewAsFlow = true
        rlImg.init(layoutManager, mNineImageAdapter)
        rlImg.isNestedScrollingEnabled = false
        // The first tap asks for a media type; later taps reuse mType, so one post never mixes
        // images and video.
        footView.setOnClickListener {
            //追加添加图片
            if (mImages.isEmpty()) {
                showBottomDialog()
            } else {
                if (mType == 1) {
                    selectPicture()
                } else {
                    selectVideo()
                }
            }
        }
        mViewModel.getMainTopic()
    }

    override fun initListener() {
        super.initListener()
        tvLocation.setOnClickListener(this)
        tvLink.setOnClickListener(this)
        mNineImageAdapter.setNbOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivClose -> {
                    // Removes from the list and the adapter at the same position to keep them
                    // aligned, then shows the add tile again below nine items.
                    mImages.removeAt(position)
                    mNineImageAdapter.removeAt(position)
                    if (mImages.size < 9)
                        footView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
        // For images, opens the preview at the tapped index; for video, there is only one item, so
        // index 0 is played.
        mNineImageAdapter.setNbOnItemClickListener { _, _, position ->
            if (mType == 1) {
                startPreviewImg(position)
            } else {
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
        // Stores the upload key when the request succeeds; other results go to parseState's
        // default handling.
        upheadViewModel.ossKeyInfo.observe(
            this,
            Observer { resultState ->
                parseState(resultState, { data ->
                    this.ossKeyBean = data
                })
            })
        mViewModel.issueDynamicResult.observe(this, Observer { resultState ->
            parseState(resultState, IssueDynamicActivityCreateObserverClosure2x1(this), IssueDynamicActivityCreateObserverClosure2x2)
        })
        mViewModel.mainTopicBeans.observe(this, Observer { resultState ->
            parseState(resultState, IssueDynamicActivityCreateObserverClosure3x1(this), IssueDynamicActivityCreateObserverClosure3x2)
        })
    }


    /**
     * Reuses the save menu, renamed to the publish label.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.action_save).title = "发布"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val content = etContent.text.toString()
            // Checks run in order: text first, then city, then the media branch; the first failing
            // check shows its toast and stops.
            when {
                content.isEmpty() -> toast("内容不能为空")
                mCurCityName.isEmpty() -> toast("请选择你所在的城市")
                mImages.isNotEmpty() -> {
                    //发布带图的
                    val mUrls: MutableList<String> = ArrayList()
                    // Collects local paths in grid order, so uploaded URLs follow the order shown
                    // to the user.
                    for (i in 0..mImages.size - 1) {
                        mUrls.add(mImages[i].mUrl)
                    }
                    ossKeyBean?.let {
                        upDialog.show(300)
                        OssUpUtils(this@IssueDynamicActivity, it).upImagesPath(
                            mType, mUrls,
                            object : OssUpListener {
                                override fun onUping(totalSize: Long, currentSize: Long) {
                                    // Percentage of bytes sent, e.g. 512 of 2048 bytes gives 0.25
                                    // × 100 = 25.
                                    upDialog.setProcess((1.0f * currentSize / totalSize * 100).toInt())
                                }

                                override fun onUpSucc(urls: MutableList<String>) {
                                    upDialog.dissmis()
                                    // Builds a comma-separated URL string: ["a","b"] becomes
                                    // ",a,b" and drop(1) removes the leading comma, giving "a,b";
                                    // a single URL is used as is.
                                    var url = ""
                                    if (urls.size == 1) {
                                        url = urls[0]
                                    } else {
                                        urls.forEach {
                                            url += ",$it"
                                        }
                                        url = url.drop(1)
                                    }
                                    // Sends the post only after all uploads succeed, passing the
                                    // joined URLs and the current link and topic fields.
                                    mViewModel.issueDynamic(
                                        content,
                                        url,
                                        mCurCityName,
                                        mCurCityId,
                                        mType,
                                        mLinkAddress,
                                        mLinkTitle,
                                        mLinkImageUrl,
                                        mTopicTitle
                                    )

                                }

                                override fun onUpError(msg: String) {
                                    upDialog.dissmis()
                                }
                            })
                    }
                }
                else -> {
                    //发布不带图的
                    mType = 3
                    mViewModel.issueDynamic(
                        content,
                        "",
                        mCurCityName,
                        mCurCityId,
                        mType,
                        mLinkAddress,
                        mLinkTitle,
                        mLinkImageUrl,
                        mTopicTitle
                    )
                }
            }
        }
        return true
    }


    companion object {
        /**
         * Request code that onActivityResult matches to the topic list result.
         */
        private const val TOPIC_CODE = 0x01

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, IssueDynamicActivity::class.java))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLocation -> {
                getCity()
            }
            R.id.tvLink -> {
                showAddLinkDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mAddLinkDialog?.dismiss()
    }

    private fun getCity() {
        // City data is parsed on the first picker open only.
        if (!mHasLoaded) {
            getCityData()
        }
        //条件选择器
        val optionsPickerView = OptionsPickerBuilder(this) { v, options1, options2, options3 ->
            mCurCityId = citys[options1][options2].id
            mCurCityName = citys[options1][options2].name
            tvLocation.text = mCurCityName
            false
        }
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .isRestoreItem(true)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .build<Any>()
        optionsPickerView.setPicker(provinceInfos, citys)
        optionsPickerView.show()
    }

    private fun getCityData() {
        val gson = Gson()
        // Parses the whole asset into provinces with a Gson TypeToken, since a generic list type
        // cannot be given as a plain class.
        provinceInfos.addAll(
            gson.fromJson(
                ResourceUtils.readAssets2String("city.json"),
                object : TypeToken<MutableList<ProvinceInfo>>() {}.type
            )
        )

        // Copies each province's cities into a separate list at the same index, building the
        // second picker level.
        provinceInfos.forEach { itt ->
            val citilist = mutableListOf<ProvinceInfo.City>()
            itt.city.forEach { itc ->
                citilist.add(itc)
            }
            citys.add(citilist)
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
                mType = position + 1
                initPermission()
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun initPermission() {
        // The picker opens only if all three permissions are granted; otherwise a toast asks for
        // them and mType keeps the chosen value.
        PermissionUtils.permission(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        ).callback { isAllGranted, _, _, _ ->
            if (isAllGranted) {
                if (mType == 1)
                    selectPicture()
                else
                    selectVideo()
            } else {
                toast("请同意相关权限")
            }
        }.request()
    }


    private fun startPreviewImg(position: Int) {
        // Must run before the preview starts, so each ImageViewInfo carries its thumbnail's
        // on-screen rectangle.
        computeBoundsBackward()
        PreviewBuilder.from(this)
            .setImgs(mImages)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }


    private fun computeBoundsBackward(): Unit {
        val childCount = mImages.size
        if (childCount > 0) {
            // Reads the ivImg view of each grid row and stores its global visible rectangle in the
            // matching list entry.
            for (i in 0..childCount - 1) {
                val view = mNineImageAdapter.getViewByPosition(i, R.id.ivImg) as ImageView
                val bounds: Rect = Rect()
                view.getGlobalVisibleRect(bounds)
                mImages[i].mBounds = bounds
            }
        }
    }

    private fun selectPicture() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE)
            .isCamera(true)
            .isPreviewImage(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCompress(true)//是否压缩
            .compressQuality(90)
            .minimumCompressSize(500)//支持的最小压缩图片kb
            .maxSelectNum(9) //支持的最大图片选择
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Caps the combined total at nine: with 6 already picked and 5 returned, 3 are
                // added, the toast shows and the loop stops.
                override fun onResult(result: MutableList<LocalMedia>) {
                    // 结果回调
                    for (localMedia in result) {
                        if (mImages.size == 9) {
                            toast("最多只能选取9张图片")
                            break
                        }
                        // Uses the compressed file path because compression is enabled for this
                        // picker.
                        mImages.add(ImageViewInfo(localMedia.compressPath))
                    }
                    if (mImages.size == 9) {
                        footView.visibility = View.GONE
                    }
                    // Resets the adapter to the full list in image mode, so existing and new items
                    // are shown together.
                    mNineImageAdapter.setType(1)
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {

                }
            })
    }

    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isPreviewVideo(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Only the first result is taken, matching single selection, and its real file
                // path is stored.
                override fun onResult(result: MutableList<LocalMedia>) {
                    // 结果回调
                    mImages.add(ImageViewInfo(result[0].realPath))
                    // A video post holds one item, so the add tile is hidden as soon as a video is
                    // added.
                    if (mImages.size == 1) {
                        footView.visibility = View.GONE
                    }
                    mNineImageAdapter.setType(2)
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {

                }
            })
    }

    private fun showAddLinkDialog() {
        // The dialog and its views are built once and cached; later calls only show it again, so
        // typed text and the chosen cover persist.
        if (mAddLinkDialog == null) {
            val dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_add_link, null)
            mAddLinkDialog = MaterialDialog.Builder(this).customView(dialogView, true).build()
            val tvCancel: TextView = dialogView.findViewById(R.id.tvCancel)
            val etTitle: EditText = dialogView.findViewById(R.id.etTitle)
            val etAddress: EditText = dialogView.findViewById(R.id.etAddress)
            val tvSave: TextView = dialogView.findViewById(R.id.tvSave)
            val rlLinkImg: RecyclerView = dialogView.findViewById(R.id.rlLinkImg)
            val layoutManager = GridLayoutManager(this, 3)
            val linkImgMFooteView = LayoutInflater.from(this).inflate(R.layout.layout_image, null)
            val ivLinkImg: ImageView = linkImgMFooteView.findViewById(R.id.ivImg)
            ivLinkImg.showNormalImage(R.drawable.ic_pucture_add)
            val linkImgAdapter = NineImageAdapter()
            linkImgAdapter.addFooterView(linkImgMFooteView)
            linkImgAdapter.footerViewAsFlow = true
            rlLinkImg.init(layoutManager, linkImgAdapter)
            rlLinkImg.isNestedScrollingEnabled = false
            // Cover image list captured by the dialog's listeners; it lives as long as the cached
            // dialog.
            val linkImages = mutableListOf<ImageViewInfo>()
            linkImgMFooteView.setOnClickListener {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isPreviewImage(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)//是否压缩
                    .compressQuality(90)
                    .minimumCompressSize(500)//支持的最小压缩图片kb
                    .maxSelectNum(1) //支持的最大图片选择
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            // 结果回调
                            for (localMedia in result) {
                                // Allows a single cover in total: once one exists, further picks
                                // are refused with a toast.
                                if (linkImages.size == 1) {
                                    toast("最多只能选取1张图片")
                                    break
                                }
                                linkImages.add(ImageViewInfo(localMedia.compressPath))
                            }
                            if (linkImages.size == 1) {
                                linkImgMFooteView.visibility = View.GONE
                            }
                            linkImgAdapter.setType(1)
                            linkImgAdapter.setList(linkImages)
                        }

                        override fun onCancel() {

                        }
                    })
            }
            // Removing the cover makes the add tile visible again, so a new cover can be picked.
            linkImgAdapter.setNbOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivClose -> {
                        linkImages.removeAt(position)
                        adapter.removeAt(position)
                        if (linkImages.size < 1)
                            linkImgMFooteView.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
            linkImgAdapter.setNbOnItemClickListener { _, _, position ->
                PreviewBuilder.from(this)
                    .setImgs(linkImages)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
            tvCancel.setOnClickListener {
                mAddLinkDialog?.dismiss()
            }
            tvSave.setOnClickListener {
                // The typed values are stored before validation, so they are kept even when a
                // check below fails.
                mLinkTitle = etTitle.text.toString()
                mLinkAddress = etAddress.text.toString()
                when {
                    mLinkTitle.isEmpty() -> {
                        toast("请输入链接标题")
                    }
                    mLinkAddress.isEmpty() -> {
                        toast("请输入链接地址")
                    }
                    linkImages.isEmpty() -> {
                        toast("请选择链接封面")
                    }
                    else -> {
                        val mUrls: MutableList<String> = ArrayList()
                        for (i in 0..linkImages.size - 1) {
                            mUrls.add(linkImages[i].mUrl)
                        }
                        // Uploads the cover image with the same uploader and current mType; the
                        // closure handles the result.
                        ossKeyBean?.let {
                            upDialog.show(300)
                            OssUpUtils(this@IssueDynamicActivity, it).upImagesPath(
                                mType, mUrls, IssueDynamicActivityShowAddLinkDialogClosure5x1x1(this))
                        }
                    }
                }
            }
        }
        mAddLinkDialog?.show()
    }

    private fun initFlowLayout() {

        ftlTopic.setAdapter(mTopicAdapter)
        // The last tag opens the topic list for a result; any other tag sets its title directly
        // and shows the topic row.
        ftlTopic.setOnTagClickListener { parent, view, position ->
            val topic = mTopicList[position]
            if (position == mTopicList.size - 1) {
                TopicListActivity.actionStartForResult(this, 2, TOPIC_CODE)
            } else {
                mTopicTitle = topic.title
                llTopic1.visibility = View.VISIBLE
                tvTopic1.text = mTopicTitle
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so an earlier topic stays as it was.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            TOPIC_CODE -> {
                // A missing extra gives an empty title, but the topic row is still made visible.
                mTopicTitle = data?.getStringExtra("topicTitle") ?: ""
                llTopic1.visibility = View.VISIBLE
                tvTopic1.text = mTopicTitle
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_issue_dynamic

}
