package com.elvobex.im

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elvobex.im.net.ResultState
import com.elvobex.im.ui.activity.LoginActivity
import com.elvobex.im.ui.activity.MainActivity
import com.elvobex.im.ui.activity.SplashActivity
import com.elvobex.im.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.ApiStandIn
import java.net.URI
import java.nio.file.Paths
import java.time.Duration

/**
 * The start, as Android and a user would run it, against the API stand-in serving stubs/data:
 * SplashActivity (first-run protocol dialog, permissions, launch banner, countdown), LoginActivity
 * (password login), MainActivity with its five tabs; then a second start straight to MainActivity.
 * Prints each screen it reaches: the activity and its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private var lastToast: String? = null
    private val api = ApiStandIn(URI(AppConfig.BASE_URL).port, Paths.get(System.getProperty("start.data", "stubs/data")).toAbsolutePath())

    @Test
    fun startRunsFromSplashThroughLoginToTheMainTabs() {
        api.start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
            )
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(splash)
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvProtocolAgree))
            idleUntil { splash.mViewModel.bannerBeans.value != null }
            show(splash)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

            val login = next(splash) as LoginActivity
            show(login)
            click(login.findViewById(R.id.btn_commit))
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
            assertTrue("an empty phone number sends nothing", api.requests().none { it.path == "/mobile_login" })

            login.findViewById<EditText>(R.id.et_phone).setText("13800000000")
            login.findViewById<EditText>(R.id.etPwd).setText("secret")
            login.findViewById<CheckBox>(R.id.cb_aggre).isChecked = true
            click(login.findViewById(R.id.btn_commit))
            idleUntil { login.mViewModel.userInfoBeans.value is ResultState.Success }
            val sent = api.requests().single { it.path == "/mobile_login" }
            assertEquals(mapOf("type" to "1", "mobile" to "13800000000", "password" to "secret"), sent.form)
            assertEquals(10086, CacheUtils.getUserInfo()?.user_id)

            val tabs = showTabs(next(login) as MainActivity)
            for ((tab, served) in mapOf(R.id.tab_home to "兰亭序", R.id.tab_benefit to "山区孩子的美术课",
                    R.id.tab_education to "楷书基本笔画", R.id.tab_shop to "湖州狼毫兼毫毛笔套装", R.id.tab_mine to "艺术爱好者")) {
                assertTrue("tab shows $served", tabs.getValue(tab).any { served in it })
            }

            val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            idleUntil { again.mViewModel.bannerBeans.value != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            val second = next(again)
            assertTrue("a logged-in start goes straight to MainActivity", second is MainActivity)
            show(second)
        } finally {
            api.stop()
        }
    }

    /** Opens each of the five tabs and shows the page it brings up once the stand-in's answers are in. */
    private fun showTabs(main: MainActivity): Map<Int, List<String>> {
        show(main)
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
            tapped(dialog.window!!.decorView, "我知道了")
        }
        return listOf(R.id.tab_home, R.id.tab_benefit, R.id.tab_education, R.id.tab_shop, R.id.tab_mine).associateWith { tab ->
            click(main.findViewById(tab))
            settle()
            val pager = main.findViewById<ViewPager>(R.id.mainNViewPager)
            val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
            texts(page.requireView()).also { println("== ${page.javaClass.simpleName}\n   " + it.joinToString(" | ")) }
        }
    }

    /** Taps the view that shows [text], as a user would. */
    private fun tapped(view: View, text: String): Boolean = when {
        view is TextView && view.text?.toString() == text -> { click(view); true }
        view is ViewGroup -> (0 until view.childCount).any { tapped(view.getChildAt(it), text) }
        else -> false
    }

    /** The activity that [from] started, created as Android would. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(page, intent).setup().get().also { settle() }
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper while answers come back from the stand-in. */
    private fun settle() {
        val count = { api.requests().size }
        var seen = -1
        while (seen != count()) {
            seen = count()
            idleUntil { false }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + if (done()) 0 else 1500
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        println("   " + texts(activity.window.decorView).joinToString(" | "))
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach {
            println("   [dialog] " + texts(it.window!!.decorView).joinToString(" | "))
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { println("   [toast] $it") }
        lastToast = ShadowToast.getTextOfLatestToast()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
