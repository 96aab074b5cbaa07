/*
 * Opens a tabbed list of calligraphy fonts for a search keyword and a type, both read from the
 * launching intent. It asks the view model for the title categories, then builds one
 * CalligraphyFontListFragment per category, passing each the keyword, the category id and the
 * type. The fragments and titles go into a pager adapter, and the tab layout is bound to that
 * pager. isFirst ensures the pager is built only once, so later emissions of the same LiveData do
 * not rebuild the tabs.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.CalligraphyFontListFragment
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_calligraphy_font_list.*
import unnamed.toast

class CalligraphyFontListActivity : BaseActivity<EducationViewModel>() {

    private var mType: Int = 0

    private var mKeyWords: String = ""

    private var isFirst = true

    override fun layoutId(): Int = R.layout.activity_calligraphy_font_list

    override fun initView(savedInstanceState: Bundle?) {
        // A missing keyword becomes an empty string and a missing type becomes 0, so the activity
        // still starts without extras.
        mKeyWords = intent.getStringExtra(KEY_WORD) ?: ""
        mType = intent.getIntExtra(TYPE, 0)
        setTitle(mKeyWords)

        // The result is handled by the calligraphyFontTitleBeans observer set up in
        // createObserver.
        mViewModel.getCalligraphyFontTitle()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.calligraphyFontTitleBeans.observe(this) { resultState ->
            parseState(resultState, { calligraphyFontTitleBean ->
                val mData = calligraphyFontTitleBean.data
                mData?.let {
                    // A null or empty category list leaves the pager with no adapter and keeps
                    // isFirst true, so a later non-empty result can still build it.
                    if (it.isNotEmpty() && isFirst) {
                        isFirst = false
                        // mFragments and mTitles are filled in the same loop, so index n in both
                        // refers to the same category.
                        val mFragments = ArrayList<Fragment>()
                        val mTitles = ArrayList<String>()
                        it.forEach { data ->
                            mFragments.add(
                                CalligraphyFontListFragment.newInstance(
                                    mKeyWords,
                                    data.id,
                                    mType
                                )
                            )
                            mTitles.add(data.name)
                        }

                        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach
                        // the resumed state; pages off screen stay no further than started.
                        vpCalligraphyFont.adapter = object : FragmentStatePagerAdapter(
                            supportFragmentManager,
                            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                        ) {
                            // Returns the instances built above rather than new ones, so each tab
                            // keeps the arguments it was given.
                            override fun getItem(position: Int): Fragment {
                                return mFragments[position]
                            }

                            override fun getCount(): Int {
                                return mFragments.size
                            }

                            override fun getPageTitle(position: Int): CharSequence {
                                return mTitles[position]
                            }
                        }
                        // The tab labels come from getPageTitle, so they match the category names
                        // in order.
                        tbCalligraphyFont.setupWithViewPager(vpCalligraphyFont)
                    }
                }
            }, {
                // On failure no tabs are built, and isFirst stays true for a later attempt.
                toast(it)
            })
        }
    }

    companion object {

        private const val KEY_WORD = "key_word"

        private const val TYPE = "type"

        /**
         * type is forwarded unchanged to every fragment, together with the keyword and each
         * category id.
         */
        fun actionStart(context: Context, keyWord: String, type: Int) {
            val intent = Intent(context, CalligraphyFontListActivity::class.java).apply {
                putExtra(KEY_WORD, keyWord)
                putExtra(TYPE, type)
            }
            context.startActivity(intent)
        }
    }
}
