/*
 * Declares the HTTP contract the app uses to reach its backend, as a Retrofit interface whose
 * implementation is generated at runtime from the annotations. Each GET sends its arguments as URL
 * query parameters. Each @FormUrlEncoded POST sends its arguments as a form body. The reply is
 * decoded through the client's converter into ApiResponse wrapping a data bean. Several server
 * paths are declared more than once with different bean types, so the same reply can be read in
 * whichever shape a caller needs. The interface keeps no state, and each method describes one
 * independent request whose relative path is resolved against the client's base URL.
 */
package com.elvobex.im.net

import com.elvobex.im.data.AfterSaleDataBean
import com.elvobex.im.data.AfterSaleDetailsBean
import com.elvobex.im.data.AgentIndexBean
import com.elvobex.im.data.AnchorAuthBean
import com.elvobex.im.data.AnswerDetailsBean
import com.elvobex.im.data.AppUpInfoBean
import com.elvobex.im.data.AppreciateDetailsBean
import com.elvobex.im.data.AppreciateListBean
import com.elvobex.im.data.ArtAndCollectBean
import com.elvobex.im.data.ArtAppreciateListBean
import com.elvobex.im.data.BackpackGiftListBean
import com.elvobex.im.data.BankcardListBean
import com.elvobex.im.data.BannerBean
import com.elvobex.im.data.BenefitExhibitionMoreBean
import com.elvobex.im.data.BenefitInheritAllBean
import com.elvobex.im.data.BenefitInheritBean
import com.elvobex.im.data.BenefitLearnBean
import com.elvobex.im.data.BenefitLectureAllBean
import com.elvobex.im.data.BenefitLikeResultBean
import com.elvobex.im.data.BenefitMainBean
import com.elvobex.im.data.BenefitMainNewBean
import com.elvobex.im.data.BenefitProjectDetailsBean
import com.elvobex.im.data.BenefitShareBean
import com.elvobex.im.data.BillDetailsBean
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.data.CalligraphyAppreciateListBean
import com.elvobex.im.data.CalligraphyCateListBean
import com.elvobex.im.data.CalligraphyDetailsBean
import com.elvobex.im.data.CalligraphyDoLikeBean
import com.elvobex.im.data.CalligraphyFontMainBean
import com.elvobex.im.data.CalligraphyFontSearchBean
import com.elvobex.im.data.CalligraphyFontTitleBean
import com.elvobex.im.data.CalligraphyListBean
import com.elvobex.im.data.CancelOrderBean
import com.elvobex.im.data.CartNumBean
import com.elvobex.im.data.ChapterPracticeBean
import com.elvobex.im.data.CheckSignBean
import com.elvobex.im.data.CloseAccountBean
import com.elvobex.im.data.CloseLiveBean
import com.elvobex.im.data.CollectFontBean
import com.elvobex.im.data.CourseCollectBean
import com.elvobex.im.data.CourseCommentDetailsBean
import com.elvobex.im.data.CourseCommentListBean
import com.elvobex.im.data.DonationDetailsBean
import com.elvobex.im.data.DonationPersonalListBean
import com.elvobex.im.data.DonationTrendAllBean
import com.elvobex.im.data.DynamicDetailsBean
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.data.DynamicMsgCommentBean
import com.elvobex.im.data.DynamicMsgFavourBean
import com.elvobex.im.data.EducationCommentBean
import com.elvobex.im.data.EducationCommentReplyBean
import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.data.EducationCourseLiveBean
import com.elvobex.im.data.EducationHomeBean
import com.elvobex.im.data.EducationMiddleCategoryBean
import com.elvobex.im.data.EducationMoreListBean
import com.elvobex.im.data.EducationSearchBean
import com.elvobex.im.data.EnterLiveRoomInfoBean
import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.data.GetTelBean
import com.elvobex.im.data.GiftCateBean
import com.elvobex.im.data.GoodsAddBean
import com.elvobex.im.data.GoodsLiveBean
import com.elvobex.im.data.GoodsShareDataBean
import com.elvobex.im.data.GoodsSpecDetailsBean
import com.elvobex.im.data.HomeSearchResultBean
import com.elvobex.im.data.HotFontBean
import com.elvobex.im.data.InheritAllBean
import com.elvobex.im.data.IsAgentBean
import com.elvobex.im.data.JoinTopicBean
import com.elvobex.im.data.KnowledgeMainBean
import com.elvobex.im.data.KnowledgeMoreBean
import com.elvobex.im.data.LaunchCharBean
import com.elvobex.im.data.LectureListBean
import com.elvobex.im.data.LiveChannelBean
import com.elvobex.im.data.LiveGuessLikeBean
import com.elvobex.im.data.LiveHeadBean
import com.elvobex.im.data.LiveHotBean
import com.elvobex.im.data.MainTopicBean
import com.elvobex.im.data.MessageCountBean
import com.elvobex.im.data.MiddleEducationBean
import com.elvobex.im.data.MineShareBean
import com.elvobex.im.data.MockPaperListBean
import com.elvobex.im.data.MountListBean
import com.elvobex.im.data.MyAnswerRecordBean
import com.elvobex.im.data.MyBenefitBean
import com.elvobex.im.data.MyBusinessBean
import com.elvobex.im.data.MyCollectFontBean
import com.elvobex.im.data.MyCommissionDetailBean
import com.elvobex.im.data.MyCommissionRecordBean
import com.elvobex.im.data.MyCourseBean
import com.elvobex.im.data.MyCourseCollectBean
import com.elvobex.im.data.MyCourseOrderListBean
import com.elvobex.im.data.MyDonationListBean
import com.elvobex.im.data.MyFensBean
import com.elvobex.im.data.MyFollowBean
import com.elvobex.im.data.MyGoodsRecordBean
import com.elvobex.im.data.MyLiveFollowBean
import com.elvobex.im.data.MyOrderCountBean
import com.elvobex.im.data.MyPropertyBean
import com.elvobex.im.data.MyStudyRecordBean
import com.elvobex.im.data.MyTeamBean
import com.elvobex.im.data.NewestBenefitBean
import com.elvobex.im.data.OrderCommentBean
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.PLEBean
import com.elvobex.im.data.PLEMoreBean
import com.elvobex.im.data.PayOrderInfoBean
import com.elvobex.im.data.PayPageAjaxBean
import com.elvobex.im.data.PostAdmireBean
import com.elvobex.im.data.PostVoteBean
import com.elvobex.im.data.ProductionListBean
import com.elvobex.im.data.RealNameBean
import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.data.RecentVisitBean
import com.elvobex.im.data.RechargeDataBean
import com.elvobex.im.data.RechargeRecordBean
import com.elvobex.im.data.RecordVideoBean
import com.elvobex.im.data.RegAgentBean
import com.elvobex.im.data.ReportInfoBean
import com.elvobex.im.data.RequestShopOrderBean
import com.elvobex.im.data.SearchCSUserBean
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
import com.elvobex.im.data.ShopListBean
import com.elvobex.im.data.ShopMyCollectBean
import com.elvobex.im.data.ShopNewGoodsBean
import com.elvobex.im.data.ShopOrderCreateBean
import com.elvobex.im.data.ShopOrderDetailsBean
import com.elvobex.im.data.ShopOrderListBean
import com.elvobex.im.data.ShopOrderStatBean
import com.elvobex.im.data.ShopRecommendListBean
import com.elvobex.im.data.ShopRecordListBean
import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.data.ShortVideoCommentResult
import com.elvobex.im.data.ShortVideoDetailsBean
import com.elvobex.im.data.ShortVideoLikeBean
import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.data.SignInBean
import com.elvobex.im.data.SignInfoBean
import com.elvobex.im.data.SingleDynamicListBean
import com.elvobex.im.data.StuDonationAllBean
import com.elvobex.im.data.StuDonationDetailsBean
import com.elvobex.im.data.StuDonationSingleBean
import com.elvobex.im.data.StuHelpListBean
import com.elvobex.im.data.SubmitAnswerResultBean
import com.elvobex.im.data.SystemMessageBean
import com.elvobex.im.data.TeacherDetailBean
import com.elvobex.im.data.TestPageDetailsBean
import com.elvobex.im.data.TopicListBean
import com.elvobex.im.data.UnreadMsgBean
import com.elvobex.im.data.UserBasicInfoBean
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.data.UserSurplusNumBean
import com.elvobex.im.data.VideoMsgCommentBean
import com.elvobex.im.data.VideoMsgFavourBean
import com.elvobex.im.data.VipHomeBean
import com.elvobex.im.data.WULUResponse
import com.elvobex.im.data.WalletDetailsBean
import com.elvobex.im.data.WithdrawDetailsBean
import com.elvobex.im.data.WithdrawResultBean
import com.elvobex.im.data.checkLiveTicketBean
import com.elvobex.im.live.bean.CreateRoomInfo
import com.elvobex.im.live.bean.GiftListResp
import com.elvobex.im.live.bean.JoinLiveRoomSucc
import com.elvobex.im.live.bean.LiveAnchorOnlineInfo
import com.elvobex.im.live.bean.LiveFirstThreeInfo
import com.elvobex.im.live.bean.LiveRoomUserInfo
import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.live.bean.LiveWishListBean
import com.elvobex.im.live.bean.ManagerListBean
import com.elvobex.im.live.bean.OnLineUserInfo
import com.elvobex.im.live.bean.PayoutRankingResponse
import com.elvobex.im.live.bean.PkResultGiftListBean
import com.elvobex.im.live.bean.WatchTypeListsResponse
import com.elvobex.im.net.model.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation of this interface. Every method except download is a suspend
 * function that returns the decoded body directly. A failed connection or a non-2xx status
 * therefore surfaces as a thrown exception at the call site, not as a value.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("mobile_login")
    suspend fun mobileLogin(
        @Field("type") type: Int,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("code") code: String?
    ): ApiResponse<UserInfoBean>

    @GET("user/vip/getIndexData")
    suspend fun getVipHome(): ApiResponse<VipHomeBean>


    /**登录***/
    @FormUrlEncoded
    @POST("sms/send_code")
    suspend fun sendCode(
        @Field("mobile") mobile: String,
        @Field("type") type: Int
    ): ApiResponse<Any>

    /**
     * Declared as a parameterless GET, so the request has no body and no query string. The reply
     * is read as CloseAccountBean.
     */
    @GET("user/zhuxiao")
    suspend fun closeAccount(): ApiResponse<CloseAccountBean>

    /**
     * sex is a non-null Int and is always posted. access_token and unionid are nullable and are
     * dropped from the form when null, so callers without them can still use this method.
     */
    @FormUrlEncoded
    @POST("login/oauth")
    suspend fun oauthLogin(
        @Field("app_id") app_id: String,
        @Field("openid") openid: String,
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("sex") sex: Int,
        @Field("access_token") access_token: String?,
        @Field("unionid") unionid: String?
    ): ApiResponse<UserInfoBean>

    /**我的***/
    @GET("agent/check_agent")
    suspend fun checkAgent(): ApiResponse<IsAgentBean>

    @POST("qcloud/temp_key")
    suspend fun getOssKey(): ApiResponse<OssKeyBean>
    //我的记录
    @FormUrlEncoded
    @POST("home/business")
    suspend fun getRecentVisit(@Field("business_type")businessType: String,@Field("page")page:Int): ApiResponse<RecentVisitBean>
    //我的关注
    @FormUrlEncoded
    @POST("home/business")
    suspend fun getMyFollow(@Field("business_type")businessType: String,@Field("page")page: Int): ApiResponse<MyFollowBean>
    //我的粉丝
    @FormUrlEncoded
    @POST("home/business")
    suspend fun getMyFens(@Field("business_type")businessType: String,@Field("page")page: Int): ApiResponse<MyFensBean>
    //账单
    @FormUrlEncoded
    @POST("bill/list")
    suspend fun getBillDetails(
        @Field("bill_type") billType: String,
        @Field("page") page: Int,
        @Field("date") date: String?
    ): ApiResponse<BillDetailsBean>
    //获取我的基本信息（首页）
     @GET("user/home")
    suspend fun getUserBasicInfo(): ApiResponse<UserBasicInfoBean>

    /**
     * Unlike getBillDetails, which posts its filters as form fields, this method puts page, type
     * and date in the query string. date is non-null here, so it is always present in the URL,
     * even as an empty value.
     */
    @GET("user/getWalletList")
    suspend fun getWalletDetails(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("date") date: String
    ): ApiResponse<WalletDetailsBean>

    //反馈
    @FormUrlEncoded
    @POST("user/feedback")
    suspend fun feedBack(
        @Field("content") content: String,
        @Field("contact") contact: String
    ): ApiResponse<Any>
    //我的背包
    @GET("backpack/getUserGiftList")
    suspend fun getUserGiftList(): ApiResponse<BackpackGiftListBean>
    @GET("public/contact")
    suspend fun getTel(): ApiResponse<GetTelBean>

    @GET("user/wallet")
    suspend fun getProperty(): ApiResponse<MyPropertyBean>

    /**
     * Recharge data is read from the general home/data path rather than from a recharge path, and
     * is decoded as RechargeDataBean.
     */
    @GET("home/data")
    suspend fun getRechargeData(): ApiResponse<RechargeDataBean>

    /**
     * Paged by a single page query parameter; the record list comes back as RechargeRecordBean.
     */
    @GET("recharge/record")
    suspend fun getRechargeRecord(
        @Query("page") page: Int
    ): ApiResponse<RechargeRecordBean>

    /**
     * is_my is the only field. Passing null drops it, and the POST then goes out with an empty
     * form body.
     */
    @FormUrlEncoded
    @POST("mount/list")
    suspend fun getMountList(
        @Field("is_my") isMy: String?
    ): ApiResponse<MountListBean>

    /**
     * buyMount, useMount and cancelMount each post only mount_id. Their data is typed Any, so
     * nothing in the reply is mapped to a bean.
     */
    @FormUrlEncoded
    @POST("mount/buy")
    suspend fun buyMount(
        @Field("mount_id") mountId: Int
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("mount/use")
    suspend fun useMount(
        @Field("mount_id") mountId: Int
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("mount/cancel")
    suspend fun cancelMount(
        @Field("mount_id") mountId: Int
    ): ApiResponse<Any>

    /**
     * Sends coordinates up rather than reading them. Latitude and longitude travel as strings, so
     * their precision and format are whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("user/latlng")
    suspend fun getLatlng(
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): ApiResponse<Any>

    /**商城**/
    //获取轮播图
    @GET("banner")
    suspend fun getBanner(
        @Query("scene_id") sceneId: Int
    ): ApiResponse<BannerBean>
    //获取首页（商城）数据
    @GET("shop/index/getShopIndexData")
    suspend fun getShopIndexData(): ApiResponse<ShopHomeBean>
    //获取新品等相关数据
    @GET("shop/index/getNewsGoods")
    suspend fun getShopNewGoods(
        @Query("page") page: Int,
        @Query("type") type: Int
    ): ApiResponse<ShopNewGoodsBean>
    //获取即时热销数据接口
    @GET("shop/goods/getTjGoodsList")
    suspend fun getShopRecommendList(
        @Query("type") type: Int
    ): ApiResponse<ShopRecommendListBean>
    /**
     * Pages through the home goods list using the key leixing, the same key that getShopCategory
     * and getShopGoodsList send.
     */
    @GET("shop/index/getIndexGoodsList")
    suspend fun getShopMainGoods(
        @Query("page") page: Int,
        @Query("leixing") leixing: Int
    ): ApiResponse<ShopHomeGoodsBean>
    //获取商品详情
    @GET("shop/goods/getGoodsDetail")
    suspend fun getGoodsDetails(
        @Query("id") id: Int
    ): ApiResponse<ShopGoodsDetailsBean>
    //获取分享海报数据
    @GET("shop/goods/getGoodsShareData")
    suspend fun getGoodsShareData(
        @Query("id") id: Int
    ): ApiResponse<GoodsShareDataBean>
    @FormUrlEncoded
    @POST("shop/goods/getGoodsAttrValue")
    suspend fun getGoodsSpecDetails(
        @Field("id") id: Int,
        @Field("attr[]") attr: Array<String>
    ): ApiResponse<GoodsSpecDetailsBean>
    //获取购物车
    @GET("shop/cart/getCartList")
    suspend fun getCartList(): ApiResponse<ShopCartListBean>
    /**
     * Each entry of cartIds becomes its own repeated cart_ids[] field. type is posted once, as a
     * string, beside them.
     */
    @FormUrlEncoded
    @POST("shop/cart/doDelOrCollect")
    suspend fun shopDoDelOrCollect(
        @Field("cart_ids[]") cartIds: Array<String>,
        @Field("type") type: String
    ): ApiResponse<ShopCartDelOrCollectBean>
    /**
     * Sets the quantity of one cart line. cartId is a String here, while goods ids in the
     * neighbouring calls are Int.
     */
    @FormUrlEncoded
    @POST("shop/cart/num")
    suspend fun postCartNum(
        @Field("cart_id") cartId: String,
        @Field("number") number: Int
    ): ApiResponse<CartNumBean>
    /**
     * The argument called type is posted under the key new. requestShopOrder also posts a field
     * with that same key.
     */
    @FormUrlEncoded
    @POST("shop/cart/add")
    suspend fun addShopCart(
        @Field("goods_id") goodsId: Int,
        @Field("cart_num") cartNum: Int,
        @Field("new") type: Int,
        @Field("unique_id") uniqueId: String
    ): ApiResponse<ShopAddCartResultBean>

    //获取商品分类
    @GET("shop/category/getCategoryData")
    suspend fun getShopCategory(
        @Query("leixing") leixing: Int
    ): ApiResponse<ShopCategoryBean>
    /**
     * All five query parameters are non-null, so each always appears in the URL. An empty keyword
     * goes out as keyword= and is not omitted, unlike the nullable parameters elsewhere, which
     * Retrofit skips.
     */
    @GET("shop/goods/getGoodsList")
    suspend fun getShopGoodsList(
        @Query("page") page: Int,
        @Query("orderby") orderby: String,
        @Query("leixing") leixing: Int,
        @Query("cid") cid: Int,
        @Query("keyword") keyword: String
    ): ApiResponse<ShopGoodsListBean>
    /**
     * keyword is non-null, so a search with no text still sends the key with an empty value
     * alongside page and type.
     */
    @GET("shop/order/order_lists")
    suspend fun getShopOrderList(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("keyword") keyword: String
        ): ApiResponse<ShopOrderListBean>
    /**
     * Deletes by a single Int id, and the data is read as Any.
     */
    @FormUrlEncoded
    @POST("shop/order/order_del")
    suspend fun delOrderRecord(
        @Field("id") id: Int
    ): ApiResponse<Any>
    /**
     * Parameterless GET for order statistics, decoded into ShopOrderStatBean.
     */
    @GET("shop/order/order_tongji")
    suspend fun getShopOrderStat(): ApiResponse<ShopOrderStatBean>
    //获取用户数据统计
    @GET("shop/user/getDataCount")
    suspend fun getShopDataCount(): ApiResponse<ShopDataCountBean>
    //获取足迹数据接口
    @GET("shop/user/getMyGoodsZuji2")
    suspend fun getMyGoodsRecord(
        @Query("date") date: String
    ): ApiResponse<MyGoodsRecordBean>
    /**
     * ids is one string, not an array. Several ids have to be joined into that single value by the
     * caller, in contrast with the cart_ids[] calls, which repeat the field.
     */
    @FormUrlEncoded
    @POST("shop/user/deleteZuji")
    suspend fun delShopViewsRecord(
        @Field("ids") ids: String
    ): ApiResponse<Any>
    /**
     * Pairs with getMyGoodsRecord. This method hits getMyGoodsZuji1 with page and date, while that
     * one hits getMyGoodsZuji2 with date only.
     */
    @GET("shop/user/getMyGoodsZuji1")
    suspend fun getShopRecordList(
        @Query("page") page: Int,
        @Query("date") date: String
    ): ApiResponse<ShopRecordListBean>
    //获取我的收藏数据
    @GET("shop/user/getMyGoodsCollect")
    suspend fun getShopMyCollect(
        @Query("page") page: Int
    ): ApiResponse<ShopMyCollectBean>
    /**
     * Addresses are paged by page alone; there is no filter parameter.
     */
    @GET("shop/address/address_list")
    suspend fun getShopAddressList(
        @Query("page") page: Int
    ): ApiResponse<ShopAddressListBean>
    /**
     * id and isDefault are always posted. Each text field that is null is left out of the body, so
     * an edit sends only the values that were supplied.
     */
    @FormUrlEncoded
    @POST("shop/address/address_edit")
    suspend fun editShopAddress(
        @Field("id") id: Int,
        @Field("real_name") realName: String?,
        @Field("phone") phone: String?,
        @Field("province") province: String?,
        @Field("city") city: String?,
        @Field("district") district: String?,
        @Field("detail") detail: String?,
        @Field("is_default") isDefault: Int
    ): ApiResponse<Any>
    /**
     * Marks one address as the default by its id; the reply data is untyped.
     */
    @FormUrlEncoded
    @POST("shop/address/address_default_set")
    suspend fun setDefaultAddress(
        @Field("id") id: Int
    ): ApiResponse<Any>
    @FormUrlEncoded
    @POST("shop/address/address_del")
    suspend fun delShopAddress(
        @Field("id") id: Int
    ): ApiResponse<Any>
    /**
     * Posts the chosen cart ids as repeated cart_ids[] fields, plus new and address_id. The
     * address key here is address_id, while shopOrderCreate uses addressId.
     */
    @FormUrlEncoded
    @POST("shop/order/order_confirm")
    suspend fun requestShopOrder(
        @Field("cart_ids[]") cart_ids: Array<String>,
        @Field("new") type: Int,
        @Field("address_id") addressId: Int
    ): ApiResponse<RequestShopOrderBean>
    /**
     * Takes an orderkey string instead of cart ids. The address goes out under the camel-case key
     * addressId and the room under live_id, and none of the three is nullable, so all are always
     * sent.
     */
    @FormUrlEncoded
    @POST("shop/order/order_create")
    suspend fun shopOrderCreate(
        @Field("orderkey") orderkey: String,
        @Field("addressId") addressId: Int,
        @Field("live_id") liveId: Int
    ): ApiResponse<ShopOrderCreateBean>
//    基础支付信息
    @FormUrlEncoded
    @POST("apppay/payPageAjax")
    suspend fun payPageAjax(
        @Field("id") id: Int,
        @Field("pay_channel") pay_channel: String,
        @Field("scene") scene: Int,
        @Field("money") money: String,
        @Field("is_dingyue") isDingyue: Int

    ): ApiResponse<PayPageAjaxBean>
    //支付信息
    @GET("apppay/getOrderInfo")
    suspend fun getPayOrderInfo(
        @Query("out_trade_no") out_trade_no: String
    ): ApiResponse<PayOrderInfoBean>
    /**
     * delOrderRecord and takeShopOrder read their data as Any, but cancellation decodes into
     * CancelOrderBean.
     */
    @FormUrlEncoded
    @POST("shop/order/order_cancel")
    suspend fun cancelShopOrder(
        @Field("id") id: Int
    ): ApiResponse<CancelOrderBean>
    @FormUrlEncoded
    @POST("shop/order/order_take")
    suspend fun takeShopOrder(
        @Field("id") id: Int
    ): ApiResponse<Any>
    /**
     * Fetches comment data for one order by id, before issueShopComment posts the actual comment.
     */
    @GET("shop/order/order_comment")
    suspend fun getOrderComment(
        @Query("id") id: Int
    ): ApiResponse<OrderCommentBean>
    /**
     * The entire comment payload travels as one pre-serialised string under json_data. The form
     * layer only URL-encodes that string and adds no structure of its own.
     */
    @FormUrlEncoded
    @POST("shop/order/do_order_comment")
    suspend fun issueShopComment(
        @Field("json_data") jsonData: String
    ): ApiResponse<Any>
    /**
     * Order details are looked up by id and decoded into ShopOrderDetailsBean.
     */
    @GET("shop/order/order_detail")
    suspend fun getShopOrderDetails(
        @Query("id") id: Int
    ): ApiResponse<ShopOrderDetailsBean>
    /**
     * orderId, leixing and type are always posted. reason, otherReason, urls, refund_delivery and
     * refund_express_no are dropped when null. urls is a single string, so several image addresses
     * must be combined by the caller.
     */
    @FormUrlEncoded
    @POST("shop/aftersale/doAfterSale")
    suspend fun doAfterSale(
        @Field("order_id") orderId: Int,
        @Field("leixing") leixing: Int,
        @Field("reason") reason: String?,
        @Field("other_reason") otherReason: String?,
        @Field("urls") urls: String?,
        @Field("type") type: Int,
        @Field("refund_delivery") refund_delivery: String?,
        @Field("refund_express_no") refund_express_no: String?
    ): ApiResponse<Any>
    /**
     * Reads after-sale data for an id as AfterSaleDataBean; afterSaleDetail below uses the same id
     * shape.
     */
    @GET("shop/aftersale/getAfterSaleData")
    suspend fun getAfterSaleData(
        @Query("id") id: Int
    ): ApiResponse<AfterSaleDataBean>
    @GET("shop/aftersale/afterSaleDetail")
    suspend fun getAfterSaleDetails(
        @Query("id") id: Int
    ): ApiResponse<AfterSaleDetailsBean>
    /**
     * type is a string sent with the goods id, and the result comes back as
     * ShopCollectAndLikeBean.
     */
    @FormUrlEncoded
    @POST("shop/goods/doCollectAndLike")
    suspend fun doShopCollectAndLike(
        @Field("id") id: Int,
        @Field("type") type: String
    ): ApiResponse<ShopCollectAndLikeBean>

    /**
     * Parameterless read of the cart count into ShopCartNumBean.
     */
    @GET("shop/cart/cart_count")
    suspend fun getShopCartNum(): ApiResponse<ShopCartNumBean>

    //评论
    @GET("shop/reply/getCommentList")
    suspend fun getShopCommentList(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("id") id: Int
    ): ApiResponse<ShopCommentListBean>
    /**投票**/
    //首页数据
    @GET("vote/index/getData")
    suspend fun getCSMain(): ApiResponse<CSMainBean>
    //精选用户
    @GET("vote/index/getUserList")
    suspend fun getParticipantList(
        @Query("page") page: Int,
        @Query("area_id") areaId: Int,
        @Query("type") type: Int
    ): ApiResponse<CSContentBean>
    //赞赏投票
    @FormUrlEncoded
    @POST("vote/index/zanshang")
    suspend fun postAdmire(
        @Field("id") id: Int,
        @Field("num") num: Int
    ): ApiResponse<PostAdmireBean>
    //搜索
    @FormUrlEncoded
    @POST("vote/index/search")
    suspend fun searchCSUser(@Field("keyword")keyword:String): ApiResponse<SearchCSUserBean>
    /**
     * Posts the same id and num fields as postAdmire, but to toupiao, and decodes the reply as
     * PostVoteBean.
     */
    @FormUrlEncoded
    @POST("vote/index/toupiao")
    suspend fun postVote(
        @Field("id") id: Int,
        @Field("num") num: Int
    ): ApiResponse<PostVoteBean>
    //获取用户投票券次数
    @GET("vote/index/getUserSurplusNum")
    suspend fun getUserVoteNum(): ApiResponse<UserSurplusNumBean>
    //用户商品
    @GET("vote/index/getUserGoodsList")
    suspend fun getUserGoodsList(@Query("page")page:Int,@Query("id")userId:Int): ApiResponse<ShopListBean>








    /**公共**/
    @GET("config/data")
    suspend fun getReportInfo(): ApiResponse<ReportInfoBean>

    //版本更新
    @POST("public/check")
    suspend fun getAppVersion(): ApiResponse<AppUpInfoBean>

    /**主页**/
    //获取主页直播列表
    @GET("index/live")
    suspend fun getLiveHotList(
        @Query("room_type") roomType: String,
        @Query("page") page: Int
    ): ApiResponse<LiveHotBean>
    //在播渠道列表
    @GET("index/live")
    suspend fun getLiveChannelList(
        @Query("page") page: Int,
        @Query("room_type") roomType: String
    ): ApiResponse<LiveChannelBean>
    //获取直播猜你喜欢列表
    @GET("guess/like")
    suspend fun getLiveGuessLike(): ApiResponse<LiveGuessLikeBean>
    /**
     * The followed live list is paged by page only.
     */
    @GET("live/follow")
    suspend fun getLiveMyFollowList(
        @Query("page") page: Int
    ): ApiResponse<MyLiveFollowBean>
    //    *获取直播商品货架
    @GET("app/goods/getGoodsListByIsLive")
    suspend fun getLiveGoodsAddList (@Query("page") page:Int): ApiResponse<GoodsAddBean>
    /**
     * Both live_id and live_user_id are non-null strings, so they always appear in the query, even
     * when empty.
     */
    @GET("app/goods/getLiveGoodsList")
    suspend fun getGoodsLiveList(
        @Query("page") page: Int,
        @Query("live_id") liveId: String,
        @Query("live_user_id") liveUserId: String
    ): ApiResponse<GoodsLiveBean>


    //艺术品鉴赏列表
    @GET("edu/index/getJsjz")
    suspend fun getAppreciateList(): ApiResponse<AppreciateListBean>
    //艺术品评论列表
    @GET("edu/index/getJsjzList")
    suspend fun getArtAppreciate(
        @Query("page") page: Int,
        @Query("id") id: Int,
        @Query("type") type: Int
    ): ApiResponse<ArtAppreciateListBean>
    //艺术品鉴赏详情
    @GET("edu/index/getJsjzDetail")
    suspend fun getAppreciateDetails(
        @Query("id") id: Int
    ): ApiResponse<AppreciateDetailsBean>
    /**
     * Same path and parameters as getArtAppreciate. The two differ only in the bean the reply is
     * decoded into, so switching between them changes which fields are mapped, not what is
     * requested.
     */
    @GET("edu/index/getJsjzList")
    suspend fun getArtAndCollect(
        @Query("page") page: Int,
        @Query("id") id: Int,
        @Query("type") type: Int
    ): ApiResponse<ArtAndCollectBean>

    /**
     * The calligraphy appreciation index is paged by page.
     */
    @GET("edu/jianshang/getIndexData")
    suspend fun getCalligraphyAppreciateList(
        @Query("page") page: Int
    ): ApiResponse<CalligraphyAppreciateListBean>

    /**
     * Lists the child categories under a cid.
     */
    @GET("edu/jianshang/getCateChildrenList")
    suspend fun getCalligraphyCateList(
        @Query("cid") cid: Int
    ): ApiResponse<CalligraphyCateListBean>

    /**
     * page, cid, type and childid are all non-null Ints and are always present in the query
     * string.
     */
    @GET("edu/jianshang/getCateList")
    suspend fun getCalligraphyList(
        @Query("page") page: Int,
        @Query("cid") cid: Int,
        @Query("type") type: Int,
        @Query("childid") childid: Int
    ): ApiResponse<CalligraphyListBean>

    /**
     * Single calligraphy entry by id.
     */
    @GET("edu/jianshang/getDetail")
    suspend fun getCalligraphyDetails(
        @Query("id") id: Int
    ): ApiResponse<CalligraphyDetailsBean>

    /**
     * Posts id and an Int type, and the reply is decoded into CalligraphyDoLikeBean.
     */
    @FormUrlEncoded
    @POST("edu/jianshang/doLike")
    suspend fun calligraphyDoLike(
        @Field("id") id: Int,
        @Field("type") type: Int
    ): ApiResponse<CalligraphyDoLikeBean>

    /**
     * getCalligraphyFontMain and getCalligraphyFontTitle are both parameterless GETs under
     * edu/ziku.
     */
    @GET("edu/ziku/getIndexData")
    suspend fun getCalligraphyFontMain(): ApiResponse<CalligraphyFontMainBean>

    @GET("edu/ziku/getCategory")
    suspend fun getCalligraphyFontTitle(): ApiResponse<CalligraphyFontTitleBean>

    /**
     * keyword is non-null, so a search with empty text still sends keyword= together with page,
     * cid and type.
     */
    @GET("edu/ziku/search")
    suspend fun getCalligraphyFontSearch(
        @Query("page") page: Int,
        @Query("keyword") keyword: String,
        @Query("cid") cid: Int,
        @Query("type") type: Int
    ): ApiResponse<CalligraphyFontSearchBean>

    /**
     * Paged list from edu/ziku/getMore, read as HotFontBean.
     */
    @GET("edu/ziku/getMore")
    suspend fun getHotFont(
        @Query("page") page: Int
    ): ApiResponse<HotFontBean>

    /**
     * The user's collected fonts are paged by page.
     */
    @GET("edu/ziku/myCollect")
    suspend fun getMyCollectFont(
        @Query("page") page: Int
    ): ApiResponse<MyCollectFontBean>

    /**
     * Posts the font's id under the key detail_id.
     */
    @FormUrlEncoded
    @POST("edu/ziku/collect")
    suspend fun collectFont(
        @Field("detail_id") detailId: Int
    ): ApiResponse<CollectFontBean>


    /**
     * Parameterless index of the edu/tiku section.
     */
    @GET("edu/tiku/getIndexData")
    suspend fun getKnowledgeMain(): ApiResponse<KnowledgeMainBean>

    /**
     * Paged by page and filtered by an Int type.
     */
    @GET("edu/tiku/getMore")
    suspend fun getKnowledgeMore(
        @Query("page") page: Int,
        @Query("type") type: Int
    ): ApiResponse<KnowledgeMoreBean>

    @GET("edu/tiku/getTestPaperByType")
    suspend fun getChapterPracticeList(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("cid") cid: Int? = null,
        @Query("gradeid") gradeId: Int? = null
    ): ApiResponse<ChapterPracticeBean>

    /**
     * Same path and parameters as getChapterPracticeList, with the same null defaults. Only the
     * decoded bean differs, here MockPaperListBean.
     */
    @GET("edu/tiku/getTestPaperByType")
    suspend fun getTestPaperList(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("cid") cid: Int? = null,
        @Query("gradeid") gradeId: Int? = null
    ): ApiResponse<MockPaperListBean>

    /**
     * Paper details are fetched by id into TestPageDetailsBean.
     */
    @GET("edu/tiku/getTestPaperDetail")
    suspend fun getTestPageDetails(
        @Query("id") id: Int
    ): ApiResponse<TestPageDetailsBean>

    /**
     * The parameter named date is posted under the key data, next to id and start_time. startTime
     * is a String, so its format is set by the caller.
     */
    @FormUrlEncoded
    @POST("edu/tiku/handPaper")
    suspend fun submitAnswer(
        @Field("id") id: Int,
        @Field("start_time") startTime: String,
        @Field("data") date: String
    ): ApiResponse<SubmitAnswerResultBean>

    /**
     * Answer history is paged; each entry's id can then be passed to getAnswerDetails.
     */
    @GET("edu/user/myRecord")
    suspend fun getMyAnswerRecord(
        @Query("page") page: Int
    ): ApiResponse<MyAnswerRecordBean>

    @GET("edu/user/datiDetail")
    suspend fun getAnswerDetails(
        @Query("id") id: Int
    ): ApiResponse<AnswerDetailsBean>

    /**
     * Parameterless education index, decoded into EducationHomeBean.
     */
    @GET("edu/index/getIndexData")
    suspend fun getEducationData(): ApiResponse<EducationHomeBean>

    /**
     * The argument named id is sent as cid. The reply decodes into the nested type
     * EducationHomeBean.Tuijian, not into a standalone bean.
     */
    @GET("edu/index/getRandomData")
    suspend fun getEducationRandomData(
        @Query("cid") id: Int
    ): ApiResponse<EducationHomeBean.Tuijian>

    /**
     * orderby is an Int here, while getShopGoodsList sends its orderby as a String.
     */
    @GET("edu/index/getMoreList")
    suspend fun getEducationMoreList(
        @Query("page") page: Int,
        @Query("cid") cid: Int,
        @Query("orderby") orderby: Int
    ): ApiResponse<EducationMoreListBean>

    /**
     * Course live list paged by page only.
     */
    @GET("edu/index/getLiveList")
    suspend fun getEducationCourseLive(
        @Query("page") page: Int
    ): ApiResponse<EducationCourseLiveBean>

    /**
     * Parameterless GET decoded into PLEBean; getPufaRandomData below returns that bean's nested
     * Tuijian type.
     */
    @GET("edu/index/getPufajiaoyu")
    suspend fun getPopularize(): ApiResponse<PLEBean>

    /**
     * Same page, cid and orderby trio as getEducationMoreList, but on the Pufa list path, decoded
     * into PLEMoreBean.
     */
    @GET("edu/index/getPufaList")
    suspend fun getPufaList(
        @Query("page") page: Int,
        @Query("cid") cid: Int,
        @Query("orderby") orderby: Int
    ): ApiResponse<PLEMoreBean>

    /**
     * Counterpart of getEducationRandomData: it sends cid and decodes into the nested
     * PLEBean.Tuijian.
     */
    @GET("edu/index/getPufaRandomData")
    suspend fun getPufaRandomData(
        @Query("cid") cid: Int
    ): ApiResponse<PLEBean.Tuijian>

    /**
     * The content argument goes out under the plural key keywords, whereas the shop and font
     * searches use keyword.
     */
    @GET("edu/index/searchEduData")
    suspend fun searchEduData(
        @Query("page") page: Int,
        @Query("keywords") content: String
    ): ApiResponse<EducationSearchBean>

    /**
     * The argument named type is sent under the key leixing.
     */
    @GET("edu/category/getCategory")
    suspend fun getEducationMiddleCategory(
        @Query("leixing") type: Int
    ): ApiResponse<EducationMiddleCategoryBean>

    /**
     * cid and gradeId default to null and are skipped when null. getMiddleEducation(2, 5) sends
     * only page=2 and leixing=5.
     */
    @GET("edu/category/getData")
    suspend fun getMiddleEducation(
        @Query("page") page: Int,
        @Query("leixing") leixing: Int,
        @Query("cid") cid: Int? = null,
        @Query("gradeid") gradeId: Int? = null
    ): ApiResponse<MiddleEducationBean>

    /**
     * chapterId is nullable but has no default, so every caller passes it explicitly. Null leaves
     * chapter_id off the URL.
     */
    @GET("edu/course/detail")
    suspend fun getCourseDetails(
        @Query("id") id: Int,
        @Query("chapter_id") chapterId: Int?
    ): ApiResponse<EducationCourseDetailsBean>

    /**
     * Posts only course_id and reads the reply as CourseCollectBean.
     */
    @FormUrlEncoded
    @POST("edu/course/collect")
    suspend fun collectCourse(
        @Field("course_id") courseId: Int
    ): ApiResponse<CourseCollectBean>

    /**
     * Posts course_id and chapter_id with no progress value, unlike recordCoursePlay below.
     */
    @FormUrlEncoded
    @POST("edu/course/videoPlay")
    suspend fun educationVideoPlay(
        @Field("course_id") courseId: Int,
        @Field("chapter_id") chapterId: Int
    ): ApiResponse<Any>

    /**
     * progress is an Int posted with the course and chapter ids on each call.
     */
    @FormUrlEncoded
    @POST("edu/course/dorecord")
    suspend fun recordCoursePlay(
        @Field("course_id") courseId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("progress") progress: Int
    ): ApiResponse<Any>

    /**
     * Course replies are paged by page for one course_id.
     */
    @GET("edu/reply/getReplyList")
    suspend fun getEducationReplyList(
        @Query("page") page: Int,
        @Query("course_id") courseId: Int
    ): ApiResponse<EducationCommentBean>

    /**
     * content and parentId are nullable and dropped when null. The same method can therefore post
     * with or without a parent_id.
     */
    @FormUrlEncoded
    @POST("edu/reply/addReply")
    suspend fun addEducationComment(
        @Field("course_id") courseId: Int,
        @Field("content") content: String?,
        @Field("parent_id") parentId: Int?
    ): ApiResponse<EducationCommentReplyBean>

    /**
     * chapterId defaults to null. getCourseCommentList(1, 9) asks for course 9 with no chapter_id.
     */
    @GET("edu/dynamic/getDataList")
    suspend fun getCourseCommentList(
        @Query("page") page: Int,
        @Query("course_id") courseId: Int,
        @Query("chapter_id") chapterId: Int? = null
    ): ApiResponse<CourseCommentListBean>

    /**
     * dynamic_id comes before page in the signature, the reverse of most paged calls here, so
     * positional callers must keep that order.
     */
    @GET("edu/dynamic/getDataDetail")
    suspend fun getCourseCommentDetails(
        @Query("dynamic_id") dynamicId: Int,
        @Query("page") page: Int
    ): ApiResponse<CourseCommentDetailsBean>

    /**
     * Every field except chapter_id is non-null and always posted. chapter_id defaults to null and
     * is then left out of the form.
     */
    @FormUrlEncoded
    @POST("edu/dynamic/publish")
    suspend fun publishCourseDynamic(
        @Field("content") content: String,
        @Field("video_url") videoUrl: String,
        @Field("city") city: String,
        @Field("city_id") cityId: Int,
        @Field("type") type: Int,
        @Field("course_id") courseId: Int,
        @Field("chapter_id") chapterId: Int? = null
    ): ApiResponse<Any>

    /**
     * parent_id here is a non-null Int, so it is always posted. Callers must supply a concrete
     * value even for a comment without a parent, unlike addEducationComment.
     */
    @FormUrlEncoded
    @POST("edu/dynamic/publishDiscuss")
    suspend fun sendCourseComment(
        @Field("dynamic_id") dynamicId: Int,
        @Field("content") content: String,
        @Field("parent_id") parentId: Int
    ): ApiResponse<Any>

    /**
     * Mirrors giveLike under edu/dynamic. The argument named cynamicId is what goes out as
     * dynamic_id, together with an Int type and a string give_like_type.
     */
    @FormUrlEncoded
    @POST("edu/dynamic/giveLike")
    suspend fun giveCourseCommentLike(
        @Field("dynamic_id") cynamicId: Int,
        @Field("type") type: Int,
        @Field("give_like_type") giveLikeType: String
    ): ApiResponse<Any>

    /**
     * Teacher list filtered by cid and paged by page.
     */
    @GET("edu/teacher/getTeacherList")
    suspend fun getLectureList(
        @Query("page") page: Int,
        @Query("cid") cid: Int
    ): ApiResponse<LectureListBean>

    @GET("edu/teacher/getTeacherDetail")
    suspend fun getTeacherDetail(
        @Query("id") id: Int
    ): ApiResponse<TeacherDetailBean>

    /**
     * The user's courses are paged by page alone.
     */
    @GET("edu/user/myCourse")
    suspend fun getMyCourseList(
        @Query("page") page: Int
    ): ApiResponse<MyCourseBean>

    /**
     * Collections are paged and filtered by an Int type.
     */
    @GET("edu/user/myCollect")
    suspend fun getMyCourseCollect(
        @Query("page") page: Int,
        @Query("type") type: Int
    ): ApiResponse<MyCourseCollectBean>

    /**
     * id is a String, not an Int, and is posted with an Int type.
     */
    @FormUrlEncoded
    @POST("edu/user/delCollect")
    suspend fun delCollect(
        @Field("id") id: String,
        @Field("type") type: Int
    ): ApiResponse<Any>

    @GET("edu/user/myHistory")
    suspend fun getMyStudyRecord(
        @Query("page") page: Int
    ): ApiResponse<MyStudyRecordBean>

    /**
     * ids is nullable. Passing null drops it, and the POST then has an empty form body.
     */
    @FormUrlEncoded
    @POST("edu/user/delHistory")
    suspend fun delWatchHistory(
        @Field("ids") ids: String?
    ): ApiResponse<Any>

    /**
     * Course orders are paged and filtered by an Int status.
     */
    @GET("edu/order/myOrder")
    suspend fun getMyCourseOrderList(
        @Query("page") page: Int,
        @Query("status") status: Int
    ): ApiResponse<MyCourseOrderListBean>

    /**
     * Parameterless read of order counts into MyOrderCountBean.
     */
    @GET("edu/order/myOrderData")
    suspend fun getMyOrderCount(): ApiResponse<MyOrderCountBean>

    /**
     * Deletes one course order by its Int order_id.
     */
    @FormUrlEncoded
    @POST("edu/order/delMyOrder")
    suspend fun delMyCourseOrder(
        @Field("order_id") orderId: Int
    ): ApiResponse<Any>

    /**
     * cityId is nullable without a default and is skipped when null. topicTitle is non-null, so
     * topic_title is always in the query, even when empty.
     */
    @GET("dynamic/list")
    suspend fun getDynamicList(@Query("dynamic_type")dynamicType:String, @Query("page")page:Int, @Query("city_id")cityId:Int?, @Query("topic_title")topicTitle:String): ApiResponse<DynamicListBean>

    /**
     * dynamic_id comes first, then page; the reply is DynamicDetailsBean.
     */
    @GET("dynamic/discuss")
    suspend fun getDynamicDetails(
        @Query("dynamic_id")dynamicId:Int,
        @Query("page")page: Int
    ): ApiResponse<DynamicDetailsBean>

    //发表讨论
    @FormUrlEncoded
    @POST("discuss/publish")
    suspend fun sendComment(
        @Field("dynamic_id") dynamicId: Int,
        @Field("content") content: String,
        @Field("parent_id") parentId: Int
    ): ApiResponse<Any>
    /**
     * The argument named cynamicId is posted as dynamic_id. type is an Int, while give_like_type
     * is a String.
     */
    @FormUrlEncoded
    @POST("discuss/give_like")
    suspend fun giveLike(
        @Field("dynamic_id") cynamicId: Int,
        @Field("type") type: Int,
        @Field("give_like_type") giveLikeType: String
    ): ApiResponse<Any>

    /**
     * userId is nullable. Null drops user_id, and the query then carries page only.
     */
    @GET("user/discuss")
    suspend fun getSingleDynamic(@Query("page")page:Int, @Query("user_id")userId:Int?): ApiResponse<SingleDynamicListBean>

    /**
     * Same path and parameters as getHomeSearch. This variant decodes the reply as DynamicListBean
     * instead of HomeSearchResultBean.
     */
    @GET("index/search")
    suspend fun getDynamicSearch(@Query("page") page:Int,@Query("type") type:Int,@Query("content") content:String): ApiResponse<DynamicListBean>

    /**
     * All nine fields are non-null and always posted. Unused ones such as link_url or pic_url go
     * out as empty values rather than being omitted.
     */
    @FormUrlEncoded
    @POST("dynamic/publish")
    suspend fun issueDynamic(@Field("content") content:String, @Field("video_url") videoUrl:String, @Field("city") city:String, @Field("city_id") cityId:Int, @Field("type") type:Int, @Field("link_url") linkUrl:String, @Field("link_title") linkTitle:String, @Field("pic_url") picUrl:String, @Field("topic_title") topic_title:String):ApiResponse<Any>

    /**
     * content is always posted. data_id, type and reason are nullable and left out when null.
     */
    @FormUrlEncoded
    @POST("dynamic/report")
    suspend fun reportDynamic(@Field("data_id") data_id:String?, @Field("type") type:String?, @Field("content") content:String, @Field("reason") reason:String?):ApiResponse<Any>

    @GET("user/share/getIndexdata")
    suspend fun getMineShare(): ApiResponse<MineShareBean>

    /**
     * The followed-users feed is paged and decoded with the same DynamicListBean as
     * getDynamicList.
     */
    @GET("dynamic/follow")
    suspend fun getFollowDynamic(@Query("page") page:Int): ApiResponse<DynamicListBean>
    /**
     * be_user_id and follow_type are always sent. live_id is dropped when null, so the call works
     * outside a live room.
     */
    @FormUrlEncoded
    @POST("user/follow")
    suspend fun follow(@Field("be_user_id") beUserId:Int,@Field("follow_type") followType:String,@Field("live_id") liveId:Int?): ApiResponse<Any>

    /**
     * Same index/search path and parameters as getDynamicSearch, decoded into
     * HomeSearchResultBean.
     */
    @GET("index/search")
    suspend fun getHomeSearch(@Query("page") page:Int,@Query("type") type:Int,@Query("content") content:String): ApiResponse<HomeSearchResultBean>

    /**
     * Reads follow status through a POST with user_id in the form body, and the reply is
     * FollowResultBean.
     */
    @FormUrlEncoded
    @POST("user/is_follow")
    suspend fun isFollow(@Field("user_id") userId:Int): ApiResponse<FollowResultBean>

    /**
     * voteId is nullable, so vote_id appears in the query only when a value is given.
     */
    @GET("user/details")
    suspend fun getUserDetails(@Query("user_id")userId:Int,@Query("vote_id")voteId:Int?): ApiResponse<UserDetailsBean>

    @Streaming //表示文件下载时应该使用流
    @GET
    fun download(@Url fileUrl: String): Call<ResponseBody>

    /**
     * Parameterless read of unread message data.
     */
    @GET("app/message/getMessageNews")
    suspend fun getUnreadMsg(): ApiResponse<UnreadMsgBean>
    //获取系统消息列表
    @GET("app/message/getSystemMessage")
    suspend fun getSystemMessage(@Query("page") page:Int,@Query("type") type:Int): ApiResponse<SystemMessageBean>

//传递type拿到视像的消息列表
    @GET("app/message/getVideoMessage")
    suspend fun getVideoMsgCommentList(@Query("page") page:Int, @Query("type") type:Int): ApiResponse<VideoMsgCommentBean>
    /**
     * Shares path and parameters with getVideoMsgCommentList. The type argument picks the list on
     * the server, and the caller must pair it with the method whose bean fits that list.
     */
    @GET("app/message/getVideoMessage")
    suspend fun getVideoMsgFavourList(@Query("page") page:Int, @Query("type") type:Int): ApiResponse<VideoMsgFavourBean>
    //传递type拿到动态的消息
    @GET("app/message/getDynamicMessage")
    suspend fun getDynamicMsgCommentList(@Query("page") page:Int, @Query("type") type:Int): ApiResponse<DynamicMsgCommentBean>
    /**
     * Same pairing as the video message calls: one getDynamicMessage path with two beans, chosen
     * by the caller to match the type it sends.
     */
    @GET("app/message/getDynamicMessage")
    suspend fun getDynamicMsgFavourList(@Query("page") page:Int, @Query("type") type:Int): ApiResponse<DynamicMsgFavourBean>

    //删除动态
    @FormUrlEncoded
    @POST("app/dynamic/deleteDynamic")
    suspend fun deleteDynamic(@Field("dynamic_id") dynamicId: Int): ApiResponse<Any>


    //获取消息总条数
    @GET("app/message/getMessageCount")
    suspend fun getMessageCount(): ApiResponse<MessageCountBean>

    /**
     * userId is nullable and skipped when null, so the popular list can be requested with page
     * alone.
     */
    @GET("app/shortVideo/getPopularVideoList")
    suspend fun getShortVideoList(@Query("page") page:Int, @Query("user_id") userId:Int?): ApiResponse<ShortVideoListBean>

    /**
     * Followed short videos are paged by page only.
     */
    @GET("app/shortVideo/getFollowVideoList")
    suspend fun getFollowShortVideoList(@Query("page") page:Int): ApiResponse<ShortVideoListBean>

    /**
     * Looks a video up by dynamic_id, not by a separate video id.
     */
    @GET("app/shortVideo/getVideoById")
    suspend fun getShortVideoDetails(@Query("dynamic_id") dynamicId:Int): ApiResponse<ShortVideoDetailsBean>

    /**
     * Comments are paged per dynamic_id and filtered by an Int type.
     */
    @GET("app/shortVideo/replayList4Dynamic")
    suspend fun getShortVideoCommentList(@Query("page") page:Int, @Query("dynamic_id") dynamicId:Int, @Query("type") type:Int): ApiResponse<ShortVideoCommentBean>

    /**
     * content and parentReplyId are dropped when null. A call with no parentReplyId posts without
     * parent_reply_id.
     */
    @FormUrlEncoded
    @POST("app/shortVideo/addReply4Dynamic")
    suspend fun sendShortVideoComment(
        @Field("dynamic_id") dynamicId: Int,
        @Field("content") content: String?,
        @Field("parent_reply_id") parentReplyId: Int?
    ): ApiResponse<ShortVideoCommentResult>

    /**
     * doLikeShortVideo and unDoLikeShortVideo post the same object_id and string type to different
     * paths. Both decode into ShortVideoLikeBean.
     */
    @FormUrlEncoded
    @POST("app/shortVideo/doLike")
    suspend fun doLikeShortVideo(@Field("object_id") id: Int, @Field("type") type: String): ApiResponse<ShortVideoLikeBean>

    @FormUrlEncoded
    @POST("app/shortVideo/undoLike")
    suspend fun unDoLikeShortVideo(@Field("object_id") id: Int, @Field("type") type: String): ApiResponse<ShortVideoLikeBean>

    /**
     * videoUrl is posted under the key video and cityName under city_name; all four fields are
     * always sent.
     */
    @FormUrlEncoded
    @POST("app/shortVideo/addDynamic")
    suspend fun addDynamic(
        @Field("type") type: Int,
        @Field("content") content: String,
        @Field("video") videoUrl: String,
        @Field("city_name") cityName: String
    ): ApiResponse<Any>

    /**
     * Deletes a short video by its Int id.
     */
    @FormUrlEncoded
    @POST("app/shortVideo/deleteVideo")
    suspend fun deleteShortVideo(@Field("id") id: Int): ApiResponse<Any>

    /**
     * The user id is sent under userid, with no underscore, unlike the user_id key in most other
     * calls.
     */
    @GET("app/works/getWorksList")
    suspend fun getProductionList(@Query("page") page:Int, @Query("userid") userId:Int): ApiResponse<ProductionListBean>

    /**
     * title, content and img_url are always posted. id is nullable and omitted when null, so the
     * same modifyWorks path receives requests with or without an id.
     */
    @FormUrlEncoded
    @POST("app/works/modifyWorks")
    suspend fun addProduction(
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("img_url") imgUrl: String,
        @Field("id") id: Int?
    ): ApiResponse<Any>

    /**
     * Deletes a work by its Int id.
     */
    @FormUrlEncoded
    @POST("app/works/deleteWorksById")
    suspend fun deleteProduction(@Field("id") id: Int): ApiResponse<Any>

    /**
     * Paged recordings for one user_id.
     */
    @GET("app/live/getUserRecordList")
    suspend fun getRecordList(@Query("page") page:Int, @Query("user_id") userId:Int): ApiResponse<RecordVideoBean>

    /**
     * The argument named videoId is posted under the key id.
     */
    @FormUrlEncoded
    @POST("app/live/deleteRecord")
    suspend fun deleteRecordVideo(@Field("id") videoId: Int): ApiResponse<Any>

    /**
     * Starts a recording through a GET. The live id and the duration_min Int both travel in the
     * query string.
     */
    @GET("app/live/startRecording")
    suspend fun startRecording(@Query("live_id") live_id: String, @Query("duration_min") durationMin: Int): ApiResponse<Any>

    /**
     * accept_uid and type are Ints in the query. The reply is LaunchCharBean.
     */
    @GET("app/chat/launchChat")
    suspend fun launchChat(@Query("accept_uid") acceptUid: Int, @Query("type") type: Int): ApiResponse<LaunchCharBean>

    /**
     * Parameterless read of the main topic data.
     */
    @GET("index/getTopic")
    suspend fun getMainTopic(): ApiResponse<MainTopicBean>

    /**
     * title is non-null, so an unfiltered request still sends title= with page.
     */
    @GET("index/getTopicList")
    suspend fun getTopicList(
        @Query("page") page: Int,
        @Query("title") title: String
    ): ApiResponse<TopicListBean>

    /**
     * Posts only the topic id.
     */
    @FormUrlEncoded
    @POST("index/joinTopic")
    suspend fun joinTopic(@Field("id") id: Int): ApiResponse<JoinTopicBean>



    /**
     * checkSign reads through GET, while signIn below posts with no form body, the same bodiless
     * pattern as getOssKey.
     */
    @GET("sign_in/checkSign")
    suspend fun checkSign():ApiResponse<CheckSignBean>

    @POST("sign_in/signIn")
    suspend fun signIn():ApiResponse<SignInBean>

    /**
     * Parameterless read of the sign-in configuration.
     */
    @GET("sign_in/config")
    suspend fun getSignInfo():ApiResponse<SignInfoBean>



    /**
     * search_content is nullable. Null leaves it off, and the request then has no query parameters
     * at all.
     */
    @GET("live/online_user")
    suspend fun getPkAnthorList(@Query("search_content") search_content: String?):ApiResponse<LiveAnchorOnlineInfo>

    /**
     * applyPk, finishPk and closePk require both live ids as non-null strings. closePk adds
     * closepk_user_id.
     */
    @FormUrlEncoded
    @POST("live/apply_pk")
    suspend fun applyPk(@Field("launch_live_id") launch_live_id: String, @Field("accept_live_id") accept_live_id: String): ApiResponse<Any>

    /**
     * All three fields are nullable, so any of launch_live_id, accept_live_id or type may be
     * absent from the posted form.
     */
    @FormUrlEncoded
    @POST("live/reply_pk")
    suspend fun replyPk(@Field("launch_live_id") launch_live_id: String?, @Field("accept_live_id") accept_live_id: String?, @Field("type") type: String?): ApiResponse<Any>

    @FormUrlEncoded
    @POST("live/finish_pk")
    suspend fun finishPk(@Field("launch_live_id") launch_live_id: String, @Field("accept_live_id") accept_live_id: String): ApiResponse<Any>

    /**
     * Carries a third id, closepk_user_id, on top of the two room ids that the other PK calls
     * send.
     */
    @FormUrlEncoded
    @POST("live/close_pk")
    suspend fun closePk(@Field("launch_live_id") launch_live_id: String, @Field("accept_live_id") accept_live_id: String, @Field("closepk_user_id") closepk_user_id: String): ApiResponse<Any>

    /**
     * Overloaded with the method below. A call with three arguments resolves here and is decoded
     * into PkResultGiftListBean, and a null page leaves page off the query.
     */
    @GET("live/handle/pk_gift_list")
    suspend fun getPkGiftList(@Query("live_pk_id") live_pk_id: String?, @Query("live_uid") live_uid: String?, @Query("page") page: Int?): ApiResponse<PkResultGiftListBean>

    /**
     * A call with exactly two non-null String arguments resolves to this overload and reads the
     * reply as Any. Adding a page argument switches to the typed overload above.
     */
    @GET("live/handle/pk_gift_list")
    suspend fun getPkGiftList(@Query("live_pk_id") live_pk_id: String, @Query("live_uid") live_uid: String): ApiResponse<Any>

    //进入直播间
    @FormUrlEncoded
    @POST("live/join")
    suspend fun enterRoom(@Field("live_id") live_id: String?,@Field("in_password") in_password:String?): ApiResponse<EnterLiveRoomInfoBean>

    /**
     * Posts one live_id and reads the reply as checkLiveTicketBean.
     */
    @FormUrlEncoded
    @POST("live/checkLive")
    suspend fun checkLiveTicket(@Field("live_id") liveId: String): ApiResponse<checkLiveTicketBean>

    /**
     * live_id and day_time are both strings, so the day value's format is set by the caller.
     */
    @FormUrlEncoded
    @POST("watch/giving")
    suspend fun openWatch(@Field("live_id") live_id: String, @Field("day_time") day_time: String): ApiResponse<Any>

    /**
     * Same bill/list path and fields as getBillDetails. Only the decoded bean differs, here
     * WithdrawDetailsBean, with date again dropped when null.
     */
    @FormUrlEncoded
    @POST("bill/list")
    suspend fun getWithdrawDetails(
        @Field("bill_type") billType: String,
        @Field("page") page: Int,
        @Field("date") date: String?
    ): ApiResponse<WithdrawDetailsBean>



    /**公益首页**/
    @GET("gongyi/public_welfare/index")
    suspend fun getBenefitMain():ApiResponse<BenefitMainBean>
    /**
     * Reads the indexv2 path into BenefitMainNewBean, separate from getBenefitMain's index path.
     */
    @GET("gongyi/public_welfare/indexv2")
    suspend fun getBenefitMainNew():ApiResponse<BenefitMainNewBean>

    /**
     * Shares getMoreHelp with getStuDonationAll. This variant sends no type and decodes into
     * NewestBenefitBean.
     */
    @GET("gongyi/public_welfare/getMoreHelp")
    suspend fun getNewestBenefit(@Query("page")page: Int):ApiResponse<NewestBenefitBean>
    /**
     * Parameterless read of the user's own benefit data.
     */
    @GET("gongyi/public_welfare/my_gongyi")
    suspend fun getMyBenefit():ApiResponse<MyBenefitBean>
    /**
     * The user's donation list is paged by page.
     */
    @GET("gongyi/public_welfare/getMyDonation")
    suspend fun getMyDonationList(@Query("page")page: Int):ApiResponse<MyDonationListBean>
    /**
     * Reads getHelpList paged by page into BenefitLearnBean.
     */
    @GET("gongyi/public_welfare/getHelpList")
    suspend fun getBenefitLearn(@Query("page")page: Int):ApiResponse<BenefitLearnBean>
    /**
     * Uses getTypeDatav2 with page only. The getTypeData calls further down also send an id.
     */
    @GET("gongyi/public_welfare/getTypeDatav2")
    suspend fun getBenefitExhibitionMore(@Query("page") page: Int): ApiResponse<BenefitExhibitionMoreBean>



    /**
     * Reads getHelpDetailv2, while getDonationDetails reads getHelpDetail. Both take a single id
     * but decode into different beans.
     */
    @GET("gongyi/public_welfare/getHelpDetailv2")
    suspend fun getBenefitProjectDetails(@Query("id")id: Int):ApiResponse<BenefitProjectDetailsBean>
    /**
     * Three non-null Ints are always sent: page, id and item_id.
     */
    @GET("gongyi/public_welfare/getHelpStudentList")
    suspend fun getStuHelpList(@Query("page")page: Int,@Query("id")id: Int,@Query("item_id")item_id:Int):ApiResponse<StuHelpListBean>


    /**
     * Student detail fetched by id.
     */
    @GET("gongyi/public_welfare/getStudentDetail")
    suspend fun getStuDonationSingle(@Query("id")id: Int):ApiResponse<StuDonationSingleBean>
    /**
     * Details from getSchoolCharitableDetail fetched by id.
     */
    @GET("gongyi/public_welfare/getSchoolCharitableDetail")
    suspend fun getStuDonationDetails(@Query("id")id: Int):ApiResponse<StuDonationDetailsBean>
    /**
     * Same getMoreHelp path as getNewestBenefit, with a type filter added and decoded into
     * StuDonationAllBean.
     */
    @GET("gongyi/public_welfare/getMoreHelp")
    suspend fun getStuDonationAll(@Query("page")page: Int,@Query("type")type: Int):ApiResponse<StuDonationAllBean>
    /**
     * Share data for one id, read as BenefitShareBean.
     */
    @GET("gongyi/public_welfare/getShareData")
    suspend fun getBenefitShare(@Query("id")id: Int):ApiResponse<BenefitShareBean>


    /**
     * Five methods share getTypeData with page and id: this one, getBenefitInherit, getInheritAll,
     * getBenefitLectureAll and getBenefitExhibitionAll. They differ only in the bean the reply is
     * decoded into.
     */
    @GET("gongyi/public_welfare/getTypeData")
    suspend fun getDonationTrendAll(@Query("page")page: Int,@Query("id")id: Int):ApiResponse<DonationTrendAllBean>
    @GET("gongyi/public_welfare/getHelpDetail")
    suspend fun getDonationDetails(@Query("id")id: Int):ApiResponse<DonationDetailsBean>
    /**
     * page is nullable with a null default. getBenefitInherit(id = 5) sends only id=5. Because
     * page comes first, positional callers must pass it before id.
     */
    @GET("gongyi/public_welfare/getTypeData")
    suspend fun getBenefitInherit(@Query("page")page: Int? = null, @Query("id")id: Int):ApiResponse<BenefitInheritBean>
    /**
     * Donors are paged per id into DonationPersonalListBean.
     */
    @GET("gongyi/public_welfare/getHelpUserList")
    suspend fun getDonationPersonal(@Query("page")page: Int,@Query("id")id: Int):ApiResponse<DonationPersonalListBean>
    /**
     * getTypeData again, decoded as InheritAllBean.
     */
    @GET("gongyi/public_welfare/getTypeData")
    suspend fun getInheritAll(@Query("page")page: Int,@Query("id")id: Int):ApiResponse<InheritAllBean>
    //讲座
    @GET("gongyi/public_welfare/getTypeData")
    suspend fun getBenefitLectureAll(@Query("page")page: Int,@Query("id")id: Int):ApiResponse<BenefitLectureAllBean>
    /**
     * Decodes into BenefitInheritAllBean, the bean name shared with the inherit group, not into a
     * separate exhibition bean.
     */
    @GET("gongyi/public_welfare/getTypeData")
    suspend fun getBenefitExhibitionAll(@Query("page")page: Int,@Query("id")id: Int):ApiResponse<BenefitInheritAllBean>
    //点赞
    @FormUrlEncoded
    @POST("gongyi/public_welfare/doLike")
    suspend fun benefitLike(@Field("id")id:Int):ApiResponse<BenefitLikeResultBean>




    /**
     * Parameterless read of bank cards for the agent section.
     */
    @GET("agent/get_bankcard_list")
    suspend fun getBankcardList():  ApiResponse<BankcardListBean>
    /**
     * Parameterless commission detail read.
     */
    @GET("agent/get_commission_detail")
    suspend fun getCommissionDetail(): ApiResponse<MyCommissionDetailBean>


    /**
     * Team members are paged and filtered by an Int type.
     */
    @GET("agent/my_team")
    suspend fun getMyTeam(
        @Query("page") page: Int,
        @Query("type") type: Int
    ): ApiResponse<MyTeamBean>
    @POST("agent/reg_agent")
    suspend fun regAgent(): ApiResponse<RegAgentBean>
    /**
     * The qrcode path is decoded into MyBusinessBean.
     */
    @GET("agent/get_qrcode")
    suspend fun getQrCode(): ApiResponse<MyBusinessBean>
    /**
     * Commission records are paged by page.
     */
    @GET("agent/my_commission")
    suspend fun getCommissionRecord(@Query("page") page: Int): ApiResponse<MyCommissionRecordBean>
    /**
     * bankId is posted as bankid and money as a string, so the amount's formatting is kept exactly
     * as the caller wrote it.
     */
    @FormUrlEncoded
    @POST("agent/apply")
    suspend fun applyWithdraw(
        @Field("bankid") bankId: Int,
        @Field("money") money: String
    ): ApiResponse<WithdrawResultBean>
    /**
     * All four fields are non-null and always posted, including code.
     */
    @FormUrlEncoded
    @POST("agent/add_bankcard")
    suspend fun addBankcard(
        @Field("realname") realName: String,
        @Field("bankcard") bankCard: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): ApiResponse<Any>


    //直播间的接口
    //进入直播间
    @FormUrlEncoded
    @POST("live/joins/success")
    suspend fun getLiveRoomConfig(@Field("live_id") live_id: String?): ApiResponse<JoinLiveRoomSucc>
    //退出直播间
    @FormUrlEncoded
    @POST("live/leave")
    suspend fun leaveLive(@Field("live_id") live_id: String): ApiResponse<Any>


    /**
     * Parameterless agent index read.
     */
    @GET("agent/index")
    suspend fun getAgentIndex(): ApiResponse<AgentIndexBean>


    //创建房间，设置房间属性

    @FormUrlEncoded
    @POST("live/launch")
    suspend fun upCreatRoomInfo(
        @Field("title") title: String,
        @Field("channel_id") channel_id: String,
        @Field("type") type: String,
        @Field("live_mode") live_mode: String?,
        @Field("in_password") in_password: String?,
        @Field("cover_img") cover_img: String?,
        @Field("city_id") city_id: String?,
        @Field("city_name") city_name: String?,
        @Field("goods_ids") goods_ids: String?,
        @Field("in_coin") inCoin: String?
    ): ApiResponse<CreateRoomInfo>
    //上传直播开始信息
    @FormUrlEncoded
    @POST("live/launchs/success")
    suspend fun createLiveRoomSucc(@Field("live_id") live_id: String): ApiResponse<Any>

    //关闭直播间接口
    @FormUrlEncoded
    @POST("live/close")
    suspend fun closeLive(@Field("live_id") live_id: String): ApiResponse<CloseLiveBean>

    //直播间送礼CHECK FOR THE LIST OF GIFT
    @GET("gift/list")
    suspend fun getGiftList(@Query("cate")cate:Int):ApiResponse<GiftListResp>

    /**
     * Lists gift categories. getGiftList above takes an Int cate, read from its own parameter.
     */
    @GET("gift/cate")
    suspend fun getGiftCate():ApiResponse<GiftCateBean>

    /**
     * Every field except receiver_uid is always posted. is_barrage is a string. receiver_uid is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("live/send_message")
    suspend fun sendMsgInLive(
        @Field("message") message: String,
        @Field("type") type: String,
        @Field("is_barrage") is_barrage: String,
        @Field("live_id") live_id: String,
        @Field("receiver_uid") receiver_uid: String?
    ): ApiResponse<Any>

    //上下线信息
    @GET("live/online_user/list")
    suspend fun getLiveOnlineUser(@Query("live_id") live_id: String?): ApiResponse<OnLineUserInfo>

    @GET("index/head")
    suspend fun getLiveHead(@Query(value = "is_channel") isChannel:Int):ApiResponse<LiveHeadBean>

    /**
     * Parameterless; no live id is sent with the manager list request.
     */
    @GET("live/handle/manager_list")
    suspend fun getLiveManagerList():ApiResponse<ManagerListBean>

    /**
     * Reads a user's details through a POST. Both ids are nullable and omitted when null.
     */
    @FormUrlEncoded
    @POST("live/handle/user_details")
    suspend fun getLiveRoomUserDetail(@Field("live_id") live_id: String?, @Field("user_id") user_id: String?
    ): ApiResponse<LiveRoomUserInfo>

    /**
     * Both ids are nullable here. deleteManager below posts only manager_uid and no live id.
     */
    @FormUrlEncoded
    @POST("live/handle/add_manager")
    suspend fun addManager(@Field("manager_uid") manager_uid: String?, @Field("live_id") live_id: String?
    ): ApiResponse<Any>

    /**
     * Sends only the manager uid, with no room id, unlike addManager.
     */
    @FormUrlEncoded
    @POST("live/handle/del_manager")
    suspend fun deleteManager(@Field("manager_uid") manager_uid: String
    ): ApiResponse<Any>


    /**
     * Both remove_uid and live_id are required strings.
     */
    @FormUrlEncoded
    @POST("live/handle/remove_user")
    suspend fun removeUser(@Field("remove_uid") remove_uid: String, @Field("live_id") live_id: String
    ): ApiResponse<Any>

    /**
     * banSpeech and cancelBanSpeech post the identical type, banspeech_uid and live_id fields.
     * Only the path decides which action runs.
     */
    @FormUrlEncoded
    @POST("live/handle/banspeech")
    suspend fun banSpeech(@Field("type") type: String,@Field("banspeech_uid") banspeech_uid: String, @Field("live_id") live_id: String
    ): ApiResponse<Any>

    /**
     * Mirror of banSpeech on the del_banspeech path.
     */
    @FormUrlEncoded
    @POST("live/handle/del_banspeech")
    suspend fun cancelBanSpeech(@Field("type") type: String,@Field("banspeech_uid") banspeech_uid: String, @Field("live_id") live_id: String
    ): ApiResponse<Any>

    /**
     * The super_admin calls each post a single required id.
     */
    @FormUrlEncoded
    @POST("super_admin/ban_user")
    suspend fun banUser(@Field("user_id") user_id: String
    ): ApiResponse<Any>

    /**
     * Posts only live_uid, the room owner's id, not a live id.
     */
    @FormUrlEncoded
    @POST("super_admin/ban_live")
    suspend fun banLive(@Field("live_uid") live_uid: String
    ): ApiResponse<Any>

    /**
     * Closes a room through the super_admin path, using only live_id.
     */
    @FormUrlEncoded
    @POST("super_admin/close_live")
    suspend fun managerColseLive(@Field("live_id") live_id: String
    ): ApiResponse<Any>


    //修改昵称。头像等个人信息
    @FormUrlEncoded
    @POST("user/save_field")
    suspend fun editUserInfo(
        @Field("field") field: String,
        @Field("value") value: String,
        @Field("code") code: String?,
        @Field("password") password: String?
    ): ApiResponse<Any>


    /**
     * page is a String in this call. live_uid is nullable and skipped when null, while type is
     * always sent.
     */
    @GET("live/handle/crunchies")
    suspend fun getCrunchiesRank(@Query("live_uid") live_uid: String?, @Query("type") type: String
                                 , @Query("page") page: String):ApiResponse<PayoutRankingResponse>

    /**
     * page is passed as a String together with a required live_user_id.
     */
    @GET("watch/list")
    suspend fun getWatchList(@Query("live_user_id") live_user_id: String, @Query("page") page: String):ApiResponse<WatchTypeListsResponse>


    //观看记录根据不同主播
    @GET("watch/live_list")
    suspend fun getWatchLiveList(@Query("live_uid") live_uid: String, @Query("page") page: String):ApiResponse<WULUResponse>

    /**
     * Same wish/list path as getWishList. This one requires live_uid and reads the reply as Any,
     * while getWishList accepts a nullable id and decodes into LiveWishListBean.
     */
    @GET("wish/list")
    suspend fun getHeartList(@Query("live_uid") live_uid: String):ApiResponse<Any>

    //心愿
    @GET("wish/first_three")
    suspend fun getWishFirst_Three(@Query("wish_id") wish_id: String):ApiResponse<LiveFirstThreeInfo>

    /**
     * A null live_uid leaves the query empty.
     */
    @GET("wish/list")
    suspend fun getWishList(@Query("live_uid") live_uid: String?):ApiResponse<LiveWishListBean>
    /**
     * Same user/faceauth path as postFaceAuth below. GET reads the status into RealNameStatusBean,
     * and the POST submits the data.
     */
    @GET("user/faceauth")
    suspend fun getFaceAuth():ApiResponse<RealNameStatusBean>

    @POST("user/faceauth")
    @FormUrlEncoded
    suspend fun postFaceAuth(
        @Field("real_name") realName: String,
        @Field("idcard_no") idCard: String,
        @Field("idcard_front") idCardFront: String,
        @Field("idcard_back") idCardBack: String
    ): ApiResponse<RealNameBean>

    /**
     * Parameterless verification read on a separate faceauths path, with untyped data.
     */
    @GET("user/faceauths/verify")
    suspend fun verifyResult():ApiResponse<Any>

    /**
     * GET and POST pair on user/daren_auth, in the same way as user/faceauth.
     */
    @GET("user/daren_auth")
    suspend fun getAnchorStatus():ApiResponse<AnchorAuthBean>

    /**
     * life_photo is always posted, while speech_introduction is dropped when null.
     */
    @FormUrlEncoded
    @POST("user/daren_auth")
    suspend fun anchorCheck(
        @Field("life_photo") life_photo: String,
        @Field("speech_introduction") speech_introduction: String?
    ): ApiResponse<Any>

    /**
     * type is nullable, so null produces a bare public/share request.
     */
    @GET("public/share")
    suspend fun getShareLink(@Query("type") type: String?):ApiResponse<LiveShareInfoBean>


    /**
     * Same wish/first_three path and parameter as getWishFirst_Three. This variant reads the reply
     * as Any instead of LiveFirstThreeInfo.
     */
    @GET("wish/first_three")
    suspend fun getHeartFirstThree(@Query("wish_id") wish_id: String):ApiResponse<Any>

    //发送礼物，特效、道具
    @FormUrlEncoded
    @POST("gift/send")
    suspend fun sendGift(@Field("be_user_id") be_user_id: String?,@Field("gift_uni_code") gift_uni_code: String?,@Field("gift_num") gift_num: String,@Field("live_id") live_id: String): ApiResponse<Any>

    /**
     * Same four fields as sendGift, posted to the backpack path. be_user_id and gift_uni_code are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("backpack/sendBackpackGift")
    suspend fun sendPackGift(@Field("be_user_id") be_user_id: String?,@Field("gift_uni_code") gift_uni_code: String?,@Field("gift_num") gift_num: String,@Field("live_id") live_id: String): ApiResponse<Any>

    //申连麦
    @FormUrlEncoded
    @POST("live/applyLianmai")
    suspend fun applyLianMai(@Field("live_id") liveId: String): ApiResponse<Any>

    /**
     * Posts only an Int status, with no live id.
     */
    @FormUrlEncoded
    @POST("live/handle/lianmai_status")
    suspend fun changeLianMai(@Field("status") status: Int): ApiResponse<Any>

    //断连麦
    @FormUrlEncoded
    @POST("live/closeLianmai")
    suspend fun exitLianMai(@Field("live_id") liveId: String, @Field("viewer_uid") viewerUid: Int): ApiResponse<Any>
    /**
     * Unlike the other lianmai calls, this is a GET. live_id and viewer_uid travel in the query
     * string.
     */
    @GET("live/viewerJoinLianmaiSuccess")
    suspend fun viewerJoinLianMaiSuccess(@Query("live_id") liveId: String, @Query("viewer_uid") viewerUid: Int): ApiResponse<Any>
    /**
     * Posts the room id, the viewer's Int uid and an Int type; all three are required.
     */
    @FormUrlEncoded
    @POST("live/replyLianmai")
    suspend fun replyLianMai(
        @Field("live_id") liveId: String,
        @Field("viewer_uid") viewerUid: Int,
        @Field("type") type: Int
    ): ApiResponse<Any>



}
