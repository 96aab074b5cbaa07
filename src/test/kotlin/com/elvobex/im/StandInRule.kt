package com.elvobex.im

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.elvobex.im.ui.activity.LoginActivity
import com.elvobex.im.ui.activity.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.ApiStandIn
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path

/**
 * Runs the API stand-in on the port of AppConfig.BASE_URL with a data folder (the test's own unless
 * one is given): serve("user/home", json) puts the document that the stand-in answers for that path.
 * Also drives the app as a user would: taps, runs the main looper while the answers come back, follows
 * the screens the app starts and reads what they show. The start and every job test share these.
 */
class StandInRule(private val folder: Path? = null) : ExternalResource() {
    lateinit var server: ApiStandIn
    lateinit var data: Path
    private var lastToast: String? = null

    override fun before() {
        data = folder ?: Files.createTempDirectory("api-data")
        server = ApiStandIn(URI(AppConfig.BASE_URL).port, data).start()
    }

    override fun after() {
        server.stop()
    }

    fun serve(path: String, json: String) {
        val file = data.resolve("$path.json")
        Files.createDirectories(file.parent)
        Files.write(file, json.toByteArray())
    }

    fun requests(path: String): List<ApiStandIn.Request> = server.requests().filter { it.path == "/$path" }

    /** Signs in from LoginActivity with the user the test serves for mobile_login and lands on MainActivity, past its dialogs. */
    fun signedIn(): MainActivity {
        serve("mobile_login", """{"code":1,"msg":"登录成功","data":{"user_info":{"user_id":10086,"user_nickname":"艺术爱好者","token":"tok-10086"}}}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.etPwd).setText("secret")
        login.findViewById<CheckBox>(R.id.cb_aggre).isChecked = true
        click(login.findViewById(R.id.btn_commit))
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        return (next(login) as MainActivity).also { dismissDialogs() }
    }

    /** Taps each shown dialog's "我知道了", as a user would on the main screen's notices. */
    fun dismissDialogs() {
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { tapped(it.window!!.decorView, "我知道了") }
    }

    /** Taps the view that shows [text], as a user would. */
    fun tapped(view: View, text: String): Boolean = when {
        view is TextView && view.text?.toString() == text -> { click(view); true }
        view is ViewGroup -> (0 until view.childCount).any { tapped(view.getChildAt(it), text) }
        else -> false
    }

    /** The activity that [from] started, created as Android would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(page, intent).setup().get().also { settle() }
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper while answers come back from the stand-in. */
    fun settle() {
        var seen = -1
        while (seen != server.requests().size) {
            seen = server.requests().size
            idleUntil(1500) { false }
        }
    }

    /** Runs the main looper until [done] holds (HTTP answers come back on the main thread). */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Prints the screen: the activity, its visible texts, its dialogs and a new toast. */
    fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        println("   " + texts(activity.window.decorView).joinToString(" | "))
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach {
            println("   [dialog] " + texts(it.window!!.decorView).joinToString(" | "))
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { println("   [toast] $it") }
        lastToast = ShadowToast.getTextOfLatestToast()
    }

    /** The texts a user sees in [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

// --- issue 9 ---
/** The page that [pager] shows (a fragment's view). */
fun page(pager: androidx.viewpager.widget.ViewPager): View =
    (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(pager.currentItem).requireView()

/** The row of [list] at adapter [position] (a header counts), once the list has laid it out. */
fun StandInRule.row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
    idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
// --- end issue 9 ---
