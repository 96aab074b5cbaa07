/*
 * Lets property-reference callers read and write ossKeyBean on the LiveAnchorClientActivity passed
 * as owner. The metadata names the class, the property and the getter signature.
 */
package com.elvobex.im.live

import com.elvobex.im.data.OssKeyBean
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the activity's ossKeyBean property
class LiveAnchorClientActivityOnActivityResultClosure(owner: Any?) :
    MutablePropertyReference0Impl(
        owner,
        LiveAnchorClientActivity::class.java,
        "ossKeyBean",
        "getOssKeyBean()Lcom/elvobex/im/data/OssKeyBean;",
        0
    ) {
    /**
     * A receiver that is not a LiveAnchorClientActivity makes the cast throw.
     */
    override fun get(): Any? {
        return (receiver as LiveAnchorClientActivity).ossKeyBean
    }

    /**
     * A null or non-OssKeyBean value fails the cast and throws instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as LiveAnchorClientActivity).ossKeyBean = value as OssKeyBean
    }

}
