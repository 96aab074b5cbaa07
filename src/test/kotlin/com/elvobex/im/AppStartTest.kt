package com.elvobex.im

import android.Manifest
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elvobex.im.net.ResultState
import com.elvobex.im.ui.activity.LoginActivity
import com.elvobex.im.ui.activity.MainActivity
import com.elvobex.im.ui.activity.SplashActivity
import com.elvobex.im.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
    @get:Rule
    val api = StandInRule(Paths.get(System.getProperty("start.data", "stubs/data")).toAbsolutePath())

    @get:Rule
    val socket = SocketRule()

    @Test
    fun startRunsFromSplashThroughLoginToTheMainTabs() = with(api) {
        // Granted before SplashActivity starts so it asks for nothing and goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        // Only a first run shows the protocol dialog. Agreeing lets the splash load its banner.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvProtocolAgree))
        idleUntil(1500) { splash.mViewModel.bannerBeans.value != null }
        show(splash)
        // Advances the main looper clock past the countdown so the splash starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        val login = next(splash) as LoginActivity
        show(login)
        click(login.findViewById(R.id.btn_commit))
        // An empty phone number is stopped with a toast before any request is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        assertTrue("an empty phone number sends nothing", requests("mobile_login").isEmpty())

        login.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.etPwd).setText("secret")
        login.findViewById<CheckBox>(R.id.cb_aggre).isChecked = true
        click(login.findViewById(R.id.btn_commit))
        // Waits up to 1.5 s for the login answer to reach the view model.
        idleUntil(1500) { login.mViewModel.userInfoBeans.value is ResultState.Success }
        val sent = requests("mobile_login").single()
        assertEquals(mapOf("type" to "1", "mobile" to "13800000000", "password" to "secret"), sent.form)
        // The served login answer is cached, and the second start below depends on that cache.
        assertEquals(10086, CacheUtils.getUserInfo()?.user_id)
        assertNull("a request before login carries no token", sent.token)

        val tabs = showTabs(next(login) as MainActivity)
        for ((tab, served) in mapOf(R.id.tab_home to "兰亭序", R.id.tab_benefit to "山区孩子的美术课",
                R.id.tab_education to "楷书基本笔画", R.id.tab_shop to "湖州狼毫兼毫毛笔套装", R.id.tab_mine to "艺术爱好者")) {
            assertTrue("tab shows $served", tabs.getValue(tab).any { served in it })
        }
        // Every tab's requests carry the token cached from the login answer.
        assertEquals("requests after login carry the stored token", "tk-10086", requests("user/home").last().token)

        // This start taps nothing. It must reach MainActivity on the cached login alone.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil(1500) { again.mViewModel.bannerBeans.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val second = next(again)
        assertTrue("a logged-in start goes straight to MainActivity", second is MainActivity)
        show(second)
    }

    /** Opens each of the five tabs and shows the page it brings up once the stand-in's answers are in. */
    private fun showTabs(main: MainActivity): Map<Int, List<String>> = with(api) {
        show(main)
        dismissDialogs()
        // Each tab is tapped and settled before its pager page is read, so the texts are those of
        // that tab's answers.
        return listOf(R.id.tab_home, R.id.tab_benefit, R.id.tab_education, R.id.tab_shop, R.id.tab_mine).associateWith { tab ->
            click(main.findViewById(tab))
            settle()
            val pager = main.findViewById<ViewPager>(R.id.mainNViewPager)
            val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
            texts(page.requireView()).also { println("== ${page.javaClass.simpleName}\n   " + it.joinToString(" | ")) }
        }
    }
}
