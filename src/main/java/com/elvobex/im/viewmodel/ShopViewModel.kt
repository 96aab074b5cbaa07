/*
 * Exposes the shop's remote operations (goods, cart, orders, addresses, after-sale, comments,
 * collections and records) as fire-and-forget methods. Each method wraps its arguments in a
 * dedicated closure object and passes it, along with one LiveData field, to the `request`
 * extension. The methods return nothing, so a screen gets the outcome only by observing that
 * field, and it should start observing before it calls the method. Each field is written by
 * exactly one method here. Repeated or overlapping calls to the same method therefore post into
 * the same field.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.AfterSaleDataBean
import com.elvobex.im.data.AfterSaleDetailsBean
import com.elvobex.im.data.CancelOrderBean
import com.elvobex.im.data.CartNumBean
import com.elvobex.im.data.GoodsAddBean
import com.elvobex.im.data.GoodsLiveBean
import com.elvobex.im.data.GoodsShareDataBean
import com.elvobex.im.data.GoodsSpecDetailsBean
import com.elvobex.im.data.MyGoodsRecordBean
import com.elvobex.im.data.OrderCommentBean
import com.elvobex.im.data.RequestShopOrderBean
import com.elvobex.im.data.ShopAddCartResultBean
import com.elvobex.im.data.ShopAddressListBean
import com.elvobex.im.data.ShopCartDelOrCollectBean
import com.elvobex.im.data.ShopCartListBean
import com.elvobex.im.data.ShopCartNumBean
import com.elvobex.im.data.ShopCategoryBean
import com.elvobex.im.data.ShopCollectAndLikeBean
import com.elvobex.im.data.ShopCommentListBean
import com.elvobex.im.data.ShopDataCountBean
import com.elvobex.im.data.ShopGoodsDetailsBean
import com.elvobex.im.data.ShopGoodsListBean
import com.elvobex.im.data.ShopHomeBean
import com.elvobex.im.data.ShopHomeGoodsBean
import com.elvobex.im.data.ShopMyCollectBean
import com.elvobex.im.data.ShopNewGoodsBean
import com.elvobex.im.data.ShopOrderCreateBean
import com.elvobex.im.data.ShopOrderDetailsBean
import com.elvobex.im.data.ShopOrderListBean
import com.elvobex.im.data.ShopOrderStatBean
import com.elvobex.im.data.ShopRecommendListBean
import com.elvobex.im.data.ShopRecordListBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState

/**
 * Holds no state of its own beyond the LiveData fields, so any data a screen needs across calls,
 * such as page numbers or selected ids, stays with the caller and is passed in on every call.
 */
class ShopViewModel : BaseViewModel() {
    /**
     * Each field's type argument is the bean its closure's response is delivered as, wrapped in
     * ResultState. Changing a closure's result type means changing the matching field here too, or
     * the `request` call will not type-check.
     */
    val goodsAddBeans = MutableLiveData<ResultState<GoodsAddBean>>()
    val goodsLiveBeans = MutableLiveData<ResultState<GoodsLiveBean>>()
    val shopCategoryBeans = MutableLiveData<ResultState<ShopCategoryBean>>()
    val shopHomeBeans = MutableLiveData<ResultState<ShopHomeBean>>()
    val shopHomeGoodsBeans = MutableLiveData<ResultState<ShopHomeGoodsBean>>()
    val shopGoodsDetailsBeans = MutableLiveData<ResultState<ShopGoodsDetailsBean>>()
    val goodsSpecDetailsBeans = MutableLiveData<ResultState<GoodsSpecDetailsBean>>()
    val shopAddCartResultBeans = MutableLiveData<ResultState<ShopAddCartResultBean>>()
    /**
     * Not to be confused with cartNumBeans below: this one is filled by getShopCartNum with a
     * ShopCartNumBean, while cartNumBeans is filled by postCartNum with a CartNumBean.
     */
    val shopCartNumBeans = MutableLiveData<ResultState<ShopCartNumBean>>()
    val shopCartListBeans = MutableLiveData<ResultState<ShopCartListBean>>()
    val cartNumBeans = MutableLiveData<ResultState<CartNumBean>>()
    val shopCartDelOrCollectBeans = MutableLiveData<ResultState<ShopCartDelOrCollectBean>>()
    val requestShopOrderBeans = MutableLiveData<ResultState<RequestShopOrderBean>>()
    val shopOrderCreateBeans = MutableLiveData<ResultState<ShopOrderCreateBean>>()
    val shopAddressListBeans = MutableLiveData<ResultState<ShopAddressListBean>>()
    /**
     * Fields typed ResultState<Any?> belong to actions whose response body is not read as a bean.
     * Observers should look only at whether the state reports success or failure, not at the
     * payload.
     */
    val setDefaultAddressResult = MutableLiveData<ResultState<Any?>>()
    val delShopAddressResult = MutableLiveData<ResultState<Any?>>()
    val editShopAddressResult = MutableLiveData<ResultState<Any?>>()
    val shopOrderListBeans = MutableLiveData<ResultState<ShopOrderListBean>>()
    val shopOrderDetailsBeans = MutableLiveData<ResultState<ShopOrderDetailsBean>>()
    val cancelOrderBeans = MutableLiveData<ResultState<CancelOrderBean>>()
    val takeShopOrderResult = MutableLiveData<ResultState<Any?>>()
    val shopRecommendListBeans = MutableLiveData<ResultState<ShopRecommendListBean>>()
    val orderCommentBeans = MutableLiveData<ResultState<OrderCommentBean>>()
    val issueShopCommentResult = MutableLiveData<ResultState<Any?>>()
    val afterSaleDataBeans = MutableLiveData<ResultState<AfterSaleDataBean>>()
    val doAfterSaleResult = MutableLiveData<ResultState<Any?>>()
    val afterSaleDetailsBeans = MutableLiveData<ResultState<AfterSaleDetailsBean>>()
    val shopDataCountBeans = MutableLiveData<ResultState<ShopDataCountBean>>()
    val shopMyCollectBeans = MutableLiveData<ResultState<ShopMyCollectBean>>()
    val shopRecordListBeans = MutableLiveData<ResultState<ShopRecordListBean>>()
    val shopCollectAndLikeBeans = MutableLiveData<ResultState<ShopCollectAndLikeBean>>()
    val shopCommentListBeans = MutableLiveData<ResultState<ShopCommentListBean>>()
    val shopNewGoodsBeans = MutableLiveData<ResultState<ShopNewGoodsBean>>()
    val shopGoodsListBeans = MutableLiveData<ResultState<ShopGoodsListBean>>()
    val goodsShareDataBeans = MutableLiveData<ResultState<GoodsShareDataBean>>()
    val delOrderRecordResult = MutableLiveData<ResultState<Any?>>()
    val delShopViewsRecordResult = MutableLiveData<ResultState<Any?>>()
    val myGoodsRecordBeans = MutableLiveData<ResultState<MyGoodsRecordBean>>()
    val shopOrderStatBeans = MutableLiveData<ResultState<ShopOrderStatBean>>()

    /**
     * Every call takes the same shape: build the closure from the arguments in declaration order,
     * then hand it and the paired field to `request`. A new endpoint follows the same pattern with
     * its own field.
     */
    fun getGoodsLiveAddList(page: Int) {
        request(ShopViewModelGetGoodsLiveAddListClosure(page), goodsAddBeans)
    }

    fun getGoodsLiveList(page: Int, liveId: String, liveUserId: String) {
        request(ShopViewModelGetGoodsLiveListClosure(page, liveId, liveUserId), goodsLiveBeans)
    }

    /**
     * leixing defaults to 0, so getShopCategory() and getShopCategory(0) build identical closures.
     */
    fun getShopCategory(leixing: Int = 0) {
        request(ShopViewModelGetShopCategoryClosure(leixing), shopCategoryBeans)
    }

    fun getShopIndexData() {
        request(ShopViewModelGetShopIndexDataClosure(), shopHomeBeans)
    }

    fun getShopMainGoods(page: Int, leixing: Int) {
        request(ShopViewModelGetShopMainGoodsClosure(page, leixing), shopHomeGoodsBeans)
    }

    fun getGoodsDetails(id: Int) {
        request(ShopViewModelGetGoodsDetailsClosure(id), shopGoodsDetailsBeans)
    }

    /**
     * attr is forwarded as the same array reference given by the caller. Filling or reusing that
     * array after the call is outside what this method controls.
     */
    fun getGoodsSpecDetails(id: Int, attr: Array<String>) {
        request(ShopViewModelGetGoodsSpecDetailsClosure(id, attr), goodsSpecDetailsBeans)
    }

    fun addShopCart(goodsId: Int, cartNum: Int, type: Int, uniqueId: String) {
        request(ShopViewModelAddShopCartClosure(goodsId, cartNum, type, uniqueId), shopAddCartResultBeans)
    }

    fun getShopCartNum() {
        request(ShopViewModelGetShopCartNumClosure(), shopCartNumBeans)
    }

    fun getCartList() {
        request(ShopViewModelGetCartListClosure(), shopCartListBeans)
    }

    /**
     * This call and the two address calls at setDefaultAddress and delShopAddress pass true and
     * the text 请求中 as two extra arguments to `request`. Every other method here leaves them out
     * and takes the defaults of `request`.
     */
    fun postCartNum(cartId: String, number: Int) {
        request(ShopViewModelPostCartNumClosure(cartId, number), cartNumBeans, true, "请求中")
    }

    /**
     * type is a String here, while most other type parameters in this class are Int. Callers must
     * pass the string form the closure expects.
     */
    fun shopDoDelOrCollect(cartIds: Array<String>, type: String) {
        request(ShopViewModelShopDoDelOrCollectClosure(cartIds, type), shopCartDelOrCollectBeans)
    }

    /**
     * addressId defaults to 0. A caller that omits it sends exactly what requestShopOrder(ids,
     * type, 0) would send.
     */
    fun requestShopOrder(cartIds: Array<String>, type: Int, addressId: Int = 0) {
        request(ShopViewModelRequestShopOrderClosure(cartIds, type, addressId), requestShopOrderBeans)
    }

    fun shopOrderCreate(orderkey: String, addressId: Int, liveId: Int) {
        request(ShopViewModelShopOrderCreateClosure(orderkey, addressId, liveId), shopOrderCreateBeans)
    }

    fun getShopAddressList(page: Int) {
        request(ShopViewModelGetShopAddressListClosure(page), shopAddressListBeans)
    }

    fun setDefaultAddress(id: Int) {
        request(ShopViewModelSetDefaultAddressClosure(id), setDefaultAddressResult, true, "请求中")
    }

    fun delShopAddress(id: Int) {
        request(ShopViewModelDelShopAddressClosure(id), delShopAddressResult, true, "请求中")
    }

    /**
     * Six of the eight parameters are Strings. Reordering them here or at the closure call below
     * would still compile, but it would send, for example, the city as the province. Keep both
     * argument lists in the same order.
     */
    fun editShopAddress(
        id: Int,
        realName: String,
        phone: String,
        province: String,
        city: String,
        district: String,
        detail: String,
        isDefault: Int
    ) {
        request(
            ShopViewModelEditShopAddressClosure(id, realName, phone, province, city, district, detail, isDefault),
            editShopAddressResult
        )
    }

    /**
     * keyword defaults to the empty string and is forwarded unchanged. The default is applied in
     * this class, not chosen by the closure.
     */
    fun getShopOrderList(page: Int, type: Int, keyword: String = "") {
        request(ShopViewModelGetShopOrderListClosure(page, type, keyword), shopOrderListBeans)
    }

    fun getShopOrderDetails(id: Int) {
        request(ShopViewModelGetShopOrderDetailsClosure(id), shopOrderDetailsBeans)
    }

    fun cancelShopOrder(id: Int) {
        request(ShopViewModelCancelShopOrderClosure(id), cancelOrderBeans)
    }

    fun takeShopOrder(id: Int) {
        request(ShopViewModelTakeShopOrderClosure(id), takeShopOrderResult)
    }

    fun getShopRecommendList(type: Int) {
        request(ShopViewModelGetShopRecommendListClosure(type), shopRecommendListBeans)
    }

    fun getOrderComment(id: Int) {
        request(ShopViewModelGetOrderCommentClosure(id), orderCommentBeans)
    }

    fun issueShopComment(jsonData: String) {
        request(ShopViewModelIssueShopCommentClosure(jsonData), issueShopCommentResult)
    }

    fun getAfterSaleData(id: Int) {
        request(ShopViewModelGetAfterSaleDataClosure(id), afterSaleDataBeans)
    }

    /**
     * The trailing parameters all have defaults, so a minimal call is doAfterSale(orderId,
     * leixing, reason). The rest are then sent as their defaults, in the positions listed in the
     * closure call below. Because four of the defaulted parameters are Strings, callers that skip
     * some should use named arguments to avoid shifting values into the wrong slot.
     */
    fun doAfterSale(orderId: Int,
                    leixing: Int,
                    reason: String,
                    otherReason: String = "",
                    urls: String = "",
                    type: Int = 0,
                    refund_delivery: String = "",
                    refund_express_no: String = ""){
        request(ShopViewModelDoAfterSaleClosure(orderId,leixing,reason,otherReason,urls,type,refund_delivery,refund_express_no),doAfterSaleResult)
    }

    fun getAfterSaleDetails(id: Int){
        request(ShopViewModelGetAfterSaleDetailsClosure(id),afterSaleDetailsBeans)
    }

    fun getShopDataCount(){
        request(ShopViewModelGetShopDataCountClosure(),shopDataCountBeans)
    }

    fun getShopMyCollect(page:Int){
        request(ShopViewModelGetShopMyCollectClosure(page),shopMyCollectBeans)
    }

    /**
     * date defaults to the empty string and is passed through as is. Paging is driven only by
     * page, which the caller must advance itself.
     */
    fun getShopRecordList(page:Int, date: String = ""){
        request(ShopViewModelGetShopRecordListClosure(page,date),shopRecordListBeans)
    }

    fun doShopCollectAndLike(id: Int, type: String){
        request(ShopViewModelDoShopCollectAndLikeClosure(id,type),shopCollectAndLikeBeans)
    }

    fun getShopCommentList(page: Int, type: Int, id: Int){
        request(ShopViewModelGetShopCommentListClosure(page,type,id),shopCommentListBeans)
    }

    fun getShopNewGoods(page: Int, type: Int){
        request(ShopViewModelGetShopNewGoodsClosure(page,type),shopNewGoodsBeans)
    }

    /**
     * Only page and orderby are required. leixing, cid and keyword fall back to 0, 0 and the empty
     * string. For example, getShopGoodsList(1, sortKey, cid = 5) sends leixing 0, cid 5 and
     * keyword empty.
     */
    fun getShopGoodsList(page: Int, orderby: String, leixing: Int = 0, cid: Int = 0, keyword: String = ""){
        request(ShopViewModelGetShopGoodsListClosure(page,orderby,leixing,cid,keyword),shopGoodsListBeans)
    }

    fun getGoodsShareData(id: Int){
        request(ShopViewModelGetGoodsShareDataClosure(id),goodsShareDataBeans)
    }

    fun delOrderRecord(id: Int){
        request(ShopViewModelDelOrderRecordClosure(id),delOrderRecordResult)
    }

    /**
     * ids is a single String rather than an array, unlike the cart methods that take
     * Array<String>. Callers must build the combined value themselves in whatever form the closure
     * sends.
     */
    fun delShopViewsRecord(ids:String){
        request(ShopViewModelDelShopViewsRecordClosure(ids),delShopViewsRecordResult)
    }

    /**
     * As with getShopRecordList, date defaults to the empty string. The result goes to
     * myGoodsRecordBeans rather than shopRecordListBeans.
     */
    fun getMyGoodsRecord(date: String = ""){
        request(ShopViewModelGetMyGoodsRecordClosure(date),myGoodsRecordBeans)
    }

    /**
     * Takes no arguments, so each call rebuilds an identical closure, and repeated calls simply
     * post fresh states into shopOrderStatBeans.
     */
    fun getShopOrderStat(){
        request(ShopViewModelGetShopOrderStatClosure(),shopOrderStatBeans)
    }
}
