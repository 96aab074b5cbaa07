/*
 * Bottom-sheet dialog holding two tabs, daily and monthly, paged by a ViewPager. The tabs are
 * filled from the same id argument. onCreateView strips the dialog frame and inflates the layout,
 * and onViewCreated wires the pager, tabs and close button. onStart then pins the window full
 * width at the bottom.
 */
package com.elvobex.im.live.function

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.elvobex.im.R
import com.elvobex.im.live.adapter.LiveDialogVpAdapter

/**
 * 直播间贡献榜弹窗：日榜、月榜
 */
class ContributeDialogFragment : DialogFragment() {

    private val mTitles = arrayOf("日榜", "月榜")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature must be requested before the content is inflated and attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.dialog_live_contribute, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 贡献榜按主播统计，live_id 传的是主播的 uid
        val liveUid = arguments?.getString("live_id") ?: ""
        // The order must match mTitles: index 0 is the day list and index 1 is the month list.
        val fragments = arrayListOf<Fragment>(ContributeDayFragment(liveUid), ContributeMonthFragment(liveUid))
        val viewPager = view.findViewById<ViewPager>(R.id.vp_pager)
        viewPager.adapter = LiveDialogVpAdapter(childFragmentManager, fragments)
        view.findViewById<SlidingTabLayout>(R.id.stl_tabs).setViewPager(viewPager, mTitles)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Window size and gravity are set after super.onStart, once the dialog's window holds its
        // final attributes, so the layout's own sizing does not override them.
        val window = dialog?.window ?: return
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }
}
