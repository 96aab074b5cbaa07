/*
 * Lists product attributes as rows, each showing its attr_name and a FlowTagLayout of its values
 * fed by a fresh FlowShopSpecAdapter. Tapping a value makes it the selected one in that row's
 * attr_value list, redraws the tags, and reports the value and both positions to the listener set
 * through setOnSecondItemClickListener.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopGoodsDetailsBean
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout

/**
 *Describe: 商城-商品详情-商品规格列表Adapter
 */
class ShopDetailsSpecAdapter :
    BaseQuickAdapter<ShopGoodsDetailsBean.ProductAttr, BaseViewHolder>(R.layout.item_shop_details_spec) {

    private var mOnSecondItemClickListener: OnSecondItemClickListener? = null

    fun setOnSecondItemClickListener(onSecondItemClickListener: OnSecondItemClickListener) {
        mOnSecondItemClickListener = onSecondItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: ShopGoodsDetailsBean.ProductAttr) {
        holder.setText(R.id.tvGoodsName, item.attr_name)
        // Captured at bind time, so the click callback reports the row index the item had when
        // this row was last bound.
        val position = getItemPosition(item)

        //初始化子item
        val ftlSpec = holder.getView<FlowTagLayout>(R.id.ftlSpec)
        // A new tag adapter is built on every bind, so the tags' selected state comes from the
        // select flags in attr_value, not from earlier views.
        val shopSpecAdapter = FlowShopSpecAdapter(context)
        ftlSpec.adapter = shopSpecAdapter
        val attrs = item.attr_value
        //监听子item的点击事件
        ftlSpec.setOnTagClickListener { parent, view, secondPosition ->
            if (attrs[secondPosition].select) {
                // Tapping the value that is already selected does nothing, and no callback fires.
                return@setOnTagClickListener
            } else {
                // Clears only the first selected value found, so this relies on at most one being
                // selected; with A selected and B tapped, A is cleared and then B is set.
                for (attr in attrs) {
                    if (attr.select) {
                        attr.select = false
                        break
                    }
                }
                attrs[secondPosition].select = true
                shopSpecAdapter.notifyDataSetChanged()
                mOnSecondItemClickListener?.onClick(attrs[secondPosition].attr, position, secondPosition)
            }
        }
        // Tags are added after the click listener is attached.
        shopSpecAdapter.addTags(attrs)
    }

    interface OnSecondItemClickListener {
        fun onClick(attr: String, firstPosition: Int, secondPosition: Int)
    }
}
