/*
 * Binds live-room chat messages to RecyclerView rows, choosing a row layout by message type and
 * building styled text for each row. The init block registers one layout per type code; the base
 * adapter then calls convert with a holder whose view type matches the item, and convert branches
 * on that type. System and manager rows show the raw content. User rows put badge images (level,
 * patrol, manager, guard) as image spans over placeholder spaces, then a level-coloured nickname,
 * then the content. Items must be LiveMsgBeanInfo instances, because convert casts every item to
 * that class.
 */
package com.elvobex.im.live.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.LiveMsgStatus
import com.elvobex.im.live.bean.LiveMsgBeanInfo
import com.elvobex.im.ui.widget.VerticalImageSpan
import com.elvobex.im.utils.LiveIconUtil

/**
 * 弹幕区适配器
 */
class LiveMsgRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Registers a layout for each message type code. Several codes share item_live_msg_pailn_text,
     * but RecyclerView pools holders by view type, so a holder built for one code is only reused
     * for that same code. Per-holder state set in convert, such as the gift text colour, therefore
     * stays within its own type.
     */
    init {
        addItemType(LiveMsgStatus.IMCMD_SYSTEM, R.layout.item_live_msg_system)
        addItemType(LiveMsgStatus.IMCMD_PAILN_TEXT, R.layout.item_live_msg_pailn_text)
        addItemType(LiveMsgStatus.IMCMD_ENTER_LIVE, R.layout.item_live_msg_pailn_text)
        addItemType(LiveMsgStatus.IMCMD_EXIT_LIVE, R.layout.item_live_msg_pailn_text)
        addItemType(LiveMsgStatus.IMCMD_PRAISE, R.layout.item_live_msg_pailn_text)
        addItemType(LiveMsgStatus.IMCMD_GIFT, R.layout.item_live_msg_pailn_text)
        addItemType(LiveMsgStatus.TMCMD_ANCHOR, R.layout.item_live_msg_anchor)
        addItemType(LiveMsgStatus.IMCMD_GUARDIAN, R.layout.item_live_msg_pailn_text)
        addItemType(LiveMsgStatus.TMCMD_MANAGER, R.layout.item_live_msg_pailn_manager_text)
    }

    /**
     * Casts the item before branching, so any MultiItemEntity in the list that is not a
     * LiveMsgBeanInfo makes this throw ClassCastException. The branch comes from
     * holder.itemViewType, which matches the item's type because of the registrations in init.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val msgInfo: LiveMsgBeanInfo = item as LiveMsgBeanInfo
        when (holder.itemViewType) {
            // System messages are shown as plain content, with no badges or user styling.
            LiveMsgStatus.IMCMD_SYSTEM -> {
                holder.setText(R.id.tv_system_msg, msgInfo.content)
            }
            // These four types share the badge, nickname and content builder. The IMCMD_PAILN_TEXT
            // branch below repeats the same steps, so a change here usually needs the same change
            // there.
            LiveMsgStatus.IMCMD_ENTER_LIVE,
            LiveMsgStatus.IMCMD_EXIT_LIVE,
            LiveMsgStatus.IMCMD_PRAISE,
            LiveMsgStatus.IMCMD_GUARDIAN -> {
                // startIndex is the offset where the next badge's image span begins. It moves
                // forward by 2 for each badge that is actually added.
                val spanBuilder = SpannableStringBuilder()
                var startIndex = 0
                val userInfo = msgInfo.userinfo
                // With no user info nothing is written to tv_content, so a recycled holder keeps
                // the text it showed before.
                if (userInfo != null) {
                    // An identity_type of 1 takes a separate path. The whole line becomes "主播 "
                    // plus the content in one colour, and the method returns early, so no badges
                    // or nickname are built.
                    if (userInfo.identity_type != null && userInfo.identity_type == 1) {
                        //主播
                        val anchorText = SpannableStringBuilder("主播 ${msgInfo.content}")
                        // The span runs from 0 to the full length, so the label and the content
                        // are coloured alike.
                        anchorText.setSpan(ForegroundColorSpan(Color.parseColor("#D81B60")), 0, anchorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.tv_content, anchorText)
                        return
                    }
                    // Maps the level to a drawable by using level-1 as the index, so level 1 reads
                    // entry 0 and level 3 reads entry 2. A null level fails at the !!, and a level
                    // below 1 or above the table size gives an out-of-range index.
                    val levelImage: Int = LiveIconUtil.level[userInfo.level!! - 1]
                    // The nickname colour is looked up from the level given as a string.
                    val nameColor = LiveIconUtil.getNameColor(userInfo.level.toString())
                    val lDrawable = context.getDrawable(levelImage)
                    if (lDrawable != null) {
                        // 添加一个空字符占位，防止遮挡昵称后面内容
                        spanBuilder.append("  ")
                        // An ImageSpan draws its drawable using the drawable's bounds, so the size
                        // must be set before use. The level badge is 50×20 dp, converted to pixels
                        // here.
                        lDrawable.setBounds(
                            0,
                            0,
                            ConvertUtils.dp2px(50F),
                            ConvertUtils.dp2px(20F)
                        )
                        // The span covers only offset 0 to 1, which is the first of the two spaces
                        // just added.
                        spanBuilder.setSpan(
                            VerticalImageSpan(lDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Worked offsets with all four badges present: level at 0–1, patrol at
                        // 2–3, manager at 4–5, guard at 6–7. If the level drawable is missing,
                        // startIndex stays 0 and the next badge starts at offset 0 instead.
                        startIndex += 2
                    }
                    // Only an is_patrol value of 1 shows the patrol badge; null or any other value
                    // skips it.
                    if (userInfo.is_patrol != null && userInfo.is_patrol == 1) {
                        // 巡查
                        val ipDrawable = context.getDrawable(R.drawable.live_patrol_icon)
                        if (ipDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            // Role badges are 16 dp square, smaller than the level badge.
                            ipDrawable.setBounds(
                                0,
                                0,
                                ConvertUtils.dp2px(16F),
                                ConvertUtils.dp2px(16F)
                            )
                            // Placed at startIndex, which is the first space of the pair appended
                            // just above.
                            spanBuilder.setSpan(
                                VerticalImageSpan(ipDrawable), startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += 2
                        }
                    }
                    // The manager badge follows the same two-space, one-span pattern and comes
                    // after the patrol badge when both apply.
                    if (userInfo.is_manager != null && userInfo.is_manager == 1) {
                        // 管理员
                        val imDrawable = context.getDrawable(R.drawable.icon_live_chat_manager)
                        if (imDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            imDrawable.setBounds(
                                0,
                                0,
                                ConvertUtils.dp2px(16F),
                                ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(imDrawable), startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += 2
                        }
                    }
                    // The guard badge is the last one, so startIndex is not advanced after it. The
                    // nickname offset is taken from the builder length instead.
                    if (userInfo.is_watch != null && userInfo.is_watch == 1) {
                        // 守护
                        val igDrawable = context.getDrawable(R.drawable.icon_live_chat_guard_2)
                        if (igDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            igDrawable.setBounds(
                                0,
                                0,
                                ConvertUtils.dp2px(16F),
                                ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(igDrawable), startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // An empty or null nickname is skipped, so the badges run straight into the
                    // content.
                    if (!userInfo.nickname.isNullOrEmpty()) {
                        // The nickname starts at the current length. For example, with level and
                        // patrol badges present the length is 4, so a nickname "Tom" is coloured
                        // over 4–7.
                        val nameStartIndex = spanBuilder.length
                        // Despite its name, this is the end offset of the nickname span, not a
                        // length.
                        val nameLength = userInfo.nickname?.length!! + nameStartIndex
                        spanBuilder.append(userInfo.nickname)
                        //设置颜色
                        spanBuilder.setSpan(
                            ForegroundColorSpan(nameColor),
                            nameStartIndex,
                            nameLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The content follows the nickname directly with no separator and keeps the
                    // TextView's default colour.
                    spanBuilder.append(msgInfo.content)
                    holder.setText(R.id.tv_content, spanBuilder)
                }
            }
            // Gift messages have no anchor check. Every sender gets badges and a nickname.
            LiveMsgStatus.IMCMD_GIFT -> {
                val userInfo = msgInfo.userinfo
                if (userInfo != null) {
                    // Sets the whole TextView colour to this gold before the text is built, so the
                    // content and the gaps show in gold while the nickname span overrides it. Only
                    // gift-type holders receive this colour, because holders are pooled by type.
                    holder.setTextColor(R.id.tv_content,Color.parseColor("#ffd100"))
                    val spanBuilder = SpannableStringBuilder()
                    var startIndex = 0
                    // The same level-1 index rule applies here, with the same failure on a null or
                    // out-of-range level.
                    val levelImage: Int = LiveIconUtil.level[userInfo.level!! - 1]
                    val nameColor = LiveIconUtil.getNameColor(userInfo.level.toString())
                    val lDrawable = context.getDrawable(levelImage)
                    if (lDrawable != null) {
                        // 添加一个空字符占位，防止遮挡昵称后面内容
                        spanBuilder.append("  ")
                        lDrawable.setBounds(
                            0,
                            0,
                            ConvertUtils.dp2px(50F),
                            ConvertUtils.dp2px(20F)
                        )
                        spanBuilder.setSpan(
                            VerticalImageSpan(lDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Advances past both placeholder spaces so the next badge begins at offset
                        // 2.
                        startIndex += 2
                    }
                    if (userInfo.is_patrol != null && userInfo.is_patrol == 1) {
                        // 巡查
                        val ipDrawable = context.getDrawable(R.drawable.live_patrol_icon)
                        if (ipDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            ipDrawable.setBounds(
                                0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(ipDrawable),
                                startIndex,
                                startIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            startIndex += 2
                        }
                    }
                    if (userInfo.is_manager != null && userInfo.is_manager == 1) {
                        // 管理员
                        val imDrawable = context.getDrawable(R.drawable.icon_live_chat_manager)
                        if (imDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            imDrawable.setBounds(
                                0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(imDrawable),
                                startIndex,
                                startIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            startIndex += 2
                        }
                    }
                    // As the final badge, the guard badge does not advance startIndex.
                    if (userInfo.is_watch != null && userInfo.is_watch == 1) {
                        // 守护
                        val igDrawable = context.getDrawable(R.drawable.icon_live_chat_guard_2)
                        if (igDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            igDrawable.setBounds(
                                0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(igDrawable),
                                startIndex,
                                startIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    if (!userInfo.nickname.isNullOrEmpty()) {
                        // Colours the nickname from the current length to that length plus the
                        // nickname length, over the gold base colour.
                        val nameStartIndex = spanBuilder.length
                        val nameLength = userInfo.nickname?.length!! + nameStartIndex
                        spanBuilder.append(userInfo.nickname)
                        //设置颜色
                        spanBuilder.setSpan(
                            ForegroundColorSpan(nameColor),
                            nameStartIndex,
                            nameLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The gift content shows in the gold text colour set above.
                    spanBuilder.append(msgInfo.content)
                    holder.setText(R.id.tv_content, spanBuilder)
                }
            }
            // Manager messages use their own layout and show only the raw content.
            LiveMsgStatus.TMCMD_MANAGER -> {
                holder.setText(R.id.tv_content,msgInfo.content)
            }
            // Plain text messages repeat the enter, exit, praise and guardian steps, including the
            // anchor early return.
            LiveMsgStatus.IMCMD_PAILN_TEXT ->{
                val spanBuilder = SpannableStringBuilder()
                var startIndex = 0
                val userInfo = msgInfo.userinfo
                if (userInfo != null) {
                    // An identity_type of 1 again replaces the whole row with the single-coloured
                    // "主播 " line and skips the nickname.
                    if (userInfo.identity_type != null && userInfo.identity_type == 1) {
                        //主播
                        val anchorText = SpannableStringBuilder("主播 ${msgInfo.content}")
                        anchorText.setSpan(ForegroundColorSpan(Color.parseColor("#D81B60")), 0, anchorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.tv_content, anchorText)
                        return
                    }
                    // The level index rule here matches the one above: level n reads entry n-1.
                    val levelImage: Int = LiveIconUtil.level[userInfo.level!! - 1]
                    val nameColor = LiveIconUtil.getNameColor(userInfo.level.toString())
                    val lDrawable = context.getDrawable(levelImage)
                    if (lDrawable != null) {
                        // 添加一个空字符占位，防止遮挡昵称后面内容
                        spanBuilder.append("  ")
                        lDrawable.setBounds(
                            0,
                            0,
                            ConvertUtils.dp2px(50F),
                            ConvertUtils.dp2px(20F)
                        )
                        spanBuilder.setSpan(
                            VerticalImageSpan(lDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // After the level badge the next free offset is 2.
                        startIndex += 2
                    }
                    if (userInfo.is_patrol != null && userInfo.is_patrol == 1) {
                        // 巡查
                        val ipDrawable = context.getDrawable(R.drawable.live_patrol_icon)
                        if (ipDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            ipDrawable.setBounds(
                                0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(ipDrawable),
                                startIndex,
                                startIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Patrol occupies 2–3 when the level badge is present, so the next
                            // badge begins at 4.
                            startIndex += 2
                        }
                    }
                    if (userInfo.is_manager != null && userInfo.is_manager == 1) {
                        // 管理员
                        val imDrawable = context.getDrawable(R.drawable.icon_live_chat_manager)
                        if (imDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            imDrawable.setBounds(
                                0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(imDrawable),
                                startIndex,
                                startIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Manager occupies the next pair of offsets, and the guard badge, if
                            // any, follows it.
                            startIndex += 2
                        }
                    }
                    // The guard badge closes the badge run, and no advance follows it.
                    if (userInfo.is_watch != null && userInfo.is_watch == 1) {
                        // 守护
                        val igDrawable = context.getDrawable(R.drawable.icon_live_chat_guard_2)
                        if (igDrawable != null) {
                            // 添加一个空字符占位，防止遮挡昵称后面内容
                            spanBuilder.append("  ")
                            igDrawable.setBounds(
                                0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F)
                            )
                            spanBuilder.setSpan(
                                VerticalImageSpan(igDrawable),
                                startIndex,
                                startIndex + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    if (!userInfo.nickname.isNullOrEmpty()) {
                        // The nickname begins wherever the badges ended, for example offset 8 when
                        // all four badges are present.
                        val nameStartIndex = spanBuilder.length
                        val nameLength = userInfo.nickname?.length!! + nameStartIndex
                        spanBuilder.append(userInfo.nickname)
                        //设置颜色
                        spanBuilder.setSpan(
                            ForegroundColorSpan(nameColor),
                            nameStartIndex,
                            nameLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The content is appended last, directly after the nickname or the badges.
                    spanBuilder.append(msgInfo.content)
                    // tv_content is updated only on this path and the anchor path; with null user
                    // info it is left unchanged.
                    holder.setText(R.id.tv_content, spanBuilder)
                }
            }
        }
    }
}
