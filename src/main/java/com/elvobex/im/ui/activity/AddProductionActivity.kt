/*
 * Handles creating or editing one personal work made of a title, some content and one image.
 * initView reads the mode from the intent, where 1 adds and 2 edits and prefills from the passed
 * Data. It also requests an OSS key and builds a three-column image grid whose footer acts as the
 * add-picture button. Picking an image replaces mImages and hides the footer, and removing it
 * shows the footer again. The save menu item checks the fields, then either submits an image that
 * is already hosted or uploads the local file with the OSS key first. The addProductionResult
 * observer closes the screen on success.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.ProductionListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.interfaces.OssUpListener
import com.elvobex.im.ui.adapter.NineImageAdapter
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.utils.OssUpUtils
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MineViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import kotlinx.android.synthetic.main.activity_add_production.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class AddProductionActivity :BaseActivity<MineViewModel>() {


    /**
     * Supplies the OSS upload key, which is requested in initView and requested again if save is
     * tapped before it has arrived.
     */
    private val upheadViewModel: AppConfigInfoViewModel by viewModels()


    companion object {
        private const val TYPE = "type"
        private const val USER_DATA = "user_data"
        // type 1 opens the add mode and 2 the edit mode, and data is read back only in edit mode,
        // through getParcelableExtra.
        fun actionStart(context: Context, type: Int,data:ProductionListBean.Data?=null) {
            context.startActivity(
                Intent(context, AddProductionActivity::class.java)
                    .putExtra(TYPE, type)
                    .putExtra(USER_DATA, data)
            )
        }
    }

    override fun layoutId() = R.layout.activity_add_production

    /**
     * initListener and the picker callback both dereference this, so it has to be assigned in
     * initView before either of them runs.
     */
    lateinit var footView: View
    private var mType = 0
    /**
     * Assigned only by the ossKeyInfo observer; the save handler checks isInitialized before using
     * it.
     */
    lateinit var ossKeyBean:OssKeyBean

    private val upDialog: UploadDialog by lazy {
        UploadDialog(this)
    }
    val mNineImageAdapter by lazy { NineImageAdapter() }

    /**
     * Holds at most one image, because the edit prefill adds to an empty list and each picker
     * result clears the list before adding.
     */
    val mImages = mutableListOf<ImageViewInfo>()
    /**
     * Stays -1 unless the edit data supplies an id; it is passed to addProduction on the edit
     * paths.
     */
    private var mId: Int=-1

    override fun initView(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra(TYPE, 0)
        // Only mType 1 gets the add title, and any other value, including the default 0, gets the
        // edit title.
        title = if(mType==1)"新增个人作品" else "编辑个人作品"
        upheadViewModel.getOssKey()
        val layoutManager = GridLayoutManager(this, 3)
        val inflater = LayoutInflater.from(this)

        footView = inflater.inflate(R.layout.layout_image, null)
        val ivImg = footView.findViewById<ImageView>(R.id.ivImg)
        ivImg.showNormalImage(R.drawable.ic_pucture_add)

        mNineImageAdapter.addFooterView(footView)
        // Lays the footer out as a cell of the grid instead of as a full-width row.
        mNineImageAdapter.footerViewAsFlow = true

      rlImg .init(layoutManager,mNineImageAdapter)
       rlImg.isNestedScrollingEnabled = false

        if(mType==2){
            // If no data arrived, the screen stays empty and mId keeps -1.
            var userData=intent.getParcelableExtra<ProductionListBean.Data>(USER_DATA)
            if(userData!=null){
                mId = userData.id
                etTitle.setText(userData.title)
                etContent.setText(userData.content)
                val imageInfo = ImageViewInfo(userData.img_url)
                mImages.add(imageInfo)

                // Hides the add button because the single allowed image is already present.
                footView.visibility = View.GONE
                mNineImageAdapter.setType(1)
                mNineImageAdapter.setList(mImages)
            }
        }



    }

    override fun initListener() {
        super.initListener()
        footView.setOnClickListener { selectPicture() }

        mNineImageAdapter.setNbOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivClose) {
                // Removes the entry from both the backing list and the adapter at the same
                // position, so their indices stay aligned for preview and bounds lookup.
                mImages.removeAt(position)
                mNineImageAdapter.removeAt(position)
                if( mImages.size==0) footView.visibility=View.VISIBLE
            }
        }
        mNineImageAdapter.setNbOnItemClickListener { _, _, position ->
            startPreviewImg(position)
        }
    }

    /**
     * 菜单
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.action_save).title="提交"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val title=etTitle.text.toString()
            val content=etContent.text.toString()
            if(title.isEmpty()){
                toast("标题不能为空")
                return true
            }
            if(content.isEmpty()){
                toast("内容不能为空")
                return true
            }
            if(mImages.isEmpty()){
                toast("请选择个人作品")
                return true
            }

            if (mImages[0].mUrl.contains("https://storage.example/")){
              var url =  mImages[0].mUrl.replace("https://storage.example/","")
                mViewModel.addProduction(title,content,url,mId)
            }else{
                val pathLists: MutableList<String> = ArrayList()
                for (i in mImages.indices) {
                    pathLists.add(mImages[i].mUrl)
                }
                // Without a key the upload cannot start, so the key is requested again and the
                // user is asked to retry.
                if (!::ossKeyBean.isInitialized) {
                    upheadViewModel.getOssKey()
                    toast("请稍后重试")
                    return true
                }
                upDialog.show(300)
                // Every path is uploaded, but only the first returned filename is submitted; add
                // mode omits mId and edit mode passes it.
                OssUpUtils(this,ossKeyBean).upImagesPath(1,pathLists,object :OssUpListener{
                    override fun onUpSucc(filenames: MutableList<String>) {
                        upDialog.dissmis()
                        if(mType==1)  mViewModel.addProduction(title,content,filenames[0])
                        else  mViewModel.addProduction(title,content,filenames[0],mId)
                    }

                    override fun onUping(total: Long, current: Long) {
                        // Float math avoids integer truncation, so current 256 of total 1024 gives
                        // 25.0 and then 25.
                        val per = (current * 1f / total * 100).toInt()
                        upDialog.setProcess(per)
                    }

                    // Only closes the dialog; the screen stays open with its input so the user can
                    // submit again.
                    override fun onUpError(err: String?) {
                        upDialog.dissmis()
                    }
                })

            }
        }
        // Returns true for every item, consuming all menu selections.
        return true
    }
    override fun showLoading(message: String) {
        showLoadingDialog()
    }


    override fun dismissLoading() {
        dismissLoadingDialog() }


    override fun createObserver() {
        // Keeps the latest key so a later save can upload.
        upheadViewModel.ossKeyInfo.observe(this) {
            parseState(it,{
                ossKeyBean=it
            })
        }


        // On success the screen closes, and on failure the error message is shown and the input is
        // kept.
        mViewModel.addProductionResult.observe(this) {
            parseState(it,{
                toast("提交成功")
                finish()
            },{
                toast(it)
            })
        }

    }


    /**
     * 选择图片
     */
    private fun selectPicture() {
        // Storage and camera permissions are requested together, and the picker opens only when
        // all of them are granted.
        PermissionUtils.permission(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        )
            .callback { isAllGranted, _, _, _ ->
                if (isAllGranted) {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isPreviewImage(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .compressQuality(90)
                        .minimumCompressSize(500)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: List<LocalMedia>) {
                                for (media in result) {
                                    // Clearing before each add keeps the single-image rule;
                                    // compressPath is used because compression is on.
                                    if(mImages.isNotEmpty()) mImages.clear()
                                    mImages.add(ImageViewInfo(media.compressPath))
                                }
                                // With one image present, the add button is hidden until the image
                                // is removed.
                                if(mImages.size==1) footView.visibility = View.GONE
                                mNineImageAdapter.setType(1)
                                mNineImageAdapter.setList(mImages)
                            }

                            override fun onCancel() {}
                        })
                } else {
                    toast("请同意相关权限")
                }
            }.request()
    }



    /**
     * 放大预览
     */
    private fun startPreviewImg(position: Int) {
        // Bounds are filled in before the preview starts, so it can read where each thumbnail sits
        // on screen.
        computeBoundsBackward()
        PreviewBuilder.from(this).setImgs(mImages)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }


    /**
     * 查询 ImageView 实例在屏幕中显示的 Rect
     */
    private fun computeBoundsBackward() {
        // For each image, reads its grid cell's visible screen rectangle and stores it on the
        // matching ImageViewInfo for the preview.
        val size = mImages.size
        var i = 0
        while (i < size) {
            val itemView = mNineImageAdapter.getViewByPosition( i, R.id.ivImg ) as ImageView
            val bounds = Rect()
            itemView.getGlobalVisibleRect(bounds)
            mImages[i].mBounds = bounds
            i++
        }
    }


}
