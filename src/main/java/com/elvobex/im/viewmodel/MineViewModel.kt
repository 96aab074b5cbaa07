/*
 * Backs the personal-center screens: each public method wraps its arguments in a matching
 * MineViewModel…Closure object and hands it, with one of the MutableLiveData fields, to the
 * request extension from com.elvobex.im.ext. Every field holds a ResultState of one bean type, so
 * a screen observes the field that matches the call it made. There are 52 methods and 52 fields,
 * and each method writes to its own field only. Because no two calls share a field, their results
 * never overwrite each other, and no call order is needed within this class. Some calls also pass
 * true, and sometimes a short Chinese status text, as extra arguments to request.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.AgentIndexBean
import com.elvobex.im.data.AnchorAuthBean
import com.elvobex.im.data.BankcardListBean
import com.elvobex.im.data.BillDetailsBean
import com.elvobex.im.data.CloseAccountBean
import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.data.IsAgentBean
import com.elvobex.im.data.LaunchCharBean
import com.elvobex.im.data.MineShareBean
import com.elvobex.im.data.MountListBean
import com.elvobex.im.data.MyBusinessBean
import com.elvobex.im.data.MyCommissionDetailBean
import com.elvobex.im.data.MyCommissionRecordBean
import com.elvobex.im.data.MyFensBean
import com.elvobex.im.data.MyFollowBean
import com.elvobex.im.data.MyPropertyBean
import com.elvobex.im.data.MyStudyRecordBean
import com.elvobex.im.data.MyTeamBean
import com.elvobex.im.data.PayOrderInfoBean
import com.elvobex.im.data.PayPageAjaxBean
import com.elvobex.im.data.ProductionListBean
import com.elvobex.im.data.RealNameBean
import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.data.RecentVisitBean
import com.elvobex.im.data.RechargeDataBean
import com.elvobex.im.data.RechargeRecordBean
import com.elvobex.im.data.RegAgentBean
import com.elvobex.im.data.SignInBean
import com.elvobex.im.data.SignInfoBean
import com.elvobex.im.data.SingleDynamicListBean
import com.elvobex.im.data.UnreadMsgBean
import com.elvobex.im.data.UserBasicInfoBean
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.data.VipHomeBean
import com.elvobex.im.data.WalletDetailsBean
import com.elvobex.im.data.WithdrawDetailsBean
import com.elvobex.im.data.WithdrawResultBean
import com.elvobex.im.ext.request
import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.RetrofitClient

class MineViewModel :BaseViewModel(){
    /**
     * LiveData hands its latest value to each new observer, so a screen that re-subscribes, for
     * example after rotation, gets the last result again. This class never clears any field.
     */
    val userBasicInfos= MutableLiveData<ResultState<UserBasicInfoBean>>()
    /**
     * Typed ResultState<Any>: these action results carry no bean type here, so observers can use
     * only the state, not a typed payload.
     */
    val editInfoResult= MutableLiveData<ResultState<Any>>()
    val veriBeans= MutableLiveData<ResultState<Any>>()
    val mountBeans= MutableLiveData<ResultState<MountListBean>>()
    val myPropertyBeans= MutableLiveData<ResultState<MyPropertyBean>>()
    val billDetailsBeans= MutableLiveData<ResultState<BillDetailsBean>>()
    val withdrawDetailsBeans= MutableLiveData<ResultState<WithdrawDetailsBean>>()
    val rechargeDataBeans= MutableLiveData<ResultState<RechargeDataBean>>()
    val rechargeRecordBeans= MutableLiveData<ResultState<RechargeRecordBean>>()
    val buyMountResult= MutableLiveData<ResultState<Any>>()
    val useMountResult= MutableLiveData<ResultState<Any>>()
    val cancelMountResult= MutableLiveData<ResultState<Any>>()
    val userDetailsBeans= MutableLiveData<ResultState<UserDetailsBean>>()
    val feedBackResult= MutableLiveData<ResultState<Any>>()
    val myFollowBeans= MutableLiveData<ResultState<MyFollowBean>>()
    val followResult= MutableLiveData<ResultState<Any>>()
    val myFensBeans= MutableLiveData<ResultState<MyFensBean>>()
    val recentVisitBeans= MutableLiveData<ResultState<RecentVisitBean>>()
    val singleDynamicListBeans= MutableLiveData<ResultState<SingleDynamicListBean>>()
    val giveLikeResult= MutableLiveData<ResultState<Any>>()
    val followResultBeans= MutableLiveData<ResultState<FollowResultBean>>()
    val realNameStatusBeans= MutableLiveData<ResultState<RealNameStatusBean>>()
    val realNameBeans= MutableLiveData<ResultState<RealNameBean>>()
    val verifySuccess= MutableLiveData<ResultState<Any>>()
    val anchorAuthBeans= MutableLiveData<ResultState<AnchorAuthBean>>()
    val upImageCheckData= MutableLiveData<ResultState<Any>>()
    val productionListBeans= MutableLiveData<ResultState<ProductionListBean>>()
    val addProductionResult= MutableLiveData<ResultState<Any>>()
    val deleteProductionResult= MutableLiveData<ResultState<Any>>()
    val isAgentBeans= MutableLiveData<ResultState<IsAgentBean>>()
    val regAgentBeans= MutableLiveData<ResultState<RegAgentBean>>()
    val agentIndexBeans= MutableLiveData<ResultState<AgentIndexBean>>()
    val myCommissionDetailBeans= MutableLiveData<ResultState<MyCommissionDetailBean>>()
    val myCommissionRecordBeans= MutableLiveData<ResultState<MyCommissionRecordBean>>()
    val bankcardListBeans= MutableLiveData<ResultState<BankcardListBean>>()
    val addBankcardResult= MutableLiveData<ResultState<Any>>()
    val withdrawResultBeans= MutableLiveData<ResultState<WithdrawResultBean>>()
    val myTeamBeans= MutableLiveData<ResultState<MyTeamBean>>()
    val myBusinessBeans= MutableLiveData<ResultState<MyBusinessBean>>()
    val shareData= MutableLiveData<ResultState<LiveShareInfoBean>>()
    val deleteDynamicResult= MutableLiveData<ResultState<Any>>()
    val launchCharBeans= MutableLiveData<ResultState<LaunchCharBean>>()
    val closeAccountBeans= MutableLiveData<ResultState<CloseAccountBean>>()
    val signInfoBeans= MutableLiveData<ResultState<SignInfoBean>>()
    val signInBeans= MutableLiveData<ResultState<SignInBean>>()
    val myStudyRecordBeans= MutableLiveData<ResultState<MyStudyRecordBean>>()
    val walletDetailsBeans= MutableLiveData<ResultState<WalletDetailsBean>>()
    val payPageAjaxBeans= MutableLiveData<ResultState<PayPageAjaxBean>>()
    val payOrderInfoBeans= MutableLiveData<ResultState<PayOrderInfoBean>>()
    val vipHomeBeans= MutableLiveData<ResultState<VipHomeBean>>()
    val mineShareBeans= MutableLiveData<ResultState<MineShareBean>>()
    val unreadMsgBeans= MutableLiveData<ResultState<UnreadMsgBean>>()

    /**
     * The closure is built anew on every call, so each repeated call starts a separate request
     * aimed at the same field.
     */
    fun getUserBasicInfo(){
        request(MineViewModelGetUserBasicInfoClosure(),userBasicInfos)
    }

    /**
     * code and password default to null and reach the closure unchanged. Like the other calls that
     * change data, this one passes true as the third argument to request, which the plain queries
     * leave out.
     */
    fun editInfo(field:String,value:String,code:String?=null,password:String?=null){
        request(MineViewModelEditInfoClosure(field,value,code,password),editInfoResult,true)
    }

    /**
     * mobile and type are passed through as they are. The outcome lands in veriBeans, which has no
     * typed payload.
     */
    fun sendCode(mobile:String,type:Int){
        request(MineViewModelSendCodeClosure(mobile,type),veriBeans,true)
    }

    /**
     * isMy defaults to null and is forwarded unchanged, so the call without an argument and the
     * call with a value build different closures.
     */
    fun getMountList(isMy:String?=null){
        request(MineViewModelGetMountListClosure(isMy),mountBeans)
    }

    fun getProperty(){
        request(MineViewModelGetPropertyClosure(),myPropertyBeans)
    }

    /**
     * The page number is not kept in this class. A screen that appends pages into a list has to
     * remember which page it asked for, because every page lands in the same billDetailsBeans
     * field. Here date defaults to null, while getWalletDetails uses an empty string.
     */
    fun getBillDetails(billType:String,page:Int,date:String?=null){
        request(MineViewModelGetBillDetailsClosure(billType,page,date),billDetailsBeans)
    }
    /**
     * Same paging rule as getBillDetails: each page arrives in withdrawDetailsBeans with no record
     * here of which page it was.
     */
    fun getWithDrawDetails(page:Int,date:String?=null){
        request(MineViewModelGetWithDrawDetailsClosure(page,date),withdrawDetailsBeans)
    }

    fun getRechargeData(){
        request(MineViewModelGetRechargeDataClosure(),rechargeDataBeans)
    }

    fun getRechargeRecord(page:Int){
        request(MineViewModelGetRechargeRecordClosure(page),rechargeRecordBeans)
    }

    /**
     * buyMount, useMount and cancelMount each write to a separate field. An observer of one never
     * sees the result of the other two, even for the same mountId.
     */
    fun buyMount(mountId:Int){
        request(MineViewModelBuyMountClosure(mountId),buyMountResult,true)
    }

    fun useMount(mountId:Int){
        request(MineViewModelUseMountClosure(mountId),useMountResult,true)
    }

    fun cancelMount(mountId:Int){
        request(MineViewModelCancelMountClosure(mountId),cancelMountResult,true)
    }

    /**
     * voteId defaults to 0 and is forwarded as given; userId has no default.
     */
    fun getUserDetails(userId:Int,voteId:Int=0){
        request(MineViewModelGetUserDetailsClosure(userId,voteId),userDetailsBeans)
    }

    fun feedBack(content:String,contact:String){
        request(MineViewModelFeedBackClosure(content,contact),feedBackResult,true)
    }

    fun getMyFollow(page:Int){
        request(MineViewModelGetMyFollowClosure(page),myFollowBeans)
    }

    /**
     * Unlike most calls that change data, this one passes no flag to request. Its result goes to
     * followResult, which is separate from followResultBeans, the field that isFollow fills.
     */
    fun follow(beUserId:Int,followType:String,liveId:Int?=null){
        request(MineViewModelFollowClosure(beUserId,followType,liveId),followResult)
    }

    fun getMyFens(page:Int){
        request(MineViewModelGetMyFensClosure(page),myFensBeans)
    }

    fun getRecentVisit(page:Int){
        request(MineViewModelGetRecentVisitClosure(page),recentVisitBeans)
    }

    /**
     * userId is nullable and goes to the closure as given, including null.
     */
    fun getSingleDynamicList(page:Int,userId:Int?){
        request(MineViewModelGetSingleDynamicListClosure(page,userId),singleDynamicListBeans)
    }

    /**
     * dynamicId, type and giveLikeType are all forwarded unchanged. The outcome is untyped, like
     * the other action results.
     */
    fun giveLike(dynamicId:Int,type:Int,giveLikeType:String){
        request(MineViewModelGiveLikeClosure(dynamicId,type,giveLikeType),giveLikeResult,true)
    }

    fun isFollow(userId:Int){
        request(MineViewModelIsFollowClosure(userId),followResultBeans)
    }

    /**
     * The status read here goes to realNameStatusBeans. postFaceAuth and verifyResult each write
     * their own fields, so a screen doing the whole flow has to observe all three.
     */
    fun getFaceAuth(){
        request(MineViewModelGetFaceAuthClosure(),realNameStatusBeans)
    }

    /**
     * Passes true and the text 提交中 ("submitting") to request. The four strings go to the closure
     * in the order shown, so swapping idCardFront and idCardBack at a call site would go unnoticed
     * here.
     */
    fun postFaceAuth(realName:String,idCard:String,idCardFront:String,idCardBack:String){
        request(MineViewModelPostFaceAuthClosure(realName,idCard,idCardFront,idCardBack),realNameBeans,true,"提交中")
    }

    fun verifyResult(){
        request(MineViewModelVerifyResultClosure(),verifySuccess)
    }

    fun getAnchorStatus(){
        request(MineViewModelGetAnchorStatusClosure(),anchorAuthBeans)
    }

    /**
     * Parameter names keep their snake_case form. speech_introduction defaults to null.
     */
    fun upImageCheck(life_photo:String,speech_introduction:String?=null){
        request(MineViewModelUpImageCheckClosure(life_photo,speech_introduction),upImageCheckData)
    }

    fun getProductionList(page:Int,userId:Int){
        request(MineViewModelGetProductionListClosure(page,userId),productionListBeans)
    }

    /**
     * id defaults to null. The closure gets it either way, and request gets true plus 提交中.
     */
    fun addProduction(title:String,content:String,imgUrl:String,id:Int?=null){
        request(MineViewModelAddProductionClosure(title,content,imgUrl,id),addProductionResult,true,"提交中")
    }

    /**
     * Passes 删除中 ("deleting") with the flag, unlike deleteDynamic further down, which passes
     * neither.
     */
    fun deleteProduction(id:Int){
        request(MineViewModelDeleteProductionClosure(id),deleteProductionResult,true,"删除中")
    }

    fun checkAgent(){
        request(MineViewModelCheckAgentClosure(),isAgentBeans)
    }
    /**
     * Takes no arguments and passes no flag. Its result type RegAgentBean differs from the
     * IsAgentBean that checkAgent fills.
     */
    fun regAgent(){
        request(MineViewModelRegAgentClosure(),regAgentBeans)
    }

    fun getAgentIndex(){
        request(MineViewModelGetAgentIndexClosure(),agentIndexBeans)
    }

    fun getCommissionDetail(){
        request(MineViewModelGetCommissionDetailClosure(),myCommissionDetailBeans)
    }

    fun getCommissionRecord(page:Int){
        request(MineViewModelGetCommissionRecordClosure(page),myCommissionRecordBeans)
    }

    fun getBankcardList(){
        request(MineViewModelGetBankcardListClosure(),bankcardListBeans)
    }

    /**
     * Passes 添加中 ("adding") to request. All four values go to the closure as given, with code
     * last.
     */
    fun addBankcard(realName:String,bankcard:String,mobile:String,code:String){
        request(MineViewModelAddBankcardClosure(realName,bankcard,mobile,code),addBankcardResult,true,"添加中")
    }

    /**
     * money is a String and reaches the closure exactly as typed. No parsing or rounding happens
     * here.
     */
    fun applyWithdraw(bankid:Int,money:String){
        request(MineViewModelApplyWithdrawClosure(bankid,money),withdrawResultBeans,true)
    }

    /**
     * page and type both go into the closure, but every combination writes to the same myTeamBeans
     * field. An observer switching type must match each result to its request itself.
     */
    fun getMyTeam(page:Int,type:Int){
        request(MineViewModelGetMyTeamClosure(page,type),myTeamBeans)
    }

    fun getMyBusiness(){
        request(MineViewModelGetMyBusinessClosure(),myBusinessBeans)
    }

    /**
     * The result is typed LiveShareInfoBean from the live.bean package, not a bean from
     * com.elvobex.im.data.
     */
    fun getShareLink(type:String){
        request(MineViewModelGetShareLinkClosure(type),shareData)
    }

    fun deleteDynamic(dynamicId:Int){
        request(MineViewModelDeleteDynamicClosure(dynamicId),deleteDynamicResult)
    }

    /**
     * Passes true to request. acceptUid and type are forwarded unchanged.
     */
    fun launchChar(acceptUid:Int,type:Int){
        request(MineViewModelLaunchCharClosure(acceptUid,type),launchCharBeans,true)
    }

    /**
     * Called without a flag or status text; the outcome arrives typed as CloseAccountBean in
     * closeAccountBeans.
     */
    fun closeAccount(){
        request(MineViewModelCloseAccountClosure(),closeAccountBeans)
    }

    fun getSignInfo(){
        request(MineViewModelGetSignInfoClosure(),signInfoBeans)
    }

    /**
     * Passes 签到中 ("signing in"). getSignInfo uses a separate field, so reading sign info and
     * signing in never mix results.
     */
    fun signIn(){
        request(MineViewModelSignInClosure(),signInBeans,true,"签到中")
    }

    fun getMyStudyRecord(page:Int){
        request(MineViewModelGetMyStudyRecordClosure(page),myStudyRecordBeans)
    }

    /**
     * date defaults to an empty string rather than null, and that value is forwarded unchanged
     * with page and type.
     */
    fun getWalletDetails(page: Int, type: Int, date: String = "") {
        request(MineViewModelGetWalletDetailsClosure(page, type, date), walletDetailsBeans)
    }

    /**
     * money and is_dingyue default to an empty string and -1. Both reach the closure unchanged, in
     * the order id, pay_channel, scene, money, is_dingyue. Passes true and 请求中 ("requesting") to
     * request.
     */
    fun payPageAjax(id: Int, pay_channel: String, scene: Int, money: String = "", is_dingyue: Int = -1) {
        request(MineViewModelPayPageAjaxClosure(id, pay_channel, scene, money, is_dingyue), payPageAjaxBeans, true, "请求中")
    }

    /**
     * Only orderNo is sent. The order details arrive in payOrderInfoBeans, separate from
     * payPageAjaxBeans.
     */
    fun getPayOrderInfo(orderNo: String) {
        request(MineViewModelGetPayOrderInfoClosure(orderNo), payOrderInfoBeans)
    }

    fun getVipHome(){
        request(MineViewModelGetVipHomeClosure(),vipHomeBeans)
    }

    fun getMineShare(){
        request(MineViewModelGetMineShareClosure(),mineShareBeans)
    }

    /**
     * Takes no arguments and passes no flag. Each call writes a fresh state into unreadMsgBeans.
     */
    fun getUnreadMsg(){
        request(MineViewModelGetUnreadMsgClosure(),unreadMsgBeans)
    }
}
