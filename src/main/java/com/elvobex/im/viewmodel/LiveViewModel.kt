/*
 * Exposes live-stream, short-video, comment, follow, search and recorded-video endpoints to the UI
 * as one LiveData per request kind. Each public method builds a request source and hands it, with
 * its target LiveData, to the shared request extension. Some sources are closure objects that take
 * the method's arguments; others are inline lambdas calling getApiService() directly. Screens
 * observe the matching field to receive the ResultState. No call depends on another, and no state
 * is kept apart from those fields.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.BannerBean
import com.elvobex.im.data.FollowResultBean
import com.elvobex.im.data.HomeSearchResultBean
import com.elvobex.im.data.LiveChannelBean
import com.elvobex.im.data.LiveGuessLikeBean
import com.elvobex.im.data.LiveHeadBean
import com.elvobex.im.data.LiveHotBean
import com.elvobex.im.data.MyLiveFollowBean
import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.data.RecordVideoBean
import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.data.ShortVideoCommentResult
import com.elvobex.im.data.ShortVideoDetailsBean
import com.elvobex.im.data.ShortVideoLikeBean
import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.getApiService

/**
 * Inherits BaseViewModel, which the request extension is called on, so requests run in this view
 * model's scope.
 */
class LiveViewModel :BaseViewModel(){
    /**
     * Each field holds only the latest ResultState for its call, so a newer call's result replaces
     * the previous one.
     */
    val liveHotBeans = MutableLiveData<ResultState<LiveHotBean>>()
    val liveHeadBanners = MutableLiveData<ResultState<BannerBean>>()
    val myLiveFollowBeans = MutableLiveData<ResultState<MyLiveFollowBean>>()
    val liveGuessLikeBeans = MutableLiveData<ResultState<LiveGuessLikeBean>>()
    val liveChannelHeadBeans = MutableLiveData<ResultState<LiveHeadBean>>()
    val liveChannelBeans = MutableLiveData<ResultState<LiveChannelBean>>()
    val shortVideoListBeans = MutableLiveData<ResultState<ShortVideoListBean>>()
    val followShortVideoListBeans = MutableLiveData<ResultState<ShortVideoListBean>>()
    val shortVideoLikeBeans = MutableLiveData<ResultState<ShortVideoLikeBean>>()
    /**
     * Like and unlike results go to separate fields, so an observer can tell which action a
     * response belongs to.
     */
    val unDoLikeShortVideoBeans = MutableLiveData<ResultState<ShortVideoLikeBean>>()
    /**
     * followResult carries the untyped response of follow(), while followResultBeans carries the
     * typed answer of isFollow(); the two are never written by the same method.
     */
    val followResult = MutableLiveData<ResultState<Any>>()
    val followResultBeans = MutableLiveData<ResultState<FollowResultBean>>()
    val shortVideoCommentBeans = MutableLiveData<ResultState<ShortVideoCommentBean>>()
    val sendShortVideoCommentResult = MutableLiveData<ResultState<ShortVideoCommentResult>>()
    val realNameStatusBeans = MutableLiveData<ResultState<RealNameStatusBean>>()
    val addDynamicResult = MutableLiveData<ResultState<Any>>()
    val homeSearchResult = MutableLiveData<ResultState<HomeSearchResultBean>>()
    val shortVideoDetailsBeans = MutableLiveData<ResultState<ShortVideoDetailsBean>>()
    val recordVideoBeans = MutableLiveData<ResultState<RecordVideoBean>>()
    val deleteRecordVideoResult = MutableLiveData<ResultState<Any>>()
    val deleteShortVideoResult = MutableLiveData<ResultState<Any>>()

    /**
     * Like and unlike for comments also have their own fields, kept apart from the fields for
     * likes on the video itself.
     */
    val doLikeShortVideoCommentResult = MutableLiveData<ResultState<ShortVideoLikeBean>>()
    val unDoLikeShortVideoCommentResult = MutableLiveData<ResultState<ShortVideoLikeBean>>()

    /**
     * Paging example: getLiveHotList(1) and then getLiveHotList(2) post both results to
     * liveHotBeans, and the second replaces the first, so the screen must append pages itself.
     */
    fun getLiveHotList(page: Int){
        request(LiveViewModelGetLiveHotListClosure(page),liveHotBeans)
    }

    fun getLiveHeadBanner(){
        request(LiveViewModelGetLiveHeadBannerClosure(),liveHeadBanners)
    }

    fun getLiveMyFollowList(page: Int){
        request(LiveViewModelGetLiveMyFollowListClosure(page),myLiveFollowBeans)
    }

    fun getLiveGuessLike(){
        request(LiveViewModelGetLiveGuessLikeClosure(),liveGuessLikeBeans)
    }

    fun getLiveChannelHead(){
        request(LiveViewModelGetLiveChannelHeadClosure(),liveChannelHeadBeans)
    }

    fun getLiveChannelList(page: Int, code:String){
        request(LiveViewModelGetLiveChannelListClosure(page, code),liveChannelBeans)
    }

    /**
     * With userId left null, the closure receives null; both the general and the per-user list
     * post to shortVideoListBeans, so overlapping calls cannot be told apart by field.
     */
    fun getShortVideoList(page: Int, userId:Int? = null){
        request(LiveViewModelGetShortVideoListClosure(page, userId),shortVideoListBeans)
    }

    fun getFollowShortVideoList(page: Int){
        request(LiveViewModelGetFollowShortVideoListClosure(page),followShortVideoListBeans)
    }

    /**
     * The trailing true is passed only by the like, unlike, send-comment and addDynamic calls; the
     * read and delete calls leave it out.
     */
    fun doLikeShortVideo(id: Int, type:String, ){
        request({ getApiService().doLikeShortVideo(id, type) }, shortVideoLikeBeans,true)
    }

    fun doLikeShortVideoComment(id: Int){
        request(LiveViewModelDoLikeShortVideoCommentClosure(id),doLikeShortVideoCommentResult,true)
    }

    fun unDoLikeShortVideo(id: Int, type:String){
        request(LiveViewModelUnDoLikeShortVideoClosure(id, type),unDoLikeShortVideoBeans,true)
    }

    fun unDoLikeShortVideoComment(id: Int){
        request(LiveViewModelUnDoLikeShortVideoCommentClosure(id),unDoLikeShortVideoCommentResult,true)
    }

    /**
     * liveId defaults to null and is passed through unchanged, so a follow outside a live room
     * needs only the user id and type.
     */
    fun follow(beUserId: Int, followType:String, liveId:Int? = null){
        request(LiveViewModelFollowClosure(beUserId, followType, liveId),followResult)
    }

    fun isFollow(userId: Int){
        request(LiveViewModelIsFollowClosure(userId),followResultBeans)
    }

    fun getShortVideoCommentList(page: Int, dynamicId: Int, type:Int){
        request(LiveViewModelGetShortVideoCommentListClosure(page, dynamicId,type),shortVideoCommentBeans)
    }

    /**
     * A null parentReplyId is forwarded as is; a non-null value is handed to the closure along
     * with the dynamic id and content.
     */
    fun sendShortVideoComment(dynamicId: Int, content: String, parentReplyId:Int? = null){
        request(LiveViewModelSendShortVideoCommentClosure(dynamicId, content, parentReplyId),sendShortVideoCommentResult, true)
    }

    fun getFaceAuth(){
        request(LiveViewModelGetFaceAuthClosure(),realNameStatusBeans)
    }

    /**
     * All four arguments go straight to the API call inside the lambda, which is evaluated only
     * when request invokes it.
     */
    fun addDynamic(type: Int, content: String, videoUrl: String, cityName: String){
        request({ getApiService().addDynamic(type, content, videoUrl, cityName) }, addDynamicResult, true)
    }

    fun getHomeSearch(page: Int, content: String){
        request(LiveViewModelGetHomeSearchClosure(page, content), homeSearchResult)
    }

    fun getShortVideoDetails(dynamicId: Int){
        request(LiveViewModelGetShortVideoDetailsClosure(dynamicId), shortVideoDetailsBeans)
    }

    fun getRecordVideoList(page: Int, userId: Int){
        request(LiveViewModelGetRecordVideoListClosure(page, userId), recordVideoBeans)
    }

    /**
     * Delete calls post an untyped result, so observers can read only the state, not a typed body.
     */
    fun deleteRecordVideo(id: Int){
        request({getApiService().deleteRecordVideo(id)}, deleteRecordVideoResult)
    }

    fun deleteShortVideo(id: Int){
        request({getApiService().deleteShortVideo(id)}, deleteShortVideoResult)
    }
}
