/*
 * Drives a comment emoji panel: a RecyclerView adapter shows the fixed EMOTICONS list followed by
 * one delete cell, and a listener applies clicks to an EditText. A click reports the emoji string,
 * or a null emoji with isDelBtn true for the delete cell. The listener then either puts the emoji
 * over the current selection or sends a delete key press. The adapter builds its TextViews in code
 * and finds the clicked item by its current adapter position.
 */
package com.elvobex.im.utils

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 评论表情面板：常用 emoji 列表、点击表情插入输入框 / 删除
 */
object SimpleCommonUtils {

    /** 删除按钮显示的文字 */
    private const val DELETE_TEXT = "⌫"

    /** 常用表情 */
    private val EMOTICONS = arrayOf(
        "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊",
        "😋", "😎", "😍", "😘", "😗", "😙", "😚", "🙂", "🤗", "🤩",
        "🤔", "🤨", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮",
        "🤐", "😯", "😪", "😫", "😴", "😌", "😛", "😜", "😝", "🤤",
        "😒", "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁", "😖", "😞",
        "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "🤯", "😬",
        "😰", "😱", "😳", "🤪", "😵", "😡", "😠", "🤬", "😷", "🤒",
        "🤕", "🤢", "🤮", "🤧", "😇", "🤠", "🤡", "🤥", "🤫", "🤭",
        "👍", "👎", "👏", "🙏", "💪", "👌", "✌", "🤝", "👋", "🌹",
        "🥀", "🌸", "💐", "🎉", "🎁", "❤", "💔", "💯", "🔥", "⭐"
    )

    /**
     * 表情点击回调
     */
    fun interface EmoticonClickListener {
        /**
         * @param emoticon 点击的表情，删除按钮时为 null
         * @param isDelBtn 是否点击了删除按钮
         */
        fun onEmoticonClick(emoticon: String?, isDelBtn: Boolean)
    }

    /**
     * 点击表情插入到输入框光标处，点击删除按钮删除光标前一个字符（表情）
     */
    fun getCommonEmoticonClickListener(editText: EditText): EmoticonClickListener {
        return EmoticonClickListener { emoticon, isDelBtn ->
            if (isDelBtn) {
                //模拟键盘删除键，能完整删除由多个字符组成的表情
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else if (!emoticon.isNullOrEmpty()) {
                val editable = editText.text
                // selectionStart is −1 when the EditText has no cursor; the emoji is then appended
                // at the end.
                val start = editText.selectionStart
                val end = editText.selectionEnd
                if (start < 0) {
                    editable.append(emoticon)
                } else {
                    // min and max put the range in order, since a selection dragged backwards has
                    // start after end; a plain cursor has start equal to end, so the emoji is
                    // simply inserted. Example: selection 5..2 replaces characters 2 to 4.
                    editable.replace(minOf(start, end), maxOf(start, end), emoticon)
                }
            }
        }
    }

    /**
     * 表情面板适配器：常用表情 + 末尾删除按钮
     */
    fun getCommonAdapter(context: Context, emoticonClickListener: EmoticonClickListener?): RecyclerView.Adapter<*> {
        return EmoticonAdapter(context, emoticonClickListener)
    }

    private class EmoticonAdapter(
        private val context: Context,
        private val listener: EmoticonClickListener?
    ) : RecyclerView.Adapter<EmoticonAdapter.EmoticonHolder>() {

        class EmoticonHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonHolder {
            /**
             * Converts 8 dp of vertical padding to pixels for this screen's density.
             */
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            ).toInt()
            val textView = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                setPadding(0, padding, 0, padding)
            }
            return EmoticonHolder(textView)
        }

        override fun onBindViewHolder(holder: EmoticonHolder, position: Int) {
            // Position EMOTICONS.size is one past the last emoji; with the 100 emojis listed,
            // position 100 is the delete cell.
            val isDelBtn = position == EMOTICONS.size
            holder.textView.text = if (isDelBtn) DELETE_TEXT else EMOTICONS[position]
            // Reads bindingAdapterPosition when the click happens, not the bound position, so the
            // click matches the item's current place; it ignores clicks while the holder has no
            // position.
            holder.textView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                if (pos == EMOTICONS.size) {
                    listener?.onEmoticonClick(null, true)
                } else {
                    listener?.onEmoticonClick(EMOTICONS[pos], false)
                }
            }
        }

        /**
         * One more than the emoji count, for the trailing delete cell.
         */
        override fun getItemCount(): Int = EMOTICONS.size + 1
    }
}
