/*
 * Shows one donation category's students in a three-column grid and opens either a single-student
 * screen or the full list. newInstance puts the category item and school id into the arguments.
 * initView reads them back into mSchId, mItemId and mItemName, sets the title, and fills the
 * adapter or shows an empty view. The click handlers in initListener read those fields to start
 * the activities.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.StuDonationDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.StuDonationListActivity
import com.elvobex.im.ui.activity.StuDonationSingleActivity
import com.elvobex.im.ui.adapter.StuListAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel

import unnamed.init
import unnamed.setNbOnItemClickListener

class DonationStuFragment : BaseFragment<PublicBenefitViewModel>() {

    private val mStuListAdapter by lazy { StuListAdapter() }
    private var mItemId: Int = 0
    private var mItemName: String = ""
    private var mSchId: Int = 0
    override fun lazyLoadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // getInt returns 0 when SCH_ID is absent, so mSchId falls back to 0.
            it.getInt(SCH_ID).let { schId ->
                mSchId = schId
            }
            // With a null item, the title and name become blank, mItemId stays 0, and the grid
            // shows the empty view.
            it.getParcelable<StuDonationDetailsBean.Item>(STU_LIST_ITEM).let { item ->
                mItemName = item?.title ?: ""
                requireView().findViewById<TextView>(R.id.tvTitle).text = item?.title
                mItemId = item?.id ?: 0
                requireView().findViewById<RecyclerView>(R.id.rvStuList).init(
                    layoutManager = GridLayoutManager(mActivity, 3),
                    adapter = mStuListAdapter
                )
                // The test is true when the item is null, the list is null, or the list is empty.
                // For a null list, the let yields null, and null != false is true.
                if (item?.studentList?.let { list -> list.isEmpty() } != false) {
                    mStuListAdapter.setEmptyView(R.layout.layout_empty)
                } else {
                    mStuListAdapter.setList(item?.studentList)
                }
            }
        }
    }

    override fun createObserver() {
    }

    override fun initListener() {
        super.initListener()
        mStuListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = mStuListAdapter.getItem(position) as StuDonationDetailsBean.Item.Student
            StuDonationSingleActivity.actionStart(mActivity, bean.id, mSchId)
        }
        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            // The category id and name are forwarded so the list screen can show the same
            // category.
            StuDonationListActivity.actionStart(mActivity, mSchId, mItemId, mItemName)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_donation_stu
    }

    companion object {
        private const val STU_LIST_ITEM = "stu_list_item"
        private const val SCH_ID = "sch_id"

        /**
         * Use this factory so that initView finds both argument keys.
         */
        fun newInstance(item: StuDonationDetailsBean.Item, schId: Int): DonationStuFragment =
            DonationStuFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(STU_LIST_ITEM, item)
                    putInt(SCH_ID, schId)
                }
            }
    }
}
