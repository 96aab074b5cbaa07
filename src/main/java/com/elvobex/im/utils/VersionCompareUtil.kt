/*
 * Compares dot-separated numeric version strings in two ways. compareVersion returns
 * COMPARE_LARGE, COMPARE_SAME or COMPARE_SMAILL and treats trailing zero segments as equal.
 * compareVersions returns true only when the first version is greater and returns false for an
 * empty argument. Both parse each segment with toInt, so a non-numeric segment throws
 * NumberFormatException.
 */
package com.elvobex.im.utils

import android.text.TextUtils

object VersionCompareUtil {

	/**
	 * 版本号相等
	 */
	val COMPARE_SAME = 0

	/**
	 * 第一个版本号大于第二个版本号
	 */
	val COMPARE_LARGE = 1

	/**
	 * 第一个版本号小于第二个版本号
	 */
	val COMPARE_SMAILL = -1

	/**
	 * 系统版本号比较
	 * @param appVersion
	 * @param version
	 * @return
	 */
	fun compareVersion(appVersion: String, version: String): Int {
		if (appVersion == version) {
			return COMPARE_SAME
		}
		// A segment such as "1a" makes toInt throw instead of returning a result.
		val versionArr1: Array<String> = appVersion.split("\\.".toRegex()).toTypedArray()
		val versionArr2: Array<String> = version.split("\\.".toRegex()).toTypedArray()
		var idx = 0
		val minLength = versionArr1.size.coerceAtMost(versionArr2.size) // 取最小长度值
		var value1 = 0
		var value2 = 0
		// Stops at the first differing segment, e.g. "1.2.3" vs "1.10": index 1 gives 2 vs 10, so
		// the result is COMPARE_SMAILL.
		while (idx < minLength) {
			value1 = versionArr1[idx].toInt()
			value2 = versionArr2[idx].toInt()
			if (value1 - value2 != 0) {
				break
			}
			idx++
		}
		return if (value1 - value2 != 0) {
			if (value1 - value2 > 0) COMPARE_LARGE else COMPARE_SMAILL
		} else {
			// All shared segments matched, so the longer version wins only if an extra segment is
			// above zero: "1.0" vs "1.0.0" gives COMPARE_SAME.
			var v1 = idx
			while (v1 < versionArr1.size) {
				if (versionArr1[v1].toInt() > 0) return COMPARE_LARGE
				v1++
			}
			var v2 = idx
			while (v2 < versionArr2.size) {
				if (versionArr2[v2].toInt() > 0) return COMPARE_SMAILL
				v2++
			}
			COMPARE_SAME
		}
	}

	/**
	 * json数据中的版本号校验
	 * @param v1
	 * @param v2
	 * @return
	 */
	fun compareVersions(v1: String, v2: String): Boolean {
		// Empty input counts as "not greater" rather than throwing.
		if (TextUtils.equals(v1, "")) {
			return false
		}
		if (TextUtils.equals(v2, "")) {
			return false
		}
		val version1: Array<String> = v1.split("\\.".toRegex()).toTypedArray()
		val version2: Array<String> = v2.split("\\.".toRegex()).toTypedArray()
		// Equal lengths: the first differing segment decides, e.g. "1.3.0" vs "1.2.9" is true, and
		// fully equal versions fall through to false.
		if (version1.size == version2.size) {
			for (i in version1.indices) {
				if (version1[i].toInt() > version2[i].toInt()) {
					return true
				} else if (version1[i].toInt() < version2[i].toInt()) {
					return false
				} else if (version1[i].toInt() == version2[i].toInt()) {
				}
			}
		} else if (version1.size > version2.size) {
			for (i in version2.indices) {
				if (version1[i].toInt() > version2[i].toInt()) {
					return true
				} else if (version1[i].toInt() < version2[i].toInt()) {
					return false
				} else if (version1[i]
					.toInt() == version2[i].toInt() && version2.size != 1 && i == version2.size - 1
				) {
					for (j in i until version1.size) {
						if (version1[j].toInt() != 0) {
							return true
						} else if (j == version1.size - 1) {
							return false
						}
					}
					return true
				}
			}
		} else {
			// First version is shorter: if its segments all match the other's prefix, it is not
			// greater, e.g. "1.2" vs "1.2.5" returns false.
			for (i in version1.indices) {
				if (version1[i].toInt() > version2[i].toInt()) {
					return true
				} else if (version1[i].toInt() < version2[i].toInt()) {
					return false
				} else if (version1[i]
					.toInt() == version2[i].toInt() && version1.size != 1 && i == version1.size - 1
				) {
					return false
				}
			}
		}
		return false
	}
}
