/*
 * A no-op callback that accepts any value and discards it.
 */
package com.elvobex.im.live

class IgnoreAnyResult :(Any) -> Unit {
    override fun invoke(value: Any)
    {

    }
}
