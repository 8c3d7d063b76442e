package xyz.vellevia.niuxiaoquan.base

/**
 * ==================================================
 *
 * 接口返回数据的公共部分
 * code 为 0 时成功，否则 msg 说明原因
 *
 * ==================================================
 */
open class PostResponseJsonBase {
    var code: Int = 0
    var msg: String? = null
}
