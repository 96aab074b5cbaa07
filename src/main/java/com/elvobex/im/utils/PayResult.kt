/*
 * Copies three known keys from a payment result map into read-only properties; other keys are
 * ignored, and a null map leaves all three null.
 */
package com.elvobex.im.utils

/**
 * 支付宝支付结果（PayTask.payV2 返回的 map）
 *
 * resultStatus：9000 支付成功，8000 处理中，4000 支付失败，5000 重复请求，6001 用户取消，6002 网络错误，6004 结果未知
 */
class PayResult(rawResult: Map<String, String>?) {

    /** 结果码 */
    var resultStatus: String? = null
        private set

    /** 支付结果数据 */
    var result: String? = null
        private set

    /** 结果描述 */
    var memo: String? = null
        private set

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }

    override fun toString(): String {
        // Each value sits inside literal braces, for example resultStatus={9000}.
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
