/*
 * Shows a paged list of one user's works, loaded through MineViewModel for the user id passed in
 * the launching intent. Resuming and pull-to-refresh restart at page 1, load-more asks for the
 * next page, and the list observer fills the adapter and rebuilds a parallel list of image infos
 * for full-screen preview. When the type extra is 2, the menu offers an add item and a long press
 * opens an edit/delete dialog. A delete remembers the pressed position so that the success
 * callback can remove that row.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.ProductionListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ProductionListAdapter
import com.elvobex.im.viewmodel.MineViewModel
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import kotlinx.android.synthetic.main.activity_production_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.toast

/**
 * Describe: 个人作品列表
 */
class ProductionListActivity : BaseActivity<MineViewModel>() {

    /**
     * Only the value 2 turns on the add menu and the long-press dialog; it falls back to 0 when
     * the extra is missing.
     */
    private var mType = 0
    private var mUserId = 0
    private val mProductionListAdapter by lazy { ProductionListAdapter() }
    private var mPage = 1
    /**
     * Must stay index-aligned with the adapter data, because a row position is used directly as
     * the preview index and as the removal index.
     */
    private val mImages = mutableListOf<ImageViewInfo>()
    /**
     * Holds -1 until a long press stores a row, and is read later by the delete-success observer.
     */
    private var mPosition = -1

    companion object {

        private const val TYPE = "type"
        private const val USER_ID = "user_id"

        fun actionStart(context: Context, type: Int, userId: Int) {
            val intent = Intent(context, ProductionListActivity::class.java).apply {
                putExtra(TYPE, type)
                putExtra(USER_ID, userId)
            }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("个人作品")
        mType = intent.getIntExtra(TYPE, 0)
        mUserId = intent.getIntExtra(USER_ID, 0)
        initRecycler()
    }

    override fun initListener() {
        super.initListener()
        mProductionListAdapter.setNbOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivImg -> {
                    startPreviewImg(position)
                }
            }
        }
        // The lambda returns true for every type, so a long press is always consumed, even when no
        // dialog opens.
        mProductionListAdapter.setOnItemLongClickListener { _, _, position ->
            if (mType == 2) {
                mPosition = position
                val item = mProductionListAdapter.getItem(position)
                showEditDialog(item)
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page whenever the screen becomes visible, including on return
        // from the add or edit screen.
        mPage = 1
        mViewModel.getProductionList(mPage, mUserId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)

    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.productionListBeans.observe(this, {
            parseState(it, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mProductionListAdapter, mPage, it.per_page)
                // Rebuilt from the whole adapter data, so after page 2 has loaded it holds the
                // items of both pages in row order.
                if (mImages.isNotEmpty()) mImages.clear()
                mProductionListAdapter.data.takeIf { data ->
                    data.isNotEmpty()
                }?.forEach { data ->
                    val imageViewInfo = ImageViewInfo(data.img_url)
                    mImages.add(imageViewInfo)
                }
            }, {
                swipeLayout.isRefreshing = false
                // Undoes the pre-increment done by load-more, so a retry asks for the same page.
                // For example, if page 3 fails, mPage drops back to 2 and the next load-more
                // requests 3 again.
                if (mPage != 1) {
                    mPage--
                    mProductionListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })

        mViewModel.deleteProductionResult.observe(this, {
            parseState(it, {
                toast("删除成功")
                // Removes the same index from both lists to keep them aligned for later previews.
                mProductionListAdapter.removeAt(mPosition)
                mImages.removeAt(mPosition)
            }, {
                toast(it)
            })
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_production_list
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mType == 2) {
            menuInflater.inflate(R.menu.menu_save, menu)
            // Reuses the save menu item with the title "添加" (add). It is inflated only for type 2,
            // so action_save can be chosen only in that mode.
            menu.findItem(R.id.action_save).title = "添加"
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // Opens the add screen in mode 1, while the dialog's edit button uses mode 2 and
                // passes the item.
                AddProductionActivity.actionStart(this, 1)
            }
        }
        return true
    }

    private fun initRecycler() {
        rvProduction.init(LinearLayoutManager(this), mProductionListAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getProductionList(mPage, mUserId)
        }
        mProductionListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Pre-increments so that the request is sent for the page after the last one loaded.
            mViewModel.getProductionList(++mPage, mUserId)
        }
        mProductionListAdapter.loadMoreModule.isAutoLoadMore = true
    }

    private fun startPreviewImg(position: Int) {
        PreviewBuilder.from(this)
            .setImgs(mImages)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun showEditDialog(data: ProductionListBean.Data) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_delete, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
        val tvEdit = view.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
        tvEdit.setOnClickListener {
            AddProductionActivity.actionStart(this, 2, data)
            dialog.dismiss()
        }
        tvDelete.setOnClickListener {
            // Only sends the request. The row is removed later, when deleteProductionResult
            // reports success.
            mViewModel.deleteProduction(data.id)
            dialog.dismiss()
        }
    }
}
