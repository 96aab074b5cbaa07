/*
 * Keeps one MutableLiveData of ResultState per server call and exposes one method per call. Each
 * method wraps an apiService call in a lambda and hands it, with its matching LiveData field, to
 * request, and observers read the outcome from that field. A field holds only its latest value, so
 * a second call to the same method replaces the earlier result for every observer of that field.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.CheckSignBean
import com.elvobex.im.data.DynamicDetailsBean
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.data.JoinTopicBean
import com.elvobex.im.data.MainTopicBean
import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.data.SignInBean
import com.elvobex.im.data.TopicListBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class MainViewModel : BaseViewModel() {

    //动态列表请求
    val dynamicListBeans = MutableLiveData<ResultState<DynamicListBean>>()

    //点赞请求
    val giveLikeResult = MutableLiveData<ResultState<Any>>()

    //关注动态列表
    val followDynamicBeans = MutableLiveData<ResultState<DynamicListBean>>()

    //判断是否关注
    val followResultBeans = MutableLiveData<ResultState<FollowResultBean>>()

    //关注
    val followResult = MutableLiveData<ResultState<Any>>()

    //发布我的动态
    val issueDynamicResult = MutableLiveData<ResultState<Any>>()

    //动态详情
    val dynamicDetailsBeans = MutableLiveData<ResultState<DynamicDetailsBean>>()

    //发表评论
    val sendCommentResult = MutableLiveData<ResultState<Any>>()

    //检查是否实名
    val realNameStatusBeans = MutableLiveData<ResultState<RealNameStatusBean>>()

    //上传位置信息
    val latLngResult = MutableLiveData<ResultState<Any>>()

    //判断是否签到
    val checkSignBeans = MutableLiveData<ResultState<CheckSignBean>>()

    //签到
    val signInBeans = MutableLiveData<ResultState<SignInBean>>()

    //热门标签
    val mainTopicBeans = MutableLiveData<ResultState<MainTopicBean>>()

    //标签列表
    val topicListBeans = MutableLiveData<ResultState<TopicListBean>>()

    //参与话题
    val joinTopicBeans = MutableLiveData<ResultState<JoinTopicBean>>()

    //动态搜索
    val searchDynamicResult = MutableLiveData<ResultState<DynamicListBean>>()

    /**
     * Every dynamicType, page, city and topic writes into the same dynamicListBeans field, so an
     * observer must know which request it last made in order to read the result correctly. Unset
     * cityId and topicTitle are forwarded unchanged.
     */
    fun getDynamicList(
        dynamicType: String,
        page: Int,
        cityId: Int? = null,
        topicTitle: String = ""
    ) =
        request({
            apiService.getDynamicList(
                dynamicType = dynamicType,
                page = page,
                cityId = cityId,
                topicTitle = topicTitle
            )
        }, dynamicListBeans)

    /**
     * This uses a separate field from getDynamicList, so the followed feed and the general feed do
     * not overwrite each other's results.
     */
    fun getFollowDynamic(page: Int) = request({ apiService.getFollowDynamic(page) }, followDynamicBeans)

    /**
     * Passes true as request's third argument, as issueDynamic, sendComment and signIn do. The
     * remaining calls leave that argument at request's default.
     */
    fun giveLike(dynamicId: Int, type: Int, giveLikeType: String) =
        request({ apiService.giveLike(dynamicId, type, giveLikeType) }, giveLikeResult,true)

    fun isFollow(userId: Int) = request({ apiService.isFollow(userId) }, followResultBeans)
    /**
     * When liveId is left out, null is passed through to apiService.follow.
     */
    fun follow(beUserId: Int, followType: String, liveId: Int? = null) = request({ apiService.follow(beUserId, followType, liveId) }, followResult)

    fun issueDynamic(
        content: String,
        videoUrl: String,
        city: String,
        cityId: Int,
        type: Int,
        linkUrl: String,
        linkTitle: String,
        picUrl: String,
        topicTitle:String=""
    ) = request({
        // Arguments are passed by position, so their order must match apiService.issueDynamic.
        // Swapping two String parameters, such as linkUrl and linkTitle, would still compile but
        // would send the values in the wrong fields.
        apiService.issueDynamic(
            content,
            videoUrl,
            city,
            cityId,
            type,
            linkUrl,
            linkTitle,
            picUrl,topicTitle
        )
    }, issueDynamicResult,true)

    fun getDynamicDetails(dynamicId: Int, page: Int) =
        request({ apiService.getDynamicDetails(dynamicId, page) }, dynamicDetailsBeans)

    /**
     * parentId defaults to 0 when the caller does not supply one.
     */
    fun sendComment(dynamicId: Int, content: String, parentId: Int = 0) =
        request({ apiService.sendComment(dynamicId, content, parentId) }, sendCommentResult,true)

    fun getFaceAuth()=request({apiService.getFaceAuth()},realNameStatusBeans)

    fun getLatlng(latitude: String, longitude: String)=request({apiService.getLatlng(latitude, longitude)},latLngResult)

    fun checkSign()=request({apiService.checkSign()},checkSignBeans)

    /**
     * This is the only call that also passes a fixed text as request's fourth argument.
     */
    fun signIn()=request({apiService.signIn()},signInBeans, true,"签到中")

    fun getMainTopic()=request({apiService.getMainTopic()},mainTopicBeans)

    fun getTopicList(page:Int,title:String="")=request({apiService.getTopicList(page, title)},topicListBeans)

    fun joinTopic(id:Int)=request({apiService.joinTopic(id)},joinTopicBeans)

    /**
     * The second argument is a fixed 1, so callers choose only the page and the search content.
     */
    fun getDynamicSearch(page: Int, content: String)=request({apiService.getDynamicSearch(page,1, content)},searchDynamicResult)
}
