/*
 * Shows the wealth level page for the user whose info is cached. It loads that user's details
 * once, when the view is set up. The labels show the current level with its starting value and the
 * next level with its end value. The progress bar shows the coins used as a percentage of the
 * level's end value.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel

import com.elvobex.im.ui.widget.TextProgressBar

import unnamed.toast

class WeatherLevelActivity : BaseActivity<MineViewModel>() {

    override fun layoutId(): Int  = R.layout.activity_weather_level

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("财富等级")
        // Sends the request only when cached user info exists; otherwise nothing is loaded and the
        // observer never runs.
        CacheUtils.getUserInfo()?.let {
            mViewModel.getUserDetails(it.user_id)
        }
    }

    override fun createObserver() {
        mViewModel.userDetailsBeans.observe(this) { resultState ->
            parseState(resultState, {
                val level = it.user_info.level
                findViewById<TextView>(R.id.tv_level).text = "LV:${level.level}"
                findViewById<TextView>(R.id.tv_level1).text = "LV.${level.level}(${level.level_start})"
                // The next level is shown as level + 1, paired with the current level's level_end
                // as its threshold.
                findViewById<TextView>(R.id.tv_level2).text = "LV.${level.level + 1}(${level.level_end})"

                // Percent is used_coin over level_end times 100, truncated; for example, 250 used
                // of 1000 gives 25. The raw used_coin is passed along with it.
                findViewById<TextProgressBar>(R.id.tpb_level).setProgress((level.used_coin.toDouble() / level.level_end * 100).toInt(), level.used_coin)
                // Sets the max to 100 so the bar scale matches the percentage computed above.
                findViewById<TextProgressBar>(R.id.tpb_level).setMax(100)
            }, {
               toast(it)
           })
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    companion object {
        /**
         * 页面跳转
         */
        fun actionStart(context: Context) {
            val starter = Intent(context, WeatherLevelActivity::class.java)
            context.startActivity(starter)
        }
    }
}
