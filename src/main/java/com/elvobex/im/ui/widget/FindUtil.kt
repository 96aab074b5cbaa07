/*
 * Builds a SpannableString that colours every case-insensitive occurrence of a keyword in a text.
 */
package com.elvobex.im.ui.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

/**
 * 搜索关键字高亮
 */
object FindUtil {

    /**
     * 把 [text] 中所有的 [keyword]（忽略大小写）标成 [color] 色
     */
    @JvmStatic
    fun findSearch(color: Int, text: String?, keyword: String?): SpannableString {
        val content = text ?: ""
        val spannable = SpannableString(content)
        // A null text becomes empty, and a null or empty keyword returns the text with no spans.
        if (keyword.isNullOrEmpty() || content.isEmpty()) {
            return spannable
        }
        // Pattern.quote makes regex characters in the keyword match literally; for "Abcabc" and
        // "bc" the spans cover [1,3) and [4,6).
        val matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(content)
        // A new span object is made for each match, because setting one instance again would move
        // it instead of adding it.
        while (matcher.find()) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
