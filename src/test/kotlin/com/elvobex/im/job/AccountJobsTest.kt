/*
 * Drives the app's sign-in, register, logout, main-screen notices and profile flows under
 * Robolectric against the HTTP server that StandInRule runs. Each test first serves JSON answers
 * per path, then opens screens the way a user reaches them: it starts at SplashActivity or
 * LoginActivity, signs in through signedIn, and builds each started activity with next. Between
 * steps it runs the main looper with settle or idleUntil, so that answers arrive before anything
 * is asserted. Checks read what the app sent (requests with form or method), the latest toast, the
 * texts of showing dialogs and what CacheUtils holds afterwards.
 */
package com.elvobex.im.job

import android.app.Dialog
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.StandInRule
import com.elvobex.im.ui.activity.EditNickNameActivity
import com.elvobex.im.ui.activity.LoginActivity
import com.elvobex.im.ui.activity.MainActivity
import com.elvobex.im.ui.activity.PersonalInfoEditActivity
import com.elvobex.im.ui.activity.ProtocolActivity
import com.elvobex.im.ui.activity.RegisterActivity
import com.elvobex.im.ui.activity.SettingActivity
import com.elvobex.im.ui.activity.SplashActivity
import com.elvobex.im.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The start past a failed banner, account, main shell and profile, driven from where the app opens their screens. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The rule is given no folder, so each test gets a new temporary data folder. Answers served
     * in one test are therefore not seen by another. The server starts before each test and stops
     * after it.
     */
    @get:Rule
    val api = StandInRule()

    /** The mine tab's 设置 row opens SettingActivity. */
    private fun settings(main: MainActivity): SettingActivity = with(api) {
        click(main.findViewById(R.id.tab_mine))
        settle()
        click(main.findViewById(R.id.llSetting))
        next(main) as SettingActivity
    }

    /**
     * No banner answer is served. The server therefore answers /banner with no data, and the text
     * of that answer is what the toast below must show.
     */
    @Test
    fun aStartWhoseBannerFailsStillCountsDownToLogin() = with(api) {
        CacheUtils.setFirstStart(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // This waits at most 1500 ms for bannerBeans to be set. The assertions that follow do not
        // depend on it being set.
        idleUntil(1500) { splash.mViewModel.bannerBeans.value != null }
        assertEquals("no data for /banner", ShadowToast.getTextOfLatestToast())
        // idleFor moves the looper's clock forward by six seconds and runs the delayed posts that
        // fall due, without any real waiting. The splash's timed move to the next screen runs this
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(next(splash) is LoginActivity)
    }

    /**
     * The code answer carries data null. The app must still take it as a success and show its
     * message.
     */
    @Test
    fun registerTakesACodeAnswerWithoutDataAndLogoutLeavesOnlyLogin() = with(api) {
        serve("sms/send_code", """{"code":1,"msg":"发送成功","data":null}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login.findViewById(R.id.tv_to_regist))
        val register = next(login) as RegisterActivity
        register.findViewById<EditText>(R.id.et_phone).setText("13900000000")
        register.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        click(register.findViewById(R.id.btnVeri))
        // The code button turning disabled is taken as the sign that the answer has been handled.
        idleUntil { !register.findViewById<TextView>(R.id.btnVeri).isEnabled }
        assertEquals(mapOf("mobile" to "13900000000", "type" to "2"), requests("sms/send_code").single().form)
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())
        // Each label must open ProtocolActivity with its own H5_TYPE: 2 for the user agreement and
        // 1 for the privacy policy. A missing extra reads as -1. nextStartedActivity pops the
        // intent, so the second pass reads only the second tap's intent.
        for ((label, type) in listOf("《用户协议》" to 2, "《隐私政策》" to 1)) {
            assertTrue(tapped(register.window.decorView, label))
            assertEquals(label, type, shadowOf(register).nextStartedActivity.getIntExtra(ProtocolActivity.H5_TYPE, -1))
        }

        val main = signedIn()
        val setting = settings(main)
        click(setting.findViewById(R.id.tvLogout))
        // Logout asks first; "确定" in the latest dialog confirms it.
        assertTrue(tapped(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        assertEquals(LoginActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
        // Both the settings screen and the main screen must be finishing, and the cached user must
        // be gone.
        assertTrue("nothing stays behind the login screen", setting.isFinishing && main.isFinishing)
        assertNull(CacheUtils.getUserInfo())
    }

    /**
     * checkSign answers signed 0, and public/check serves version 3.2.0 with update_status 1. The
     * main screen should then show both the sign-in dialog and the update dialog.
     */
    @Test
    fun mainShellAsksForTheDailySignInAndShowsTheServedUpdate() = with(api) {
        serve("sign_in/checkSign", """{"code":1,"msg":"","data":{"signed":0}}""")
        serve("sign_in/signIn", """{"code":1,"msg":"","data":{"message":"签到成功，积分+5"}}""")
        serve("public/check", """{"code":1,"msg":"","data":{"version":{"app_version":"3.2.0","sdk_url":"http://127.0.0.1/app.apk","update_msg":"修复已知问题","update_status":1}}}""")
        // pastDialogs is false so that the dialogs are still showing when they are read.
        val main = signedIn(pastDialogs = false)
        val shown = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { texts(it.window!!.decorView) }
        // The served app_version 3.2.0 appears in the dialog as "v3.2.0".
        assertTrue("the update dialog shows the served version", shown.any { "v3.2.0" in it })
        // single fails unless exactly one showing dialog contains the sign-in title.
        val sign = ShadowDialog.getShownDialogs().single { it.isShowing && "每日签到" in texts(it.window!!.decorView) }
        click(sign.findViewById(R.id.confirmTv))
        // This waits for both the request and the dialog's dismissal, because the toast is only
        // checked once both have happened.
        idleUntil { requests("sign_in/signIn").isNotEmpty() && !sign.isShowing }
        assertEquals("POST", requests("sign_in/signIn").single().method)
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }

    /**
     * One save_field answer serves both saves, the nickname first and the city second.
     */
    @Test
    fun profileEditRefusesAnEmptyNicknameThenSavesOneAndACity() = with(api) {
        serve("user/save_field", """{"code":1,"msg":"保存成功","data":null}""")
        val setting = settings(signedIn())
        click(setting.findViewById(R.id.llPersonalInfo))
        val edit = next(setting) as PersonalInfoEditActivity
        click(edit.findViewById(R.id.flNickName))
        val nick = next(edit) as EditNickNameActivity
        // clickMenuItem runs the toolbar's save action. With the field empty, it only shows a
        // toast and sends no request.
        shadowOf(nick).clickMenuItem(R.id.action_save)
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertTrue(requests("user/save_field").isEmpty())
        nick.findViewById<EditText>(R.id.etNickName).setText("墨客")
        shadowOf(nick).clickMenuItem(R.id.action_save)
        // The nickname screen finishes after a successful save, so that is what this waits for.
        idleUntil { nick.isFinishing }
        assertEquals(mapOf("field" to "user_nickname", "value" to "墨客"), requests("user/save_field").single().form)
        assertEquals("墨客", CacheUtils.getUserInfo()?.user_nickname)

        // The city picker's "确定" confirms its default choice. The expected value below is that
        // default, joined with commas.
        click(edit.findViewById(R.id.flCity))
        assertTrue(tapped(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        idleUntil { requests("user/save_field").size == 2 }
        assertEquals("address", requests("user/save_field").last().form["field"])
        // The city text changes only after the second answer comes back, so this waits for it
        // rather than asserting straight away.
        idleUntil { edit.findViewById<TextView>(R.id.tvCity).text == "北京市,市辖区,东城区" }
        assertEquals("北京市,市辖区,东城区", edit.findViewById<TextView>(R.id.tvCity).text.toString())
    }
}
