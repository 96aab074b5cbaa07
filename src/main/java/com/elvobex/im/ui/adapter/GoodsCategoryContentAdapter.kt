/*
 * Lists first-level goods categories, each showing its name and, when it has children, a nested
 * three-column grid of child entries. A click in that inner grid is passed to the listener
 * registered through setOnSecondItemClickListener, together with the parent's row index and the
 * child's index.
 */
package com.elvobex.im.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopCategoryBean
import unnamed.init
import unnamed.setNbOnItemClickListener

//商品分类内容列表
class GoodsCategoryContentAdapter :
    BaseQuickAdapter<ShopCategoryBean.Data, BaseViewHolder>(R.layout.item_goods_category_content) {
    /**
     * Stays null until a listener is registered, and clicks are dropped while it is null.
     */
    private var mOnSecondItemClickListener: OnSecondItemClickListener? = null

    //接口回调 人物点击事件
    fun setOnSecondItemClickListener(onSecondItemClickListener: OnSecondItemClickListener) {
        mOnSecondItemClickListener = onSecondItemClickListener
    }

    interface OnSecondItemClickListener {
        fun onClick(item: ShopCategoryBean.Data.Children, firstPosition: Int, secondPosition: Int)
    }

    override fun convert(helper: BaseViewHolder, item: ShopCategoryBean.Data) {
        helper.setText(R.id.tvTitle, item.name)
        if (item.children.isNotEmpty()) {
            val recyclerView = helper.getView<RecyclerView>(R.id.rvPeople)
            //初始化二级adapter
            val secondAdapter = GoodsCategoryPeopleAdapter()
            val layoutM = GridLayoutManager(context, 3)
            // A new inner adapter is built on every bind, so child clicks are wired to the item
            // currently bound to this row.
            recyclerView.init(layoutM, secondAdapter)

            secondAdapter.setList(item.children)

            // The parent index is read once at bind time. For example, a click on child 4 inside
            // row 2 calls onClick with children[4], 2 and 4.
            val firstLevelIndex = getItemPosition(item)//根据对象来获取在集合中的下标
            secondAdapter.setNbOnItemClickListener { adapter, view, position ->
                if (mOnSecondItemClickListener != null) {
                    mOnSecondItemClickListener!!.onClick(
                        item.children[position],
                        firstLevelIndex,
                        position
                    )
                }
            }
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous category's
            // children.
            helper.getView<RecyclerView>(R.id.rvPeople).adapter = null
        }
    }

}
