/*
 * Swaps the recommended item at mContentPosition for a newly received one, after stopping the
 * mIvRotate animation.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.EducationHomeBean

internal class EducationFragmentCreateObserverClosure2x1(private val fragment: EducationFragment) : Function1<EducationHomeBean.Tuijian, Unit> {
    override fun invoke(it: EducationHomeBean.Tuijian) {
        fragment.mIvRotate?.clearAnimation()
        // The new item keeps the old one's initialPosition, which is its index from the first
        // load.
        val initialPosition = (fragment.mEducationFirstContentAdapter.data[fragment.mContentPosition] as EducationHomeBean.Tuijian).initialPosition
        it.initialPosition = initialPosition
        fragment.mEducationFirstContentAdapter.setData(fragment.mContentPosition, it)
    }
}
