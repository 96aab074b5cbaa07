/*
 * Shows a paged list of users in a RecyclerView and lets the viewer follow or unfollow each one
 * from its row. initView and pull-to-refresh request page 1, and load-more raises mPage before
 * requesting the next page. The myFensBeans observer hands each page to the adapter and steps
 * mPage back when a load-more fails. A tap on a row's follow button stores that row in mPosition
 * and the chosen action in isFollow before calling follow, and the followResult observer reads
 * both to update that row.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.MyFensAdapter
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.fragment_my_fens.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class MyFensFragment : BaseFragment<MineViewModel>() {

    private var mPage = 1  //页码
    /**
     * Row index of the last child click, set before any dialog opens. The followResult observer
     * uses it to find the row whose button and item to change.
     */
    private var mPosition = -1
    private var isFollow = -1  //1:关注 2:取消关注
    private val mMyFensAdapter: MyFensAdapter by lazy { MyFensAdapter() }

    companion object {
        fun newInstance() = MyFensFragment()
    }


    override fun layoutId() = R.layout.fragment_my_fens
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycler()
        mPage = 1
        mViewModel.getMyFens(mPage)
    }

    private fun initRecycler() {
        with(rvMyFens) {
            init(LinearLayoutManager(mActivity), mMyFensAdapter)
            swipeLayout.setOnRefreshListener {
                mPage = 1
                mViewModel.getMyFens(mPage)
            }
            mMyFensAdapter.loadMoreModule.setOnLoadMoreListener {
                mPage += 1
                mViewModel.getMyFens(mPage)
            }
            mMyFensAdapter.loadMoreModule.isAutoLoadMore = true
        }
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.myFensBeans.observe(this) {
            parseState(it, { data ->
                swipeLayout.isRefreshing = false
                data.data.loadDataResult(mMyFensAdapter, mPage, data.per_page)
            }, { err ->
                swipeLayout.isRefreshing = false
                // Page 1 (first load or refresh) has nothing to undo. For a later page, mPage
                // steps back so the next load-more asks for the same page again: a failed page 3
                // leaves mPage at 2, and the retry requests 3.
                if (mPage != 1) {
                    mPage -= 1
                    mMyFensAdapter.loadMoreModule.loadMoreFail()
                }
                err.toast()
            })
        }
        mViewModel.followResult.observe(this) {
            parseState(it, { data ->
                val attentionButton =
                    mMyFensAdapter.getViewByPosition(mPosition, R.id.tvHuGuan) as? TextView
                val follow = mMyFensAdapter.getItem(mPosition)
                // Only isFollow 1 counts as a follow. Any other value takes the unfollow branch
                // and sets is_follow to 0.
                if (isFollow == 1) {
                    "关注成功".toast()
                    attentionButton?.text = "互相关注"
                    follow.is_follow = 1
                } else {
                    "取消成功".toast()
                    attentionButton?.text = "关注"
                    follow.is_follow = 0
                }
                // Puts the changed item back at the same position, so the row keeps the new
                // is_follow value when it is rebound.
                mMyFensAdapter.setData(mPosition, follow)

            }, { err ->
                err.toast()
            })
        }
    }


    override fun initListener() {
        super.initListener()
        mMyFensAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            mPosition = position
            if (view.id == R.id.tvHuGuan) {
                val follow = mMyFensAdapter.getItem(position)
                // is_follow 0 means the user is not followed, so the dialog offers to follow with
                // "insert". Any other value offers to cancel instead.
                if (follow.is_follow == 0) {
                    showMessageDialog(
                        message = "是否关注？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            isFollow = 1
                            mViewModel.follow(follow.user.id, "insert")
                        },
                    )
                } else {
                    showMessageDialog(
                        message = "是否取消关注？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            isFollow = 2
                            mViewModel.follow(follow.user.id, "cancel")
                        },
                    )
                }
            }
        }
        // A tap anywhere else on a row opens that user's details page by user id.
        mMyFensAdapter.setNbOnItemClickListener { _, _, position ->
            val any = mMyFensAdapter.getItem(position)
            PersonalDetailsActivity.actionStart(mActivity, any.user.id)
        }
    }

    /**
     * Left empty because loading starts in initView.
     */
    override fun lazyLoadData() {}


}
