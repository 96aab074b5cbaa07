/*
 * Robolectric tests that drive three live-room journeys through real activities and dialogs. Each
 * test registers JSON replies per endpoint with serve before acting, signs in, and then taps
 * through screens. It checks both what appears on screen and the form or query each request
 * carried, as recorded by the api rule. The socket rule's server lets a test wait for messages the
 * client sends and push server messages into the room. Calls to settle and idleUntil let queued
 * and asynchronous work finish before each assertion.
 */
package com.elvobex.im.job

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.SocketRule
import com.elvobex.im.StandInRule
import com.elvobex.im.latestToastText
import com.elvobex.im.row
import com.elvobex.im.tappedItem
import com.elvobex.im.touched
import com.elvobex.im.base.XApp
import com.elvobex.im.live.LiveAnchorClientActivity
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.live.function.PkResultDialog
import com.elvobex.im.viewmodel.LiveInfoViewModel
import com.elvobex.im.ui.activity.EducationCourseLiveActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.zenrovo.mt.fragment.MtHotStickerFragment
import com.zenrovo.sdk.MtSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stub.ShadowTXLivePusher

/** Watching a live room, anchoring one, and the beauty panel behind its licence check. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {
    /**
     * This is the receiver of each test through with(api). serve, requests, settle, idleUntil and
     * signedIn are reached through it.
     */
    @get:Rule
    val api = StandInRule()

    /**
     * The socket server records what the client sends (received) and injects server messages
     * (push), so room events can be triggered without a real peer.
     */
    @get:Rule
    val socket = SocketRule()

    /**
     * A success reply with null data. live/joins/success uses it, so job15 checks that such a
     * reply is taken as success without throwing.
     */
    private val ok = """{"code":1,"msg":"ok","data":null}"""

    @Test
    fun job15_watchACourseLiveChatSendAGiftAndLeave() = with(api) {
        serve("edu/index/getLiveList", """{"code":1,"data":{"current_page":1,"last_page":1,"per_page":10,"total":1,"data":[{"id":7,"title":"楷书直播课","type":1,"user_id":20,"user_nickname":"王老师","avatar":"","cover_img":"","in_password":""}]}}""")
        serve("live/join", """{"code":1,"data":{"live_id":7,"is_follow":1,"watch_num":2,"total_coin_num":30,"b_live_url":{"http_flv":"http://127.0.0.1/7.flv","http_m3u8":"","rtmp":""},"live_user_info":{"id":20,"user_nickname":"王老师","avatar":"","as_uid":"","room_no":"","live_level":1},"live_warning":{"content":"文明观看","notice_info":"今晚讲楷书"}}}""")
        serve("gift/cate", """{"code":1,"data":{"gift_cate":[{"id":1,"name":"热门","sort":1,"type":1}]}}""")
        serve("gift/list", """{"code":1,"data":{"coin":100,"data":[{"ch_cat_id":0,"coin":10,"effect_img":"","icon_img":"","id":3,"name":"毛笔","remark":"","sort":1,"style":0,"tags":"","uni_code":"brush"}]}}""")
        serve("live/send_message", ok)
        serve("gift/send", ok)
        serve("live/leave", ok)
        serve("live/joins/success", ok)
        serve("live/handle/user_details", """{"code":1,"data":{"avatar":"","be_follow_num":3,"city_name":"杭州","is_follow":0,"is_forever_banspeech":0,"is_game_banspeech":0,"is_manager":0,"level":3,"signature":"","tags":"行书","user_id":21,"user_nickname":"路人甲"}}""")
        serve("user/follow", ok)
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on this thread are collected rather than failing at once. That way,
        // the assertion below can report a crash caused by the data-less joins/success reply.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val main = signedIn()
        // Waits until the client has sent a message containing user_bind before navigating to the
        // room.
        idleUntil { socket.server.received().any { "user_bind" in it } }

        click(main.findViewById(R.id.tab_education))
        click(main.findViewById(R.id.tvCourseLiveMore))
        val lives = next(main) as EducationCourseLiveActivity
        tappedItem(lives.window.decorView, "楷书直播课")
        val room = next(lives) as LivePlayerClientActivity
        // The id 7 of the tapped list item is what reaches live/join as live_id.
        assertEquals("7", requests("live/join").single().form["live_id"])
        assertTrue(texts(room.window.decorView).contains("王老师"))
        assertEquals("joins/success without data crashes nothing", emptyList<Throwable>(), crashes)
        // Resets the handler so that later failures in this test are no longer collected.
        Thread.currentThread().uncaughtExceptionHandler = null

        socket.server.push("""{"code":"200","cmd":"send_msg_in_live","msg":{"live_id":7,"content":"好字","user_info":{"user_id":21,"nickname":"路人甲","level":3}}}""")
        val chat = room.findViewById<RecyclerView>(R.id.rv_msg_list)
        // The pushed message is expected in the chat list as nickname, colon, content, giving
        // 路人甲:好字.
        idleUntil { "路人甲:好字" in texts(chat) }
        assertTrue("a pushed chat message shows", "路人甲:好字" in texts(chat))

        socket.server.push("""{"code":"200","cmd":"launch_liver_reply_pk_in_live","msg":{"type":1,"launch_live_id":7,"acceptLiveId":8,"accept_user_info":{"id":"30","avatar":"","nickname":"李老师","live_id":"8"},"pk_rest_time":300,"pk_punish_time":60}}""")
        idleUntil { room.findViewById<View>(R.id.layout_live_pk_three_head).isShown }
        assertTrue("a PK start shows its contributors' heads", room.findViewById<View>(R.id.layout_live_pk_three_head).isShown)
        // This PK gift lists user 21 among the launch side's contributors. Once head_blue_one has
        // a click listener, tapping it opens the user card served by live/handle/user_details.
        socket.server.push("""{"code":"200","cmd":"send_pk_gift_in_live","msg":{"launch_get_coin":10,"accept_get_coin":0,"launch_user_gift":[{"user":{"id":"21","avatar":""}}],"accept_user_gift":[]}}""")
        idleUntil { room.findViewById<View>(R.id.head_blue_one).hasOnClickListeners() }
        click(room.findViewById(R.id.head_blue_one))
        settle()
        val card = ShadowDialog.getLatestDialog()
        // The card shows 关注 because user_details returned is_follow 0.
        assertEquals("+ 关注", card.findViewById<TextView>(R.id.tv_follow).text.toString())
        click(card.findViewById(R.id.tv_follow))
        settle()
        // Following sends the card's user 21 together with the room id 7, and the label then
        // changes to 已关注.
        assertEquals(mapOf("be_user_id" to "21", "follow_type" to "insert", "live_id" to "7"), requests("user/follow").single().form)
        assertEquals("已关注", card.findViewById<TextView>(R.id.tv_follow).text.toString())
        card.dismiss()
        socket.server.push("""{"code":"200","cmd":"liver_finish_pk_in_live","msg":{"launch_get_coin":10,"accept_get_coin":0,"live_pk_id":5}}""")
        idleUntil { ShadowDialog.getLatestDialog() is PkResultDialog }
        touched(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close))
        // The PK result data lives in the app-scoped LiveInfoViewModel. Closing the result dialog
        // must remove its observer.
        assertFalse("a closed PK result lets go of its results", XApp.instance.appViewModelProvider.get(LiveInfoViewModel::class.java).pkResultData.hasObservers())

        click(room.findViewById(R.id.btn_message_input))
        val input = ShadowDialog.getLatestDialog()
        click(input.findViewById(R.id.confirm_btn))
        // An empty input shows a toast and sends no request. Only after text is entered does
        // live/send_message carry it as message.
        assertEquals("请输入内容", latestToastText())
        assertTrue("an empty message sends nothing", requests("live/send_message").isEmpty())
        input.findViewById<EditText>(R.id.et_input_message).setText("写得好")
        click(input.findViewById(R.id.confirm_btn))
        settle()
        assertEquals("写得好", requests("live/send_message").single().form["message"])

        click(room.findViewById(R.id.btnGift))
        settle()
        val gifts = ShadowDialog.getShownDialogs().last().window!!.decorView
        tappedItem(gifts, "毛笔")
        click(gifts.findViewById(R.id.btn_send))
        settle()
        // be_user_id 20 is the anchor id from live/join's live_user_info, and gift_uni_code comes
        // from the tapped 毛笔 entry of gift/list.
        assertEquals(mapOf("be_user_id" to "20", "gift_uni_code" to "brush", "gift_num" to "1", "live_id" to "7"), requests("gift/send").single().form)
        touched(gifts.findViewById(R.id.btn_close))
        assertFalse("关闭 closes the gift panel", gifts.isAttachedToWindow)

        click(room.findViewById(R.id.btn_close))
        // Leaving needs a second tap on the confirm dialog's 狠心退出. Only then is live/leave sent
        // with the room id and the activity finished.
        tapped(ShadowDialog.getLatestDialog().window!!.decorView, "狠心退出")
        settle()
        assertEquals("7", requests("live/leave").single().form["live_id"])
        assertTrue(room.isFinishing)
    }

    @Test
    fun job16_createARoomPushSwitchLinkMicAndClose() = with(api) {
        serve("index/head", """{"code":1,"data":{"head_list":[{"code":"shufa","id":5,"name":"书法","sort":1,"status":1}]}}""")
        serve("live/launch", """{"code":1,"data":{"live_id":9,"open_lianmai":0,"t_live_url":"rtmp://127.0.0.1/9","online_viewer":0,"total_coin_num":0,"watch_num":0,"live_user_info":{"avatar":"","id":10086,"as_uid":"","room_no":"9","user_nickname":"艺术爱好者","live_level":1},"live_warning":{"content":"文明直播","notice_info":"开播了"}}}""")
        serve("live/launchs/success", ok)
        serve("live/handle/lianmai_status", ok)
        serve("app/live/startRecording", ok)
        serve("live/close", """{"code":1,"data":{"total_viewer":12,"total_coin_num":88}}""")
        signedIn()
        val anchor = openAnchor()

        click(anchor.findViewById(R.id.btn_start_live))
        // Without a title, the start button only shows a toast and nothing is launched.
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast())
        anchor.findViewById<EditText>(R.id.et_title).setText("今晚写楷书")
        click(anchor.findViewById(R.id.tv_channel))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        click(anchor.findViewById(R.id.btn_start_live))
        settle()
        val launch = requests("live/launch").single().form
        assertEquals(listOf("今晚写楷书", "5"), listOf(launch["title"], launch["channel_id"]))
        assertEquals("9", requests("live/launchs/success").single().form["live_id"])
        // The pusher's shadow records the URL it was started with, which must be live/launch's
        // t_live_url.
        assertEquals("pushes to the url live/launch gave", "rtmp://127.0.0.1/9", Shadow.extract<ShadowTXLivePusher>(anchor.mLivePusher).url)
        idleUntil { socket.server.received().any { "\"live_id\":\"9\"" in it } }

        click(anchor.findViewById(R.id.btn_lianmai))
        settle()
        // The served room had open_lianmai 0, so one tap sends status 1 and toasts that link-mic
        // is on.
        assertEquals("1", requests("live/handle/lianmai_status").single().form["status"])
        assertEquals("当前连麦开启", ShadowToast.getTextOfLatestToast())

        click(anchor.findViewById(R.id.btn_record))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        settle()
        assertEquals(mapOf("live_id" to "9", "duration_min" to "10"), requests("app/live/startRecording").single().query)
        assertTrue(anchor.findViewById<View>(R.id.llRecord).isShown)

        click(anchor.findViewById(R.id.btn_close))
        tapped(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        settle()
        assertEquals("9", requests("live/close").single().form["live_id"])
        // The end screen shows live/close's total_viewer, 12, in watch_num. Closing also hides the
        // recording layout.
        assertEquals("12", anchor.findViewById<TextView>(R.id.watch_num).text.toString())
        assertTrue(anchor.findViewById<View>(R.id.layout_live_end).isShown)
        assertTrue("closing the live ends the recording's countdown", !anchor.findViewById<View>(R.id.llRecord).isShown)
    }

    @Test
    fun job17_beautyPanelKeepsItsValuesBehindTheRefusedLicence() = with(api) {
        // Waits until XApp has logged that the licence was refused. MtSDK must still hold a
        // context after that.
        idleUntil { ShadowLog.getLogsForTag("XApp").any { it.msg == "beauty SDK licence refused" } }
        assertTrue("initSDK is refused here", ShadowLog.getLogsForTag("XApp").any { it.msg == "beauty SDK licence refused" })
        assertNotNull(MtSDK.get().context)
        signedIn()

        val first = openAnchor()
        click(first.findViewById(R.id.btn_create_beauty))
        click(first.findViewById(R.id.beauty))
        val bar = first.findViewById<SeekBar>(R.id.mtBarSeekBar)
        val before = bar.progress
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // One DPAD_RIGHT press moves the bar by its key increment, which the test expects to be 5.
        assertEquals(before + 5, bar.progress)

        val second = openAnchor()
        click(second.findViewById(R.id.btn_create_beauty))
        click(second.findViewById(R.id.beauty))
        // A second, fresh anchor room shows the raised value. The value therefore outlives the
        // first activity.
        assertEquals("${before + 5}", second.findViewById<TextView>(R.id.mtBarValue).text.toString())

        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // Android starts the manifest's providers with the app
        click(second.findViewById(R.id.cute))
        // The first row of the cute list opens the hot sticker fragment, whose list is awaited
        // until it holds two items.
        click(row(second.findViewById(R.id.cute_recyclerview), 0))
        val hot = second.supportFragmentManager.fragments.filterIsInstance<MtHotStickerFragment>().single()
        idleUntil { hot.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        val stickers = hot.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("the 热门 tab lists its stickers", 2, stickers.adapter!!.itemCount)
        click(row(stickers, 0))
        // After a tap, the first sticker row must report itself selected.
        assertTrue("a tapped sticker is chosen", row(stickers, 0).isSelected)
    }

    /** The anchor's room, opened with the intent LiveFragment builds, camera and microphone granted. */
    private fun openAnchor(): LiveAnchorClientActivity = with(api) {
        // Camera and microphone are granted up front so the activity is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveAnchorClientActivity::class.java)
        // setup moves the activity through creation to resumed, and settle then runs the work it
        // queued.
        Robolectric.buildActivity(LiveAnchorClientActivity::class.java, intent).setup().get().also { settle() }
    }
}
