/*
 * Supplies the activity's ViewModelStore, so view models obtained through it are scoped to that
 * activity.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 发布点评ViewModelStore提供
 */
class IssueCourseCommentActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    /**
     * The store is read from the activity on each invocation.
     */
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
