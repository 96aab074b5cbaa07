/*
 * Shows the goods of one order so the user can rate and review each item, then publishes all the
 * reviews in one request. The order's goods arrive through the orderCommentBeans observer, which
 * fills the adapter and builds one Comment per item in the same order. Pressing the menu action
 * starts uploadImgs at index 0. It walks the items one by one: it copies each rating and text and
 * uploads that item's images with the stored OSS key before moving on. After the last item it
 * sends everything as JSON, and the issueShopCommentResult observer handles the reply.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.ShopIssueCommentBean
import com.elvobex.im.data.ShopIssueCommentImgBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.interfaces.OssUpListener
import com.elvobex.im.ui.adapter.ShopIssueCommentAdapter
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.OssUpUtils
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.ShopViewModel
import unnamed.init
import unnamed.showMessageDialog
import unnamed.toast

/**
 * describe: 商品评论
 */
class ShopIssueCommentActivity : BaseActivity<ShopViewModel>() {

    companion object {
        private const val ORDER_ID = "order_id"

        /**
         * Passes the order id as an extra, and initView reads it back with a default of 0.
         */
        fun actionStart(context: Context, orderId: Int) {
            val intent = Intent(context, ShopIssueCommentActivity::class.java).apply {
                putExtra(ORDER_ID, orderId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Index of the item that uploadImgs is processing. It is shared between the recursive calls
     * and the upload callbacks, and it is reset to 0 before each publish.
     */
    private var mCurImgPosition = 0
    private var mOrderId = 0

    private var ossKeyBean: OssKeyBean? = null
    private val upheadViewModel by viewModels<AppConfigInfoViewModel>()
    private val upDialog by lazy {
        UploadDialog(this)
    }

    private val mShopIssueCommentAdapter by lazy {
        ShopIssueCommentAdapter()
    }

    /**
     * Holds one Comment per cart item, matched by index to the adapter's mImageInfos. That index
     * match is how uploadImgs pairs the user's input with each goods entry.
     */
    private val mIssueComments = mutableListOf<ShopIssueCommentBean.Comment>()

    override fun layoutId() = R.layout.activity_shop_issue_comment

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("发表评价")
        mOrderId = intent.getIntExtra(ORDER_ID, 0)
        // The OSS key is requested early, and the observer stores it in ossKeyBean for uploadImgs
        // to read.
        upheadViewModel.getOssKey()

        findViewById<RecyclerView>(R.id.rvComment).init(LinearLayoutManager(this), mShopIssueCommentAdapter)
        mViewModel.getOrderComment(mOrderId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        upheadViewModel.ossKeyInfo.observe(this) {
            parseState(it, { t ->
                ossKeyBean = t
            })
        }

        mViewModel.orderCommentBeans.observe(this) {
            parseState(it, { info ->
                mShopIssueCommentAdapter.setList(info.cart_info)
                // The list is rebuilt on every emission, so a repeated delivery does not add the
                // same goods twice.
                if (mIssueComments.isNotEmpty()) {
                    mIssueComments.clear()
                }
                for (cartInfo in info.cart_info) {
                    // Only the ids are set here; score, content, pics and type are filled in by
                    // uploadImgs.
                    mIssueComments.add(ShopIssueCommentBean.Comment().apply {
                        goods_id = cartInfo.goods_id
                        unique = cartInfo.unique
                    })
                }
            }, { msg ->
                toast(msg)
            })
        }

        // On success it shows a toast, opens the result screen and closes this one.
        mViewModel.issueShopCommentResult.observe(this) {
            parseState(it, {
                toast("评论成功")
                ShopCommentResultActivity.actionStart(this)
                finish()
            }, { msg ->
                toast(msg)
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.elvobex.im.R.menu.menu_save, menu)
        menu.findItem(com.elvobex.im.R.id.action_save).title = "发表"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.elvobex.im.R.id.action_save -> {
                // The confirm action restarts the chain from the first item.
                showMessageDialog(
                    message = "是否发表该评论？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        val imageInfos = mShopIssueCommentAdapter.mImageInfos
                        mCurImgPosition = 0
                        uploadImgs(imageInfos)
                    })
            }
        }
        return true
    }

    private fun uploadImgs(list: List<ShopIssueCommentImgBean>) {
        // Stops at the end of whichever list is shorter, so neither list is indexed past its size.
        if (mCurImgPosition >= list.size || mCurImgPosition >= mIssueComments.size) return
        mIssueComments[mCurImgPosition].score = list[mCurImgPosition].rating
        mIssueComments[mCurImgPosition].content = list[mCurImgPosition].comment
        val mediaList = list[mCurImgPosition].imgs

        if (mediaList.isNotEmpty()) {
            // Collects the local paths of the chosen media for the uploader.
            val rawTextList = mutableListOf<String>()
            for (media in mediaList) {
                rawTextList.add(media.mUrl)
            }
            ossKeyBean?.let { ossKey ->
                upDialog.show(300)
                OssUpUtils(this, ossKey).upImagesPath(
                    list[mCurImgPosition].type,
                    rawTextList,
                    object : OssUpListener {
                        override fun onUping(total: Long, completeProgress: Long) {
                            // For example, 300 of 1200 bytes done gives 0.25 × 100, which is 25
                            // percent.
                            val percent = (completeProgress * 1f / total * 100).toInt()
                            upDialog.setProcess(percent)
                        }

                        override fun onUpSucc(strs: MutableList<String>) {
                            upDialog.dissmis()
                            // Joins the uploaded paths with commas. For example, ["a","b"] builds
                            // ",a,b", and drop(1) turns it into "a,b".
                            val pics = if (strs.size == 1) {
                                strs[0]
                            } else {
                                var picStr = ""
                                for (str in strs) {
                                    picStr += ",$str"
                                }
                                picStr.drop(1)
                            }

                            mIssueComments[mCurImgPosition].pics = pics
                            mIssueComments[mCurImgPosition].type = list[mCurImgPosition].type
                            // Moves to the next item. runOnUiThread makes the next step and its
                            // dialog calls run on the main thread.
                            if (mCurImgPosition < list.size - 1) {
                                mCurImgPosition++
                                runOnUiThread {
                                    uploadImgs(list)
                                }
                            } else {
                                // The last item is done, so every comment is serialized with the
                                // order id and sent.
                                val data = ShopIssueCommentBean(mIssueComments, mOrderId)
                                val json = Gson().toJson(data, ShopIssueCommentBean::class.java)
                                mViewModel.issueShopComment(json)
                            }
                        }

                        // Closes the dialog, and the chain ends here without a publish request.
                        override fun onUpError(msg: String?) {
                            upDialog.dissmis()
                        }
                    })
            }
        } else {
            // An item without images needs no upload, so the chain advances straight away in the
            // same call.
            if (mCurImgPosition < list.size - 1) {
                mCurImgPosition++
                uploadImgs(list)
            } else {
                val data = ShopIssueCommentBean(mIssueComments, mOrderId)
                val json = Gson().toJson(data, ShopIssueCommentBean::class.java)
                mViewModel.issueShopComment(json)
            }
        }
    }
}
