/*
 * Supplies the activity's default ViewModelProvider.Factory, so view models are built with the
 * activity's standard factory.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 发布点评ViewModelFactory提供
 */
class IssueCourseCommentActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    /**
     * The factory is read from the activity on each call, not captured at construction.
     */
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
