/*
 * Wraps a single integer flag as an immutable value object.
 */
package com.elvobex.im.data

data class RegAgentBean(
    val isagent:Int//是否是代理(0:否;1:是)
)
