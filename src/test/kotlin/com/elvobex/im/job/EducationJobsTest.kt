/*
 * Drives the app's education screens end to end under Robolectric. Each test serves JSON answers
 * for the paths it needs, signs in, and taps through real activities. It then checks both the
 * requests the app sent and what the screens show. Every flow starts from the main activity that
 * signedIn returns, and each next call takes the activity the previous screen started, so the
 * steps must run in the order written. The three tests cover a course category and its collect
 * button, answering and handing in a test paper, and the square's contest vote together with the
 * font search.
 */
package com.elvobex.im.job

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elvobex.im.R
import com.elvobex.im.StandInRule
import com.elvobex.im.tappedItem
import com.elvobex.im.touched
import com.elvobex.im.ui.activity.CSCalligraphyActivity
import com.elvobex.im.ui.activity.CalligraphyFontActivity
import com.elvobex.im.ui.activity.CalligraphyFontListActivity
import com.elvobex.im.ui.activity.EducationDetailsActivity
import com.elvobex.im.ui.activity.EducationListActivity
import com.elvobex.im.ui.activity.KnowledgeQuestionActivity
import com.elvobex.im.ui.activity.TestReportActivity
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From the education tab and the square: courses, exercises and exams, calligraphy. */
@RunWith(RobolectricTestRunner::class)
class EducationJobsTest {
    /**
     * serve, requests, click, settle, next, texts, tapped and signedIn are not imported, so inside
     * with(api) they resolve on this rule.
     */
    @get:Rule
    val api = StandInRule()

    /**
     * The test goes through the home, the category list and the course detail in turn. The
     * category tap must carry its cid, and the collect tap must post the course id and flip the
     * button's label.
     */
    @Test
    fun educationHomeShowsCourseLivesOpensACategoryAndACourseIsCollected() = with(api) {
        // The tuijianList category's cid 3 is what the category tap must send to getMoreList, and
        // the single live's title is what rvCourseLive must show.
        serve("edu/index/getIndexData", """{"code":1,"msg":"","data":{"banner":[],"zhishitiku":"",
            "tuijianList":[{"cid":3,"name":"书法课程","icon":"","data":[]}],
            "live":[{"id":7001,"type":0,"title":"楷书结构精讲","cover_img":"","avatar":"","in_password":"","user_id":30001,"user_nickname":"王墨林"}]}}""")
        // One course, id 101, for the category list to show and to open.
        serve("edu/index/getMoreList", """{"code":1,"msg":"","data":{"per_page":10,"data":[{"id":101,"name":"楷书基本笔画","cover":"","intro":"零基础","views":5,"chapter":2}]}}""")
        // The detail for course 101 has is_collect 0, so the collect button starts out
        // uncollected.
        serve("edu/course/detail", """{"code":1,"msg":"","data":{"id":101,"name":"楷书基本笔画","intro":"零基础","is_free":1,"is_collect":0,"price":"0",
            "chapters":[{"id":11,"name":"第一讲","is_free":1,"video_url":"","cover":"","intro":""}],"default_chapter":{"id":11,"progress":30},
            "teacher":{"name":"王墨林","intro":"书法教师"},"test_papers":[]}}""")
        // The collect answer carries is_collect 1, and the label check at the end expects the
        // button to read 取消收藏 after it.
        serve("edu/course/collect", """{"code":1,"msg":"收藏成功","data":{"is_collect":1}}""")
        val main = signedIn()
        click(main.findViewById(R.id.tab_education))
        settle()
        // settle runs after the tab click, so the home answer has reached rvCourseLive before its
        // texts are read.
        assertTrue("the home shows the served course live", "楷书结构精讲" in texts(main.findViewById(R.id.rvCourseLive)))

        // llContent is looked up inside rvContent, so the tap lands on the served category's row.
        click(main.findViewById<View>(R.id.rvContent).findViewById(R.id.llContent))
        val list = next(main) as EducationListActivity
        // Trace: cid 3 from tuijianList reaches getMoreList as the query parameter cid="3".
        assertEquals("3", requests("edu/index/getMoreList").first().query["cid"])
        assertTrue(tappedItem(list.window.decorView, "楷书基本笔画"))

        val details = next(list) as EducationDetailsActivity
        click(details.findViewById(R.id.tvCollect))
        settle()
        // The collect call posts the course id, 101, as its only form field.
        assertEquals(mapOf("course_id" to "101"), requests("edu/course/collect").single().form)
        assertEquals("取消收藏", details.findViewById<TextView>(R.id.tvCollect).text.toString())
    }

    /**
     * The test picks a bank, then a paper, answers its one question, confirms hand-in and reads
     * the report.
     */
    @Test
    fun aPaperIsAnsweredHandedInAndItsReportShown() = with(api) {
        // One free bank holds one paper, id 21, with one question.
        serve("edu/tiku/getIndexData", """{"code":1,"msg":"","data":{"banner":[],"data":[{"id":1,"name":"书法常识","is_free":1,"is_buy":0,"price":"0",
            "total_paper_num":1,"total_question_num":1,"data":[{"id":21,"title":"书法常识一","shichang":10,"total_num":1,"total_score":100}]}]}}""")
        // Question 31 has options A and B, and the text tapped below is B's answer.
        serve("edu/tiku/getTestPaperDetail", """{"code":1,"msg":"","data":{"test_paper":{"title":"书法常识一"},
            "data":[{"id":31,"title":"《兰亭序》是什么书体？","options":[{"selected":"A","answer":"楷书"},{"selected":"B","answer":"行书"}]}]}}""")
        // A total_score of "100" is what the report must show as 100分.
        serve("edu/tiku/handPaper", """{"code":1,"msg":"","data":{"id":41,"dati_num":1,"total_num":1,"right_answer":1,"error_answer":0,"no_answer":0,
            "right_rate":"100%","total_score":"100","use_time":"1分钟","start_time":"","end_time":"2024-06-01 10:00"}}""")
        val main = signedIn()
        click(main.findViewById(R.id.tab_education))
        settle()
        click(main.findViewById(R.id.ivQuestionBank))
        // next(main) is the bank screen that ivQuestionBank opens. The paper list and the exercise
        // screen after it are taken without a type check.
        val bank = next(main) as KnowledgeQuestionActivity
        assertTrue(tappedItem(bank.window.decorView, "书法常识"))
        val papers = next(bank)
        assertTrue(tappedItem(papers.window.decorView, "书法常识一"))
        val exercise = next(papers)
        // Tapping paper 21 loads its questions with id=21 in the query.
        assertEquals("21", requests("edu/tiku/getTestPaperDetail").single().query["id"])

        assertTrue(tappedItem(exercise.window.decorView, "行书"))
        click(exercise.findViewById(R.id.tvSubmitAnswer))
        // Handing in first shows a confirm dialog, and tapping its 确定 is what sends handPaper.
        tapped(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        settle()
        val handed = requests("edu/tiku/handPaper").single().form
        // Trace: the paper id 21 goes in id, and the answer goes in data as JSON that maps
        // question id 31 to the option letter B, not to its text.
        assertEquals("21" to """{"31":"B"}""", handed["id"] to handed["data"])
        val report = next(exercise) as TestReportActivity
        assertTrue("100分" in texts(report.window.decorView))
    }

    /**
     * The test opens the contest from the square banner, votes twice with different counts, then
     * checks that the font search refuses an empty box.
     */
    @Test
    fun emptyFontSearchIsRefusedAndAContestVoteIsSent() = with(api) {
        // A single lunbo entry gives the banner's pager one page to tap.
        serve("index/getTopic", """{"code":1,"msg":"","data":{"topic":[],"lunbo":[{"img_url":"","ish5":0,"url":""}]}}""")
        // num, vote_num and user_num are the three figures the contest screen must show.
        serve("vote/index/getData", """{"code":1,"msg":"","data":{"num":12,"vote_num":345,"user_num":6789,"area":[]}}""")
        // Entry 501 starts with vote_num 20, so after a one-vote toupiao its row must show 21.
        serve("vote/index/getUserList", """{"code":1,"msg":"","data":{"per_page":10,"data":[{"id":501,"type":2,"name":"张小书","number":"8","vote_num":20,"danwei":"实验小学","ad":[]}]}}""")
        // Three votes are left. Two minus taps take the dialog's count down to the 1 that is sent
        // below.
        serve("vote/index/getUserSurplusNum", """{"code":1,"msg":"","data":{"surplus_vote":3}}""")
        serve("vote/index/toupiao", """{"code":1,"msg":"","data":{"status":1,"msg":"投票成功"}}""")
        val main = signedIn()
        settle()
        val banner = main.findViewById<SimpleImageBanner>(R.id.squareBanner)
        // The banner's first child is its ViewPager, and that pager's first child is the page for
        // the lone lunbo entry.
        click((banner.getChildAt(0) as ViewPager).getChildAt(0))
        val contest = next(main) as CSCalligraphyActivity
        assertTrue(listOf("12", "345", "6789").all { it in texts(contest.window.decorView) })

        click(contest.findViewById(R.id.rbCurrent))
        settle()
        // Choosing rbCurrent reloads the entries with type=5 in the query. last() reads that
        // reload rather than the first load.
        assertEquals("5", requests("vote/index/getUserList").last().query["type"])
        touched(contest.findViewById(R.id.flTicket))
        settle()
        // getShownDialogs still lists dialogs shown earlier, so the filter keeps only those still
        // showing, and last() takes the vote dialog just opened.
        var vote = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).last()
        repeat(2) { click(vote.findViewById(R.id.ivVoteMinus)) }
        // the dialog's one 投票 action, at the place its three ids share
        touched(vote.findViewById(R.id.tvEnter))
        settle()
        // Trace: 3 votes left minus 2 taps leaves num 1 for entry 501.
        assertEquals(mapOf("id" to "501", "num" to "1"), requests("vote/index/toupiao").single().form)
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast())
        assertTrue("the entry shows its new vote count", texts(contest.findViewById(R.id.rvContentNew)).any { "21" in it })

        // The second opening must see this answer of 2 votes left, as the 2票 check below requires.
        serve("vote/index/getUserSurplusNum", """{"code":1,"msg":"","data":{"surplus_vote":2}}""")
        touched(contest.findViewById(R.id.flTicket))
        settle()
        vote = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).last()
        assertEquals("a second opening counts the votes left", "2票", vote.findViewById<TextView>(R.id.tvVoteNum).text.toString())
        click(vote.findViewById(R.id.ivVotePlus))
        // With 2 votes left and the dialog already at 2, plus is refused with a toast and the
        // count stays at 2.
        assertEquals("已经是最大票数了！", ShadowToast.getTextOfLatestToast())
        touched(vote.findViewById(R.id.tvConfirm))
        settle()
        // This time tvConfirm sends the vote, and the count it sends is 2.
        assertEquals(mapOf("id" to "501", "num" to "2"), requests("vote/index/toupiao").last().form)

        click(main.findViewById(R.id.tab_education))
        click(main.findViewById(R.id.llCalligraphyFont))
        val font = next(main) as CalligraphyFontActivity
        click(font.findViewById(R.id.tvSearch))
        // An empty search box is refused with a toast before any screen is started.
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast())
        font.findViewById<EditText>(R.id.etSearch).setText("永")
        click(font.findViewById(R.id.tvSearch))
        // generateSequence keeps taking nextStartedActivity until it returns null. Robolectric
        // hands each started intent out once, so this drains every start the font screen has made.
        val opened = generateSequence { shadowOf(font).nextStartedActivity }.map { it.component!!.className }.toList()
        // A count of 1 shows that the empty search started no font list and the search for 永
        // started one.
        assertEquals("only the search with a word opens the font list", 1, opened.count { it == CalligraphyFontListActivity::class.java.name })
    }
}
