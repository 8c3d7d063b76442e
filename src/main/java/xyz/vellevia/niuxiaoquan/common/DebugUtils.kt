/*
 * A singleton offering verbose, debug, info, warn and error entry points, each taking a message
 * and a tag that falls back to DEFAULT_TAG when omitted.
 */
package xyz.vellevia.niuxiaoquan.common

/**
 * ==================================================
 *
 * debug 日志工具类
 * 各方法当前不输出任何日志
 *
 * ==================================================
 */
object DebugUtils {

    /**
     * One shared default tag for every level.
     */
    private var DEFAULT_TAG = "AppLog"

    fun LOG_V(message: String, tag: String = DEFAULT_TAG) {
    }

    fun LOG_D(message: String, tag: String = DEFAULT_TAG) {
    }

    fun LOG_I(message: String, tag: String = DEFAULT_TAG) {
    }

    fun LOG_W(message: String, tag: String = DEFAULT_TAG) {
    }

    fun LOG_E(message: String, tag: String = DEFAULT_TAG) {
    }
}
