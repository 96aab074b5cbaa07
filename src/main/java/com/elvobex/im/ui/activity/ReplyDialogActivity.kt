/*
 * Shows a reply input over the calling screen with an emoji panel, and returns whatever was typed
 * to the caller as an activity result. A fragment or an activity launches it with extras for
 * prefilled text, a user name for the hint, a reply id and a comment type. Tapping the backdrop,
 * pressing back or sending all end in setFinish. That method always sets RESULT_OK and marks the
 * outcome with "type", 1 for dismissed and 2 for send. It also echoes the reply id and comment
 * type, and it returns the current text even when the dialog is dismissed.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ViewUtils
import com.elvobex.im.R
import com.elvobex.im.emoji.EmojiView
import com.elvobex.im.utils.EditTextUtils
import com.elvobex.im.utils.SimpleCommonUtils
import kotlinx.android.synthetic.main.activity_reply_dialog.*

import unnamed.toast

class ReplyDialogActivity : Activity(), View.OnClickListener {

    companion object {
        /**
         * REPLY_ID and COMMENT_TYPE are used as keys in both the launch intent and the result
         * intent. The result text and outcome use the separate keys "replyContent" and "type".
         */
        private const val REPLY_CONTENT = "reply_content"
        private const val USER_NAME = "user_name"
        private const val REPLY_ID = "reply_id"
        private const val COMMENT_TYPE = "comment_type"

        /**
         * With this overload the result is delivered to the fragment's onActivityResult under
         * questCode. The activity overload below builds the same extras.
         */
        fun actionStartForResult(
            fragment: Fragment,
            commentType: Int,
            questCode: Int,
            replyContent: String,
            userName: String,
            replyId: Int
        ) {
            val intent = Intent(fragment.context, ReplyDialogActivity::class.java).apply {
                this.putExtra(REPLY_CONTENT, replyContent)
                this.putExtra(USER_NAME, userName)
                this.putExtra(REPLY_ID, replyId)
                this.putExtra(COMMENT_TYPE, commentType)
            }
            fragment.startActivityForResult(intent, questCode)
        }

        fun actionStartForResult(
            activity: Activity,
            commentType: Int,
            questCode: Int,
            replyContent: String,
            userName: String,
            replyId: Int
        ) {
            val intent = Intent(activity, ReplyDialogActivity::class.java).apply {
                this.putExtra(REPLY_CONTENT, replyContent)
                this.putExtra(USER_NAME, userName)
                this.putExtra(REPLY_ID, replyId)
                this.putExtra(COMMENT_TYPE, commentType)
            }
            activity.startActivityForResult(intent, questCode)
        }
    }

    /**
     * Both fields stay 0 when the launch intent lacks the extra, and they are sent back unchanged
     * in the result.
     */
    private var mCommentType = 0
    private var mReplyId = 0

    /**
     * The emoji adapter's click listener writes the chosen emoticons into etContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reply_dialog)
        flReply.setOnClickListener(this)
        ivFace.setOnClickListener(this)
        tvSend.setOnClickListener(this)
        (emoji as EmojiView).setAdapter(
            SimpleCommonUtils.getCommonAdapter(
                this,
                SimpleCommonUtils.getCommonEmoticonClickListener(etContent)
            )
        )

        val replyContent = intent.getStringExtra(REPLY_CONTENT) ?: ""
        val userName = intent.getStringExtra(USER_NAME) ?: ""
        mReplyId = intent.getIntExtra(REPLY_ID, 0)
        mCommentType = intent.getIntExtra(COMMENT_TYPE, 0)
        // Prefilled text takes priority over the hint: with text "hi" and user "Tom", the field
        // shows "hi" and the hint is not set.
        if (replyContent.isNotEmpty()) {
            etContent.setText(replyContent)
        } else if (userName.isNotEmpty()) {
            etContent.hint = "回复 @$userName:"
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.flReply -> {
                setFinish(1)
            }
            R.id.ivFace -> {
                // The panel is shown after a 150 ms delay, together with hiding the keyboard.
                // Hiding the panel brings the keyboard back on etContent right away.
                if (emoji.visibility == View.GONE) {
                    ViewUtils.runOnUiThreadDelayed({
                        emoji.visibility = View.VISIBLE
                        KeyboardUtils.hideSoftInput(this)
                    }, 150)
                } else {
                    emoji.setVisibility(View.GONE)
                    EditTextUtils.showSoftInputFromWindow(this, etContent)
                }

            }
            R.id.tvSend -> {
                val sendContent = etContent.text.toString()
                // The check covers only an empty string, so text made of spaces is still sent.
                if (sendContent.isEmpty()) {
                    toast("发送内容不能为空")
                } else {
                    setFinish(2)
                }
            }
        }
    }

    /**
     * Back behaves exactly like tapping the backdrop and returns type 1 with the current text.
     */
    override fun onBackPressed() {
        setFinish(1)
    }

    private fun setFinish(status: Int) {
        val intent = Intent().apply {
            this.putExtra("replyContent", etContent.text.toString())
            this.putExtra("type", status)
            this.putExtra(REPLY_ID, mReplyId)
            this.putExtra(COMMENT_TYPE, mCommentType)
        }
        // The result code is RESULT_OK for both outcomes, so the caller must read "type" to tell a
        // send from a dismissal.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
