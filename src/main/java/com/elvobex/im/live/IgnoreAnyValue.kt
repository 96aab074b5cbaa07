/*
 * Swallows any value passed to it, so invoking it has no effect.
 */
package com.elvobex.im.live

class IgnoreAnyValue : (Any) -> Unit {

    override fun invoke(value: Any) {

    }
}
