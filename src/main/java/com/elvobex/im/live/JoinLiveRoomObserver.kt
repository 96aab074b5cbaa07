/*
 * Handles the result of joining a live room that is in a PK. It decides whether this room launched
 * the PK, fills up to three gifter avatars on each side and caches the opponent room's details. It
 * then switches the player to the PK background and starts the presenter's PK display. Every step
 * reads or writes fields on the owning activity, and isLunacher must be set first because the side
 * mapping and the profit split both depend on it.
 */
package com.elvobex.im.live

import android.widget.ImageView
import android.widget.RelativeLayout
import com.elvobex.im.R
import com.elvobex.im.live.bean.JoinLiveRoomSucc
import com.elvobex.im.live.bean.LivePkOteherLiveInfo
import com.elvobex.im.utils.CacheUtils
import unnamed.showCircleImage

/**
 * Keeps the activity so each result can read its ids and update its views and presenter; the class
 * is itself a function of JoinLiveRoomSucc, so an instance can be passed wherever such a callback
 * is expected.
 */
class JoinLiveRoomObserver(private val activity: LivePlayerClientActivity) : (JoinLiveRoomSucc) -> Unit {
    override fun invoke(it: JoinLiveRoomSucc) {
        // Without a PK record nothing below runs, not even the background change or the presenter
        // calls.
        if(it.pk_record == null) return
        // The room counts as launcher when the record's launch live id equals mLiveId parsed as an
        // Int, so mLiveId "1024" with launch_live_id 1024 gives true; a null mLiveId is compared
        // as -1.
        activity.isLunacher = it.pk_record!!.launch_live_id == (activity.mLiveId?.toInt() ?: -1)
        // Blue heads show the gifters of this room's anchor, red heads those of the PK opponent
        if(activity.isLunacher){
            // Heads are filled in list order, up to three; a list of two fills heads one and two
            // and leaves the third head as it was, neither cleared nor hidden.
            if(it.launch_user_gift != null && it.launch_user_gift!!.isNotEmpty()){
                activity.findViewById<ImageView>(R.id.head_blue_one)
                    .showCircleImage(it.launch_user_gift?.get(0)?.user?.avatar)
                // The id is read once and captured by the listener, so a click opens the dialog
                // for this gifter; user must be non-null here or the !! throws.
                val userIdOne = it.launch_user_gift!![0].user!!.id
                activity.findViewById<ImageView>(R.id.head_blue_one).setOnClickListener {
                    activity.showUserDetailDialog(userIdOne, activity.liveUid)
                }
                if(it.launch_user_gift!!.size > 1){
                    activity.findViewById<ImageView>(R.id.head_blue_two)
                        .showCircleImage(it.launch_user_gift?.get(1)?.user?.avatar)
                    val userIdTwo = it.launch_user_gift!![1].user!!.id
                    activity.findViewById<ImageView>(R.id.head_blue_two).setOnClickListener {
                        activity.showUserDetailDialog(userIdTwo, activity.liveUid)
                    }
                }
                if(it.launch_user_gift!!.size > 2){
                    activity.findViewById<ImageView>(R.id.head_blue_three)
                        .showCircleImage(it.launch_user_gift?.get(2)?.user?.avatar)
                    val userIdThree = it.launch_user_gift?.get(2)!!.user!!.id
                    activity.findViewById<ImageView>(R.id.head_blue_three).setOnClickListener {
                        activity.showUserDetailDialog(userIdThree, activity.liveUid)
                    }
                }
            }
            // From the launcher's view the accepting room is the opponent, so its gifters fill the
            // red heads.
            if(it.accept_user_gift != null && it.accept_user_gift!!.isNotEmpty()){
                activity.findViewById<ImageView>(R.id.head_red_one)
                    .showCircleImage(it.accept_user_gift?.get(0)?.user?.avatar)
                val userIdOne = it.accept_user_gift!![0].user!!.id
                activity.findViewById<ImageView>(R.id.head_red_one).setOnClickListener {
                    activity.showUserDetailDialog(userIdOne, activity.liveUid)
                }
                if(it.accept_user_gift!!.size > 1){
                    activity.findViewById<ImageView>(R.id.head_red_two)
                        .showCircleImage(it.accept_user_gift?.get(1)?.user?.avatar)
                    val userIdTwo = it.accept_user_gift!![1].user!!.id
                    activity.findViewById<ImageView>(R.id.head_red_two).setOnClickListener {
                        activity.showUserDetailDialog(userIdTwo, activity.liveUid)
                    }
                }
                if(it.accept_user_gift!!.size > 2){
                    activity.findViewById<ImageView>(R.id.head_red_three)
                        .showCircleImage(it.accept_user_gift?.get(2)?.user?.avatar)
                    val userIdThree = it.accept_user_gift?.get(2)!!.user!!.id
                    activity.findViewById<ImageView>(R.id.head_red_three).setOnClickListener {
                        activity.showUserDetailDialog(userIdThree, activity.liveUid)
                    }
                }
            }
            // Caches the opponent, which is the accepting side here: nickname, avatar, live id and
            // user id, the last two as strings; accept_user_info must be non-null.
            CacheUtils.savePkOtherLiveRoomInfo( LivePkOteherLiveInfo(it!!.accept_user_info!!.user_nickname,it!!.accept_user_info!!.avatar,it!!.pk_record!!.accept_live_id.toString(), it!!.accept_user_info!!.id.toString()))
        }else{
            // When this room accepted the PK the mapping flips: accept gifters fill the blue heads
            // and launch gifters the red ones.
            if(it.accept_user_gift != null && it.accept_user_gift!!.isNotEmpty()){
                activity.findViewById<ImageView>(R.id.head_blue_one)
                    .showCircleImage(it.accept_user_gift?.get(0)?.user?.avatar)
                val userIdOne = it.accept_user_gift!![0].user!!.id
                activity.findViewById<ImageView>(R.id.head_blue_one).setOnClickListener {
                    activity.showUserDetailDialog(userIdOne, activity.liveUid)
                }
                if(it.accept_user_gift!!.size > 1){
                    activity.findViewById<ImageView>(R.id.head_blue_two)
                        .showCircleImage(it.accept_user_gift?.get(1)?.user?.avatar)
                    val userIdTwo = it.accept_user_gift!![1].user!!.id
                    activity.findViewById<ImageView>(R.id.head_blue_two).setOnClickListener {
                        activity.showUserDetailDialog(userIdTwo, activity.liveUid)
                    }
                }
                if(it.accept_user_gift!!.size > 2){
                    activity.findViewById<ImageView>(R.id.head_blue_three)
                        .showCircleImage(it.accept_user_gift?.get(2)?.user?.avatar)
                    val userIdThree = it.accept_user_gift?.get(2)!!.user!!.id
                    activity.findViewById<ImageView>(R.id.head_blue_three).setOnClickListener {
                        activity.showUserDetailDialog(userIdThree, activity.liveUid)
                    }
                }
            }
            if(it.launch_user_gift != null && it.launch_user_gift!!.isNotEmpty()){
                activity.findViewById<ImageView>(R.id.head_red_one)
                    .showCircleImage(it.launch_user_gift?.get(0)?.user?.avatar)
                val userIdOne = it.launch_user_gift!![0].user!!.id
                activity.findViewById<ImageView>(R.id.head_red_one).setOnClickListener {
                    activity.showUserDetailDialog(userIdOne, activity.liveUid)
                }
                if(it.launch_user_gift!!.size > 1){
                    activity.findViewById<ImageView>(R.id.head_red_two)
                        .showCircleImage(it.launch_user_gift?.get(1)?.user?.avatar)
                    val userIdTwo = it.launch_user_gift!![1].user!!.id
                    activity.findViewById<ImageView>(R.id.head_red_two).setOnClickListener {
                        activity.showUserDetailDialog(userIdTwo, activity.liveUid)
                    }
                }
                if(it.launch_user_gift!!.size > 2){
                    activity.findViewById<ImageView>(R.id.head_red_three)
                        .showCircleImage(it.launch_user_gift?.get(2)?.user?.avatar)
                    val userIdThree = it.launch_user_gift?.get(2)!!.user!!.id
                    activity.findViewById<ImageView>(R.id.head_red_three).setOnClickListener {
                        activity.showUserDetailDialog(userIdThree, activity.liveUid)
                    }
                }
            }

            // Mirror of the launcher case: the launching room is the opponent, so its user info
            // and launch_live_id are cached.
            CacheUtils.savePkOtherLiveRoomInfo( LivePkOteherLiveInfo(it!!.launch_user_info!!.user_nickname,it!!.launch_user_info!!.avatar,it!!.pk_record!!.launch_live_id.toString(), it!!.launch_user_info!!.id.toString()))
        }
        // Reached in both roles, before the presenter is started.
        activity.findViewById<RelativeLayout>(R.id.rl_root_player).setBackgroundResource(
            R.drawable.shape_live_pk_bottom_bg
        )
        activity.changeTXCVV(false)
        // pk_info must be non-null; pk_rest_time decides below which form of the PK start is used.
        val pkt = it.pk_info!!.pk_rest_time
        // Set from pk_punish_time first; the else branch below overwrites it with the remaining
        // punish time.
        activity.pk_punish_time = it.pk_info!!.pk_punish_time
        // Both totals stay 0 unless that side has at least one gifter; a launcher with
        // launch_get_coin 500 but an empty launch_user_gift list shows myProfit 0.
        var myProfit = 0L
        var theirProfit = 0L
        // myProfit is always this room's side: launch coins for the launcher, accept coins for the
        // acceptor.
        if(activity.isLunacher){
            if(it.launch_user_gift != null && it.launch_user_gift!!.isNotEmpty()){
                myProfit = it.pk_record!!.launch_get_coin.toLong()
            }
            if(it.accept_user_gift != null && it.accept_user_gift!!.isNotEmpty()){
                theirProfit = it.pk_record!!.accept_get_coin.toLong()
            }
        }else{
            if(it.launch_user_gift != null && it.launch_user_gift!!.isNotEmpty()){
                theirProfit = it.pk_record!!.launch_get_coin.toLong()
            }
            if(it.accept_user_gift != null && it.accept_user_gift!!.isNotEmpty()){
                myProfit = it.pk_record!!.accept_get_coin.toLong()
            }
        }
        // A positive rest time starts the display with zero totals, the rest time and flag 0;
        // otherwise flag 1 goes with the computed totals and the punish rest time, so pkt 0 with
        // pk_punish_rest_time 30 passes 30.
        if(pkt > 0){
            activity.livePkPresenter.onEnterRoomPkStart(0, 0, pkt, 0)
        }else{
            activity.pk_punish_time = it.pk_info!!.pk_punish_rest_time
            activity.livePkPresenter.onEnterRoomPkStart(myProfit, theirProfit, activity.pk_punish_time, 1)
        }

        // Called after either branch, with only the two totals.
        activity.livePkPresenter.onEnterRoomPkStart(myProfit, theirProfit)
    }
}
