package com.elvobex.im.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 精确计算工具：金额等小数运算统一走 BigDecimal，避免 double 直接运算的精度误差
 */
object CalcUtils {

    /**
     * 加法
     * @param num1 加数
     * @param num2 加数
     * @return 两数之和
     */
    fun add(num1: Double, num2: Double): Double {
        return toBigDecimal(num1).add(toBigDecimal(num2)).toDouble()
    }

    /**
     * 乘法
     * @param num1 乘数
     * @param num2 乘数
     * @param scale 保留的小数位数
     * @param roundingMode 舍入方式
     * @return 两数之积
     */
    fun multiply(num1: Double, num2: Double, scale: Int, roundingMode: RoundingMode): Double {
        return toBigDecimal(num1).multiply(toBigDecimal(num2))
            .setScale(scale, roundingMode)
            .toDouble()
    }

    /**
     * 按十进制字面值转换（用 new BigDecimal(double) 会带上二进制误差）
     */
    private fun toBigDecimal(num: Double): BigDecimal = BigDecimal(num.toString())
}
