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
    val userBasicInfos= MutableLiveData<ResultState<UserBasicInfoBean>>()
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

    fun getUserBasicInfo(){
        request({ getUserBasicInfoBlock() },userBasicInfos)
    }
    private suspend fun getUserBasicInfoBlock():UserBasicInfoBean{
        return RetrofitClient.apiService.getUserBasicInfo()
    }

    fun editInfo(field:String,value:String,code:String?=null,password:String?=null){
        request({ editInfoBlock(field,value,code,password) },editInfoResult,true)
    }
    private suspend fun editInfoBlock(field:String,value:String,code:String?=null,password:String?=null):Any{
        return RetrofitClient.apiService.editInfo(field, value, code, password)
    }

    fun sendCode(mobile:String,type:Int){
        request({ sendCodeBlock(mobile,type) },veriBeans,true)
    }
    private suspend fun sendCodeBlock(mobile:String,type:Int):Any{
        return RetrofitClient.apiService.sendCode(mobile, type)
    }

    fun getMountList(isMy:String?=null){
        request({ getMountListBlock(isMy) },mountBeans)
    }
    private suspend fun getMountListBlock(isMy:String?=null):MountListBean{
        return RetrofitClient.apiService.getMountList(isMy)
    }

    fun getProperty(){
        request({ getPropertyBlock() },myPropertyBeans)
    }
    private suspend fun getPropertyBlock():MyPropertyBean{
        return RetrofitClient.apiService.getProperty()
    }

    fun getBillDetails(billType:String,page:Int,date:String?=null){
        request({ getBillDetailsBlock(billType,page,date) },billDetailsBeans)
    }
    private suspend fun getBillDetailsBlock(billType:String,page:Int,date:String?=null):BillDetailsBean{
        return RetrofitClient.apiService.getBillDetails(billType, page, date)
    }
    fun getWithDrawDetails(page:Int,date:String?=null){
        request({ getWithDrawDetailsBlock(page,date) },withdrawDetailsBeans)
    }
    private suspend fun getWithDrawDetailsBlock(page:Int,date:String?=null):WithdrawDetailsBean{
        return RetrofitClient.apiService.getWithDrawDetails(page, date)
    }

    fun getRechargeData(){
        request({ getRechargeDataBlock() },rechargeDataBeans)
    }
    private suspend fun getRechargeDataBlock():RechargeDataBean{
        return RetrofitClient.apiService.getRechargeData()
    }

    fun getRechargeRecord(page:Int){
        request({ getRechargeRecordBlock(page) },rechargeRecordBeans)
    }
    private suspend fun getRechargeRecordBlock(page:Int):RechargeRecordBean{
        return RetrofitClient.apiService.getRechargeRecord(page)
    }

    fun buyMount(mountId:Int){
        request({ buyMountBlock(mountId) },buyMountResult,true)
    }
    private suspend fun buyMountBlock(mountId:Int):Any{
        return RetrofitClient.apiService.buyMount(mountId)
    }

    fun useMount(mountId:Int){
        request({ useMountBlock(mountId) },useMountResult,true)
    }
    private suspend fun useMountBlock(mountId:Int):Any{
        return RetrofitClient.apiService.useMount(mountId)
    }

    fun cancelMount(mountId:Int){
        request({ cancelMountBlock(mountId) },cancelMountResult,true)
    }
    private suspend fun cancelMountBlock(mountId:Int):Any{
        return RetrofitClient.apiService.cancelMount(mountId)
    }

    fun getUserDetails(userId:Int,voteId:Int=0){
        request({ getUserDetailsBlock(userId,voteId) },userDetailsBeans)
    }
    private suspend fun getUserDetailsBlock(userId:Int,voteId:Int=0):UserDetailsBean{
        return RetrofitClient.apiService.getUserDetails(userId, voteId)
    }

    fun feedBack(content:String,contact:String){
        request({ feedBackBlock(content,contact) },feedBackResult,true)
    }
    private suspend fun feedBackBlock(content:String,contact:String):Any{
        return RetrofitClient.apiService.feedBack(content, contact)
    }

    fun getMyFollow(page:Int){
        request({ getMyFollowBlock(page) },myFollowBeans)
    }
    private suspend fun getMyFollowBlock(page:Int):MyFollowBean{
        return RetrofitClient.apiService.getMyFollow(page)
    }

    fun follow(beUserId:Int,followType:String,liveId:Int?=null){
        request({ followBlock(beUserId,followType,liveId) },followResult)
    }
    private suspend fun followBlock(beUserId:Int,followType:String,liveId:Int?=null):Any{
        return RetrofitClient.apiService.follow(beUserId, followType,liveId)
    }

    fun getMyFens(page:Int){
        request({ getMyFensBlock(page) },myFensBeans)
    }
    private suspend fun getMyFensBlock(page:Int):MyFensBean{
        return RetrofitClient.apiService.getMyFens(page)
    }

    fun getRecentVisit(page:Int){
        request({ getRecentVisitBlock(page) },recentVisitBeans)
    }
    private suspend fun getRecentVisitBlock(page:Int):RecentVisitBean{
        return RetrofitClient.apiService.getRecentVisit(page)
    }

    fun getSingleDynamicList(page:Int,userId:Int?){
        request({ getSingleDynamicListBlock(page,userId) },singleDynamicListBeans)
    }
    private suspend fun getSingleDynamicListBlock(page:Int,userId:Int?):SingleDynamicListBean{
        return RetrofitClient.apiService.getSingleDynamicList(page, userId)
    }

    fun giveLike(dynamicId:Int,type:Int,giveLikeType:String){
        request({ giveLikeBlock(dynamicId,type,giveLikeType) },giveLikeResult,true)
    }
    private suspend fun giveLikeBlock(dynamicId:Int,type:Int,giveLikeType:String):Any{
        return RetrofitClient.apiService.giveLike(dynamicId, type, giveLikeType)
    }

    fun isFollow(userId:Int){
        request({ isFollowBlock(userId) },followResultBeans)
    }
    private suspend fun isFollowBlock(userId:Int):FollowResultBean{
        return RetrofitClient.apiService.isFollow(userId)
    }

    fun getFaceAuth(){
        request({ getFaceAuthBlock() },realNameStatusBeans)
    }
    private suspend fun getFaceAuthBlock():RealNameStatusBean{
        return RetrofitClient.apiService.getFaceAuth()
    }

    fun postFaceAuth(realName:String,idCard:String,idCardFront:String,idCardBack:String){
        request({ postFaceAuthBlock(realName,idCard,idCardFront,idCardBack) },realNameBeans,true,"提交中")
    }
    private suspend fun postFaceAuthBlock(realName:String,idCard:String,idCardFront:String,idCardBack:String):RealNameBean{
        return RetrofitClient.apiService.postFaceAuth(realName, idCard, idCardFront,idCardBack)
    }

    fun verifyResult(){
        request({ verifyResultBlock() },verifySuccess)
    }
    private suspend fun verifyResultBlock():Any{
        return RetrofitClient.apiService.verifyResult()
    }

    fun getAnchorStatus(){
        request({ getAnchorStatusBlock() },anchorAuthBeans)
    }
    private suspend fun getAnchorStatusBlock():AnchorAuthBean{
        return RetrofitClient.apiService.getAnchorStatus()
    }

    fun upImageCheck(life_photo:String,speech_introduction:String?=null){
        request({ upImageCheckBlock(life_photo,speech_introduction) },upImageCheckData)
    }
    private suspend fun upImageCheckBlock(life_photo:String,speech_introduction:String?=null):Any{
        return RetrofitClient.apiService.upImageCheck(life_photo, speech_introduction)
    }

    fun getProductionList(page:Int,userId:Int){
        request({ getProductionListBlock(page,userId) },productionListBeans)
    }
    private suspend fun getProductionListBlock(page:Int,userId:Int):ProductionListBean{
        return RetrofitClient.apiService.getProductionList(page, userId)
    }

    fun addProduction(title:String,content:String,imgUrl:String,id:Int?=null){
        request({ addProductionBlock(title,content,imgUrl,id) },addProductionResult,true,"提交中")
    }
    private suspend fun addProductionBlock(title:String,content:String,imgUrl:String,id:Int?=null):Any{
        return RetrofitClient.apiService.addProduction(title, content, imgUrl,id)
    }

    fun deleteProduction(id:Int){
        request({ deleteProductionBlock(id) },deleteProductionResult,true,"删除中")
    }
    private suspend fun deleteProductionBlock(id:Int):Any{
        return RetrofitClient.apiService.deleteProduction(id)
    }

    fun checkAgent(){
        request({ checkAgentBlock() },isAgentBeans)
    }
    private suspend fun checkAgentBlock():IsAgentBean{
        return RetrofitClient.apiService.checkAgent()
    }
    fun regAgent(){
        request({ regAgentBlock() },regAgentBeans)
    }
    private suspend fun regAgentBlock():RegAgentBean{
        return RetrofitClient.apiService.regAgent()
    }

    fun getAgentIndex(){
        request({ getAgentIndexBlock() },agentIndexBeans)
    }
    private suspend fun getAgentIndexBlock():AgentIndexBean{
        return RetrofitClient.apiService.getAgentIndex()
    }

    fun getCommissionDetail(){
        request({ getCommissionDetailBlock() },myCommissionDetailBeans)
    }
    private suspend fun getCommissionDetailBlock():MyCommissionDetailBean{
        return RetrofitClient.apiService.getCommissionDetail()
    }

    fun getCommissionRecord(page:Int){
        request({ getCommissionRecordBlock(page) },myCommissionRecordBeans)
    }
    private suspend fun getCommissionRecordBlock(page:Int):MyCommissionRecordBean{
        return RetrofitClient.apiService.getCommissionRecord(page)
    }

    fun getBankcardList(){
        request({ getBankcardListBlock() },bankcardListBeans)
    }
    private suspend fun getBankcardListBlock():BankcardListBean{
        return RetrofitClient.apiService.getBankcardList()
    }

    fun addBankcard(realName:String,bankcard:String,mobile:String,code:String){
        request({ addBankcardBlock(realName,bankcard,mobile,code) },addBankcardResult,true,"添加中")
    }
    private suspend fun addBankcardBlock(realName:String,bankcard:String,mobile:String,code:String):Any{
        return RetrofitClient.apiService.addBankcard(realName, bankcard, mobile, code)
    }

    fun applyWithdraw(bankid:Int,money:String){
        request({ applyWithdrawBlock(bankid,money) },withdrawResultBeans,true)
    }
    private suspend fun applyWithdrawBlock(bankid:Int,money:String):WithdrawResultBean{
        return RetrofitClient.apiService.applyWithdraw(bankid, money)
    }

    fun getMyTeam(page:Int,type:Int){
        request({ getMyTeamBlock(page,type) },myTeamBeans)
    }
    private suspend fun getMyTeamBlock(page:Int,type:Int):MyTeamBean{
        return RetrofitClient.apiService.getMyTeam(page, type)
    }

    fun getMyBusiness(){
        request({ getMyBusinessBlock() },myBusinessBeans)
    }
    private suspend fun getMyBusinessBlock():MyBusinessBean{
        return RetrofitClient.apiService.getMyBusiness()
    }

    fun getShareLink(type:String){
        request({ getShareLinkBlock(type) },shareData)
    }
    private suspend fun getShareLinkBlock(type:String):LiveShareInfoBean{
        return RetrofitClient.apiService.getShareLink(type)
    }

    fun deleteDynamic(dynamicId:Int){
        request({ deleteDynamicBlock(dynamicId) },deleteDynamicResult)
    }
    private suspend fun deleteDynamicBlock(dynamicId:Int):Any{
        return RetrofitClient.apiService.deleteDynamic(dynamicId)
    }

    fun launchChar(acceptUid:Int,type:Int){
        request({ launchCharBlock(acceptUid,type) },launchCharBeans,true)
    }
    private suspend fun launchCharBlock(acceptUid:Int,type:Int):LaunchCharBean{
        return RetrofitClient.apiService.launchChar(acceptUid, type)
    }

    fun closeAccount(){
        request({ closeAccountBlock() },closeAccountBeans)
    }
    private suspend fun closeAccountBlock():CloseAccountBean{
        return RetrofitClient.apiService.closeAccount()
    }

    fun getSignInfo(){
        request({ getSignInfoBlock() },signInfoBeans)
    }
    private suspend fun getSignInfoBlock():SignInfoBean{
        return RetrofitClient.apiService.getSignInfo()
    }

    fun signIn(){
        request({ signInBlock() },signInBeans,true,"签到中")
    }
    private suspend fun signInBlock():SignInBean{
        return RetrofitClient.apiService.signIn()
    }

    fun getMyStudyRecord(page:Int){
        request({ getMyStudyRecordBlock(page) },myStudyRecordBeans)
    }
    private suspend fun getMyStudyRecordBlock(page:Int):MyStudyRecordBean{
        return RetrofitClient.apiService.getMyStudyRecord(page)
    }

    fun getWalletDetails(page: Int, type: Int, date: String = "") {
        request({ getWalletDetailsBlock(page, type, date) }, walletDetailsBeans)
    }
    private suspend fun getWalletDetailsBlock(page: Int, type: Int, date: String = ""): WalletDetailsBean {
        return RetrofitClient.apiService.getWalletDetails(page, type, date)
    }

    fun payPageAjax(id: Int, pay_channel: String, scene: Int, money: String = "", is_dingyue: Int = -1) {
        request({ payPageAjaxBlock(id, pay_channel, scene, money, is_dingyue) }, payPageAjaxBeans, true, "请求中")
    }
    private suspend fun payPageAjaxBlock(id: Int, pay_channel: String, scene: Int, money: String = "", is_dingyue: Int = -1): PayPageAjaxBean {
        return RetrofitClient.apiService.payPageAjax(id, pay_channel, scene, money, is_dingyue)
    }

    fun getPayOrderInfo(orderNo: String) {
        request({ getPayOrderInfoBlock(orderNo) }, payOrderInfoBeans)
    }
    private suspend fun getPayOrderInfoBlock(orderNo: String): PayOrderInfoBean {
        return RetrofitClient.apiService.getPayOrderInfo(orderNo)
    }

    fun getVipHome(){
        request({ getVipHomeBlock() },vipHomeBeans)
    }
    private suspend fun getVipHomeBlock():VipHomeBean{
        return RetrofitClient.apiService.getVipHome()
    }

    fun getMineShare(){
        request({ getMineShareBlock() },mineShareBeans)
    }
    private suspend fun getMineShareBlock():MineShareBean{
        return RetrofitClient.apiService.getMineShare()
    }

    fun getUnreadMsg(){
        request({ getUnreadMsgBlock() },unreadMsgBeans)
    }
    private suspend fun getUnreadMsgBlock():UnreadMsgBean{
        return RetrofitClient.apiService.getUnreadMsg()
    }
}
