/*
 * Decides whether a string looks percent-encoded by testing one escape candidate, exposed through
 * a static helper on a class that cannot be instantiated.
 */
package com.elvobex.im.utils

class UrlEncoderUtils private constructor() {
    companion object {
        /**
         * 判断字符串是否编码
         * @param str
         * @return
         */
        @JvmStatic
        fun hasUrlEncoded(str: String): Boolean {

            var hasEncode = false
            //只检查第一个后面还跟着两个字符的%
            for (i in 0..str.length - 1) {
                // The first such '%' alone decides the result, so "%zz%41" returns false; an empty
                // string returns false.
                if (str[i] == '%' && i + 2 < str.length) {
                    if (isValidHexChar(str[i + 1]) && isValidHexChar(str[i + 2])) {
                        hasEncode = true
                    }
                    break
                }
            }
            return hasEncode
        }

        private fun isValidHexChar(c: Char): Boolean {
            // Either letter case counts as a hex digit.
            return ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))
        }
    }
}
