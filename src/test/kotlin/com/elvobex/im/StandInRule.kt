package com.elvobex.im

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
        // Without a folder the files go to a fresh temp directory, so a test starts with no
        // answers but the ones it serves.
        data = folder ?: Files.createTempDirectory("api-data")
        // Uses the same port as AppConfig.BASE_URL, so the app's requests reach this server
        // unchanged.
        server = ApiStandIn(URI(AppConfig.BASE_URL).port, data).start()
    }

    override fun after() {
        server.stop()
    }

    fun serve(path: String, json: String) {
        // "user/home" becomes data/user/home.json. Missing parent folders are created, and a
        // second call overwrites the file.
        val file = data.resolve("$path.json")
        Files.createDirectories(file.parent)
        Files.write(file, json.toByteArray())
    }

    /**
     * Recorded paths start with "/", while callers pass them without it.
     */
    fun requests(path: String): List<ApiStandIn.Request> = server.requests().filter { it.path == "/$path" }

    /** Signs in from LoginActivity with the user the test serves for mobile_login and lands on MainActivity, past its dialogs unless [pastDialogs] is false. */
    fun signedIn(pastDialogs: Boolean = true): MainActivity {
        serve("mobile_login", """{"code":1,"msg":"登录成功","data":{"user_info":{"user_id":10086,"user_nickname":"艺术爱好者","token":"tok-10086"}}}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.etPwd).setText("secret")
        login.findViewById<CheckBox>(R.id.cb_aggre).isChecked = true
        click(login.findViewById(R.id.btn_commit))
        // peek leaves the intent queued for next(), which then takes it.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        return (next(login) as MainActivity).also { if (pastDialogs) dismissDialogs() }
    }

    /** Taps each shown dialog's "我知道了", as a user would on the main screen's notices. */
    fun dismissDialogs() {
        // Acts only on dialogs still showing. A dialog without "我知道了" is left open.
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
        // Reading nextStartedActivity removes the intent, so each started screen is followed once.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(intent.component!!.className) as Class<out Activity>
        // Calling settle() after setup lets the requests the new screen makes on create be
        // answered.
        return Robolectric.buildActivity(page, intent).setup().get().also { settle() }
    }

    fun click(view: View) {
        view.performClick()
        // Runs what the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper while answers come back from the stand-in. */
    fun settle() {
        // Rounds of 1.5 s repeat until one ends with no new request. For example, request counts 0
        // → 4 → 4 stop after two rounds, about 3 s.
        var seen = -1
        while (seen != server.requests().size) {
            seen = server.requests().size
            idleUntil(1500) { false }
        }
    }

    /** Runs the main looper until [done] holds (HTTP answers come back on the main thread). */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        // The deadline uses the wall clock because HTTP answers come from real threads. The sleep
        // gives them time, and the last idle runs whatever arrived at the end.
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
        // A toast is printed only when it differs from the one printed last.
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { println("   [toast] $it") }
        lastToast = ShadowToast.getTextOfLatestToast()
    }

    /** The texts a user sees in [view]. */
    fun texts(view: View): List<String> = when {
        // A view counts only if it and its parents are shown. Empty or blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}

/**
 * Runs the live message server stand-in on the port of AppConfig.SOCKET_URL: MainActivity connects to
 * it once it opens. [server] logs what the app sends and pushes what a test gives it.
 */
class SocketRule : ExternalResource() {
    lateinit var server: stub.SocketStandIn

    override fun before() {
        server = stub.SocketStandIn(URI(AppConfig.SOCKET_URL).port).open()
    }

    override fun after() {
        server.stop(1000)
    }
}

/** Taps the list item (the nearest view with a click listener) that shows [text], as a user would. */
fun StandInRule.tappedItem(view: View, text: String): Boolean = when {
    view.isShown && view is TextView && view.text?.toString() == text -> {
        var item: View = view
        // Climbs to the nearest ancestor that has a click listener, so the row's own handler runs.
        while (!item.hasOnClickListeners()) item = item.parent as View
        click(item)
        true
    }
    view is ViewGroup -> (0 until view.childCount).any { tappedItem(view.getChildAt(it), text) }
    else -> false
}

/**
 * Scrolls [view] on screen and touches its middle, as a finger would: the touch goes down from [screen]
 * (its window, or a pager's page) to what is drawn there, not to [view] itself.
 */
fun touched(view: View, screen: ViewGroup = view.rootView as ViewGroup) {
    // Lets scrolling parents bring the view into sight before its place is measured.
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    // Takes the view's bounds in screen coordinates, so the touch is dispatched from screen and
    // passes through any parent that intercepts it.
    val at = Rect(0, 0, view.width, view.height).also { screen.offsetDescendantRectToMyCoords(view, it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Down and up at the same instant and spot make a tap, not a long press or a drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.exactCenterX(), at.exactCenterY(), 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in and opens the main screen's [tab], once its answers are in. */
fun StandInRule.signedInOn(tab: Int) = signedIn().also { click(it.findViewById(tab)); settle() }

/** The latest toast's text, also when it is drawn in a view of its own (blankj's ToastUtils). */
fun latestToastText(): String? = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let(::firstText)

private fun firstText(view: View): String? = when (view) {
    is TextView -> view.text?.toString()
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
    else -> null
}

/** The page that [pager] shows (a fragment's view). */
fun page(pager: androidx.viewpager.widget.ViewPager): View =
    (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(pager.currentItem).requireView()

/** The row of [list] at adapter [position] (a header counts), once the list has laid it out. */
fun StandInRule.row(list: RecyclerView, position: Int): View {
    // Waits up to the default 10 s for the list to lay out that row.
    idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
