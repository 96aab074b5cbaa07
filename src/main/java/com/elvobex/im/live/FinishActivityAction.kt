/*
 * Closes the player activity it holds when invoked; each instance keeps its own activity
 * reference.
 */
package com.elvobex.im.live

//存在引用变量，无法使用单例
class FinishActivityAction(private val activity: LivePlayerClientActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
