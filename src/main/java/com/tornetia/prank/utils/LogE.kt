/*
 * Accepts any message, including null, and discards it without output.
 */
package com.tornetia.prank.utils

object LogE {

    // 日志输出已关闭，消息被忽略
    fun log(msg: String?) {
    }
}
