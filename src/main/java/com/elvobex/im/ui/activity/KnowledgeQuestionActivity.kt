/*
 * Shows a list of knowledge quiz topics that is reloaded from EducationViewModel.getKnowledgeMain
 * each time the screen resumes and drawn in createObserver through parseState, with an optional
 * top banner. Tapping a topic opens TestPaperActivity when it is free or already bought. Otherwise
 * it asks whether to buy, and on confirm with cached user info it builds a payment URL and opens
 * PayPageActivity. Four shortcut views open other practice screens, and the single options-menu
 * item opens answer records.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.KnowledgeMainBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.KnowledgeTopicAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_knowledge_question.*
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.showNormalImage
import unnamed.toast

class KnowledgeQuestionActivity : BaseActivity<EducationViewModel>(),
    View.OnClickListener {

    companion object {

        fun actionStart(context: Context) {
            Intent(context, KnowledgeQuestionActivity::class.java).apply {
            }.let {
                context.startActivity(it)
            }
        }
    }

    /**
     * Created lazily on first use, which is initView attaching it to rvTopic, so one instance
     * serves every later setList call.
     */
    private val mKnowledgeTopicAdapter by lazy { KnowledgeTopicAdapter() }

    override fun layoutId() = R.layout.activity_knowledge_question

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("知识题库")
        rvTopic.init(LinearLayoutManager(this), mKnowledgeTopicAdapter)
        rvTopic.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initView reloads the topics every time the screen returns
        // to the foreground, for example after coming back from PayPageActivity.
        mViewModel.getKnowledgeMain()
    }

    override fun initListener() {
        super.initListener()
        cvChapterPractice.setOnClickListener(this)
        tvKnowledgeMore.setOnClickListener(this)
        cvMockTest.setOnClickListener(this)
        cvDailyPractice.setOnClickListener(this)
        // The item is cast to KnowledgeMainBean.Data, and its data list is passed on as an
        // ArrayList to TestPaperActivity.
        mKnowledgeTopicAdapter.setNbOnItemClickListener(action = { _, _, position ->
            val bean = mKnowledgeTopicAdapter.getItem(position) as KnowledgeMainBean.Data
            when {
                // is_free is checked before is_buy; either flag equal to 1 leads to the same
                // test-paper screen, and only items with neither flag equal to 1 reach the
                // purchase dialog.
                bean.is_free == 1 -> { //免费
                    TestPaperActivity.actionStart(this, bean.name, bean.data as ArrayList<KnowledgeMainBean.Data.DataX>)
                }
                bean.is_buy == 1 -> { //已购买
                    TestPaperActivity.actionStart(this, bean.name, bean.data as ArrayList<KnowledgeMainBean.Data.DataX>)
                }
                else -> {
                    showMessageDialog(
                        message = "该试卷为收费试卷，是否去购买?",
                        negativeButtonText = "取消",
                        positiveAction = {
                            CacheUtils.getUserInfo()?.let {
                                // Uri.Builder appends each parameter in order and encodes its
                                // value, so bean.id 12 gives
                                // BASE_URL/h5.edu_pay/index?token=…&device_type=android&scene=8&course_id=12.
                                val builder = Uri.parse("${AppConfig.BASE_URL}/h5.edu_pay/index").buildUpon()
                                builder.appendQueryParameter("token", it.token) //token
                                builder.appendQueryParameter("device_type", "android") //设备类型
                                builder.appendQueryParameter("scene", "8")
                                builder.appendQueryParameter("course_id", "${bean.id}")
                                val payUrl = builder.toString()
                                PayPageActivity.actionStart(this, payUrl)
                            }
                        }
                    )
                }
            }
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.knowledgeMainBeans.observe(this) {
            parseState(
                it,
                onSuccess = {
                    if (it.banner.isNullOrEmpty()) {
                        ivBanner.visibility = View.GONE
                    } else {
                        ivBanner.visibility = View.VISIBLE
                        ivBanner.showNormalImage(it.banner[0].img_url)
                        // The click handler is attached only when the first banner has a non-empty
                        // link, which then opens in CommonWebActivity.
                        if (it.banner[0].a_url.isNotEmpty()) {
                            ivBanner.setOnClickListener { _ ->
                                CommonWebActivity.actionStart(this, it.banner[0].a_url)
                            }
                        }
                    }
                    if (it.data.isNullOrEmpty()) {
                        // When there are no topics, the adapter is given the empty layout instead
                        // of being handed a list.
                        mKnowledgeTopicAdapter.setEmptyView(R.layout.layout_empty)
                    } else {
                        mKnowledgeTopicAdapter.setList(it.data)
                    }
                },
                onError = {
                    toast(it)
                }
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvKnowledgeMore -> {
                KnowledgeMoreActivity.actionStart(this)
            }
            R.id.cvChapterPractice -> {
                ChapterPracticeActivity.actionStart(this)
            }
            R.id.cvMockTest -> {
                MockTestActivity.actionStart(this)
            }
            R.id.cvDailyPractice -> {
                DailyPracticeActivity.actionStart(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu_save resource is reused and its action_save item is renamed to serve as the
        // answer-record entry.
        menuInflater.inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.action_save).title = "答题记录"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                AnswerRecordActivity.actionStart(this)
            }
        }
        return true
    }
}
