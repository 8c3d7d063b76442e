package xyz.vellevia.niuxiaoquan.base

import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

/**
 * ==================================================
 *
 * BaseModel
 *
 * ==================================================
 */
interface IBaseModel {
    /**
     * 数据请求方法
     * 发送请求，并通过 listener 将获取到的数据回调出去
     *
     * @param url               请求地址
     * @param paramsMap         携带参数
     * @param listener          请求回调
     * @param paramClass        响应数据类型
     * @param interface_key     标记当前请求接口
     * @param tag               需要携带的数据
     */
    fun <T : PostResponseJsonBase>request(url: String,
                                          paramsMap: Map<String, String>,
                                          listener: IResponseListener,
                                          paramClass: Class<T>,
                                          interface_key: String,
                                          tag: Any?)

    /**
     * 取消所有请求
     */
    fun dispose()
}
