/*
 * Drives the main screen's home, mine and message flows under Robolectric. Each test checks both
 * the form or query a tap sends and the views the answer updates. The square field holds one
 * dynamic, id 501 by user 20001, which the first two tests reuse as the dynamic/list answer. Rows
 * are reached with row and pager pages with page, and some touched calls also pass a parent
 * ViewGroup along with the view. Steps must stay in order, because next, single and last read what
 * earlier taps started or sent.
 */
package com.elvobex.im.job

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elvobex.im.R
import com.elvobex.im.StandInRule
import com.elvobex.im.page
import com.elvobex.im.row
import com.elvobex.im.tappedItem
import com.elvobex.im.touched
import com.elvobex.im.ui.activity.HomeSearchActivity
import com.elvobex.im.ui.activity.MessageActivity
import com.elvobex.im.ui.activity.MsgCommentActivity
import com.elvobex.im.ui.activity.MyRelationActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ShortVideoDetailsActivity
import com.elvobex.im.ui.fragment.HomeSmallVideoFragment
import com.elvobex.im.ui.fragment.HomeSmallVideoFragmentNew
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stub.ShadowTXVodPlayer
import java.time.Duration

/** From the main screen: home feed, social, short video, messages. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    @get:Rule
    val api = StandInRule()

    /**
     * The one square dynamic, id 501, has like_num 86 and discuss_num 2. The like test expects 87
     * after one like, and the comment test expects 全部评论（3） after one comment.
     */
    private val square = """{"code":1,"msg":"","data":{"per_page":10,"data":[{"id":501,"user_id":20001,"type":3,
        "content":"临《兰亭序》一遍","image":"","cover":"","discuss_num":2,"is_like":0,"like_num":86,"release_time":"10分钟前",
        "link_url":"","link_title":"","pic_url":"","user":{"id":20001,"avatar":"","user_nickname":"墨香居士"}}]}}"""

    /** The home tab's 动态 / 视频 / 关注 pages switch; a like on the square sends discuss/give_like and shows the count; its follow menu follows the author. */
    @Test
    fun homeTabsSwitchAndASquareItemIsLiked() = with(api) {
        serve("dynamic/list", square)
        serve("discuss/give_like", """{"code":1,"msg":"点赞成功"}""")
        serve("user/is_follow", """{"code":1,"msg":"","data":{"follow_status":0}}""")
        serve("user/follow", """{"code":1,"msg":"关注成功"}""")
        val main = signedIn()
        click(main.findViewById(R.id.tab_home))
        val tabs = main.findViewById<TabLayout>(R.id.tlMain)
        val pages = main.findViewById<ViewPager>(R.id.vpMain)
        // The tabs are visited as 1, 2, then 0, which leaves vpMain on its first page for the row
        // lookups that follow.
        for (tab in listOf(1, 2, 0)) {
            click(tabs.getTabAt(tab)!!.view)
            assertEquals(tab, pages.currentItem)
        }
        // The tab row's text colour in the selected state must be white.
        assertEquals(Color.WHITE, tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0))

        // Position 1 of rvDynamic holds the served dynamic 501, as the like form below shows.
        val like = row(page(pages).findViewById(R.id.rvDynamic), 1).findViewById<TextView>(R.id.itemLikeTv)
        click(like)
        settle()
        // A like sends dynamic id 501, type 1 and give_like_type insert.
        assertEquals(mapOf("dynamic_id" to "501", "type" to "1", "give_like_type" to "insert"),
            requests("discuss/give_like").single().form)
        // Trace: with is_like 0 and like_num 86, one like makes the label read 87.
        assertEquals("87", like.text.toString())

        // The row is looked up again rather than reused from the like step, and the ivFollow touch
        // is given the current page as its parent.
        touched(row(page(pages).findViewById(R.id.rvDynamic), 1).findViewById(R.id.ivFollow), page(pages) as ViewGroup)
        settle()
        // Opening the follow menu first asks user/is_follow about the author, 20001.
        assertEquals(mapOf("user_id" to "20001"), requests("user/is_follow").single().form)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val follow = menu.menu.findItem(R.id.follow)
        // follow_status 0 gives the menu item the title 关注.
        assertEquals("关注", follow.title)
        // The popup's listener is called directly with the item, just as a user's pick would call
        // it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(follow)
        settle()
        assertEquals(mapOf("be_user_id" to "20001", "follow_type" to "insert"), requests("user/follow").single().form)

        // Empties main's queue of started activities, so the nextStartedActivity read below
        // returns the start made by the search touch and not an earlier one.
        shadowOf(main).clearNextStartedActivities()
        // The touch is routed through the page of the outer mainNViewPager, not through vpMain's
        // page.
        touched(page(pages).findViewById(R.id.flSearch), page(main.findViewById(R.id.mainNViewPager)) as ViewGroup)
        assertEquals("the search box below the tab row takes the touch", 0, pages.currentItem)
        assertEquals(HomeSearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A comment posted on a square dynamic shows in its list; a user is unfollowed from the follow list; the mine page opens the recent visitors. */
    @Test
    fun aCommentIsPostedAndAUserUnfollowed() = with(api) {
        // The second test posts a comment, unfollows a user from the follow list, and opens the
        // recent visitors.
        serve("dynamic/list", square)
        // The discuss answer repeats dynamic 501 with discuss_num 2 and an empty page of comments.
        serve("dynamic/discuss", """{"code":1,"msg":"","data":{"dynamic":{"id":501,"user_id":20001,"type":3,
            "content":"临《兰亭序》一遍","image":"","cover":"","discuss_num":2,"like_num":86,"release_time":"10分钟前",
            "link_url":"","link_title":"","pic_url":"","user":{"id":20001,"avatar":"","user_nickname":"墨香居士"}},
            "discuss":{"per_page":10,"data":[]}}}""")
        serve("discuss/publish", """{"code":1,"msg":"评论成功"}""")
        // One home/business record whose last_look_time is 昨天, which the visitors screen must
        // show.
        serve("home/business", """{"code":1,"msg":"","data":{"per_page":10,"data":[{"id":3,"be_user_id":20001,
            "be_user":{"id":20001,"avatar":"","user_nickname":"墨香居士","is_vip":0},
            "user":{"id":20002,"avatar":"","user_nickname":"丹青小筑","is_vip":0},"last_look_time":"昨天"}]}}""")
        serve("user/follow", """{"code":1,"msg":"取消成功"}""")
        val main = signedIn()
        click(main.findViewById(R.id.tab_home))
        // Tapping the row itself, rather than a button inside it, opens the dynamic's detail
        // screen.
        click(row(page(main.findViewById(R.id.vpMain)).findViewById(R.id.rvDynamic), 1))
        val details = next(main)
        details.findViewById<EditText>(R.id.etContent).setText("笔力遒劲")
        click(details.findViewById(R.id.tvSend))
        settle()
        // The comment sends the dynamic id, the typed content and parent_id 0.
        assertEquals(mapOf("dynamic_id" to "501", "content" to "笔力遒劲", "parent_id" to "0"), requests("discuss/publish").single().form)
        assertTrue(texts(details.findViewById(R.id.rvCommentDetails)).contains("笔力遒劲"))
        // Trace: discuss_num 2 plus the posted comment gives the header 全部评论（3）.
        assertTrue(texts(details.window.decorView).contains("全部评论（3）"))

        click(main.findViewById(R.id.tab_mine))
        // llFollow sits on the mine page, which is the current page of mainNViewPager after the
        // tab click.
        click(page(main.findViewById(R.id.mainNViewPager)).findViewById(R.id.llFollow))
        val relation = next(main) as MyRelationActivity
        // Row 0 is the single followed user. Tapping tvHuGuan opens a confirm dialog before
        // anything is sent.
        click(row(relation.findViewById(R.id.rvMyFollow), 0).findViewById(R.id.tvHuGuan))
        // Tapping 取消 in that dialog is what sends the unfollow with follow_type cancel.
        tapped(ShadowDialog.getLatestDialog().window!!.decorView, "取消")
        settle()
        assertEquals(mapOf("be_user_id" to "20001", "follow_type" to "cancel"), requests("user/follow").single().form)
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast())

        tappedItem(page(main.findViewById(R.id.mainNViewPager)), "最近来访")
        val visits = next(main)
        // The visitors screen asks home/business with business_type look.
        assertEquals("look", requests("home/business").last().form["business_type"])
        // last_look_time is joined to 来访 with a space.
        assertTrue(texts(visits.window.decorView).contains("昨天 来访"))
    }

    /**
     * The home video feed plays its video; a double tap on it sends app/shortVideo/doLike and shows the count;
     * share opens the share sheet, there and on the author's page's videos, where a double tap likes too.
     */
    @Test
    fun aVideoOfTheHomeFeedAndOfAPersonalPageIsLikedAndShared() = with(api) {
        // One popular video, dynamic 7001, with like_num 8, is_like 0 and a 720 by 1280 size.
        serve("app/shortVideo/getPopularVideoList", """{"code":1,"msg":"","data":{"per_page":10,"data":[{"dynamic_id":7001,
            "user_id":20001,"avatar":"","user_nickname":"墨香居士","city_name":"北京","content":"行书示范","like_num":8,"reply_num":1,
            "is_like":0,"is_follow":1,"is_live":0,"video_detail":{"videourl":"https://v.example/7001.mp4","cover_img":"",
            "extra_info":{"width":720,"height":1280}}}]}}""")
        // doLike answers with the new count, 9, which the label must then show.
        serve("app/shortVideo/doLike", """{"code":1,"msg":"","data":{"like_num":9}}""")
        val main = signedIn()
        click(main.findViewById(R.id.tab_home))
        // Tab 1 of tlMain switches the pager to the video feed.
        click(main.findViewById<TabLayout>(R.id.tlMain).getTabAt(1)!!.view)
        settle()
        val pages = main.findViewById<ViewPager>(R.id.vpMain)
        val feed = page(pages) as ViewGroup
        val video = row(feed.findViewById(R.id.mRecyclerView), 0)
        assertEquals("行书示范", video.findViewById<TextView>(R.id.tContent).text.toString())
        // Advances the main looper by 100 ms, so work posted with a delay has run before the
        // player's url is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Page 1's fragment is cast to HomeSmallVideoFragmentNew to reach its player, whose shadow
        // records the url it was given.
        val player = ((pages.adapter as FragmentPagerAdapter).getItem(1) as HomeSmallVideoFragmentNew).mTXVodPlayer
        assertEquals("https://v.example/7001.mp4", Shadow.extract<ShadowTXVodPlayer>(player).url)
        // Two touches on sv_video_up count as one double tap, which sends exactly one doLike, as
        // single() checks.
        repeat(2) { touched(video.findViewById(R.id.sv_video_up), feed) }
        settle()
        // object_id is the feed's dynamic_id 7001, and type is shortvideo.
        assertEquals(mapOf("object_id" to "7001", "type" to "shortvideo"), requests("app/shortVideo/doLike").single().form)
        assertEquals("9", video.findViewById<TextView>(R.id.btnLikeNum).text.toString())
        touched(video.findViewById(R.id.ivShare), feed)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_share_wx).isShown)
        // The share sheet's cancel is touched before the author's page is opened.
        touched(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_cancle))

        // Served only now, just before the avatar touch that opens user 20001's page.
        serve("user/details", """{"code":1,"msg":"","data":{"ad":{},"user_info":{"id":20001,"avatar":"","album":"",
            "user_nickname":"墨香居士","signature":"","self_introduction":""}}}""")
        touched(video.findViewById(R.id.ivPersonHead), feed)
        val person = next(main) as PersonalDetailsActivity
        // Tab 2 of the person's tablayout holds the short video list.
        click(person.findViewById<TabLayout>(R.id.tablayout).getTabAt(2)!!.view)
        settle()
        // Clears person's queued starts, so only the start made by the video row is left.
        shadowOf(person).clearNextStartedActivities()
        val videoTab = page(person.findViewById(R.id.vpContainer)) as ViewGroup
        touched(row(videoTab.findViewById(R.id.rvShortVideo), 0), videoTab)
        val videos = next(person) as ShortVideoDetailsActivity
        // single { it.isResumed } takes the one HomeSmallVideoFragment on screen, and it fails if
        // none, or more than one, is resumed.
        val pager = videos.supportFragmentManager.fragments.filterIsInstance<HomeSmallVideoFragment>().single { it.isResumed }.requireView() as ViewGroup
        val own = row(pager.findViewById(R.id.mRecyclerView), 0)
        repeat(2) { touched(own.findViewById(R.id.sv_video_up), pager) }
        settle()
        // There are two doLike calls in all: one from the home feed and one from this double tap.
        assertEquals(2, requests("app/shortVideo/doLike").size)
        touched(own.findViewById(R.id.ivShare), pager)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_share_wx).isShown)
    }

    /** The message centre shows its unread counts and opens the comment messages. */
    @Test
    fun theMessageCentreShowsCountsAndComments() = with(api) {
        // pingjiaNum 3 and dianzanNum 5 feed the comment and like badges.
        serve("app/message/getMessageCount", """{"code":1,"msg":"","data":{"guanzhuTotal":0,"pingjiaNum":3,"dianzanNum":5}}""")
        serve("app/message/getVideoMessage", """{"code":1,"msg":"","data":{"per_page":10,"data":[{"id":1,"by_avatar":"",
            "by_user_nickname":"丹青小筑","title":"行书示范","create_time":"昨天","by_content":"写得真好","video_cover":""}]}}""")
        val main = signedIn()
        click(main.findViewById(R.id.tab_mine))
        click(page(main.findViewById(R.id.mainNViewPager)).findViewById(R.id.ivMsg))
        val centre = next(main) as MessageActivity
        assertEquals("3", centre.findViewById<TextView>(R.id.tvMsgComment).text.toString())
        assertEquals("5", centre.findViewById<TextView>(R.id.tvMsgLike).text.toString())
        click(centre.findViewById(R.id.fl_msg_comment))
        val comments = next(centre) as MsgCommentActivity
        assertTrue(texts(comments.window.decorView).contains("写得真好"))
        // The comment screen's first load asks getVideoMessage with type 2.
        assertEquals("2", requests("app/message/getVideoMessage").first().query["type"])
    }
}
