/*
 * Runs the messaging screens' server calls and exposes each result as a ResultState held in its
 * own MutableLiveData field. Each method wraps one API call in a lambda and hands it to the shared
 * request helper together with the field that pairs with it. The calls share no state, so they can
 * run in any order. Paged lists take the page from the caller, while the second argument is fixed
 * in each method.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.DynamicMsgCommentBean
import com.elvobex.im.data.DynamicMsgFavourBean
import com.elvobex.im.data.LaunchCharBean
import com.elvobex.im.data.MessageCountBean
import com.elvobex.im.data.SystemMessageBean
import com.elvobex.im.data.VideoMsgCommentBean
import com.elvobex.im.data.VideoMsgFavourBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.getApiService

class MessageViewModel: BaseViewModel() {

    val messageCountBeans = MutableLiveData<ResultState<MessageCountBean>>()
    fun getMessageCount(){
        request({ getApiService().getMessageCount() }, messageCountBeans)
    }

    val videoMsgFavourBeans = MutableLiveData<ResultState<VideoMsgFavourBean>>()
    fun getVideoMsgFavourList(page: Int){
        // Favour lists pass 1 and comment lists pass 2 as the second argument, for both video and
        // dynamic messages.
        request({ getApiService().getVideoMsgFavourList(page, 1) }, videoMsgFavourBeans)
    }

    val videoMsgCommentBeans = MutableLiveData<ResultState<VideoMsgCommentBean>>()
    fun getVideoMsgCommentList(page: Int){
        request({ getApiService().getVideoMsgCommentList(page, 2) }, videoMsgCommentBeans)
    }

    val dynamicMsgFavourBeans = MutableLiveData<ResultState<DynamicMsgFavourBean>>()
    fun getDynamicMsgFavourList(page: Int){
        request({ getApiService().getDynamicMsgFavourList(page, 1) }, dynamicMsgFavourBeans)
    }

    val dynamicMsgCommentBeans = MutableLiveData<ResultState<DynamicMsgCommentBean>>()
    fun getDynamicMsgCommentList(page: Int){
        request({ getApiService().getDynamicMsgCommentList(page, 2) }, dynamicMsgCommentBeans)
    }

    val launchCharBeans = MutableLiveData<ResultState<LaunchCharBean>>()
    fun launchChar(acceptUid: Int, type: Int){
        // Only this call passes true as the third request argument; the other calls leave it out.
        request({ getApiService().launchChat(acceptUid, type) }, launchCharBeans, true)
    }

    val systemMessageBeans = MutableLiveData<ResultState<SystemMessageBean>>()
    fun getSystemMessageList(page: Int){
        // System messages pass 0 as the second argument, unlike the 1 and 2 used by the favour and
        // comment lists.
        request({ getApiService().getSystemMessage(page, 0) }, systemMessageBeans)
    }
}
