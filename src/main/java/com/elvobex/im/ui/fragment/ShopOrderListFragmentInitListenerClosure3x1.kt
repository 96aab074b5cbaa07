/*
 * A no-argument callback that asks the fragment's view model to delete the order record whose id
 * matches the captured item.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.ShopOrderListBean

internal class ShopOrderListFragmentInitListenerClosure3x1(
    private val fragment: ShopOrderListFragment,
    private val item: ShopOrderListBean.Data
) : Function0<Unit> {
    override fun invoke() {
        fragment.mViewModel.delOrderRecord(item.id)
    }
}
