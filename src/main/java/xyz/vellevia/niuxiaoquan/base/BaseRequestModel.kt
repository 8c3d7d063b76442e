/*
 * Runs a GET through OKHttpManager on a new thread, parses the body into the caller's response
 * class and delivers the result on the Android main thread through an IResponseListener. A status
 * of 0 with a parsable body gives onResponseSuccessful, then onRequestFinished. Any other status,
 * or a parse that returns null, gives onResponseError, then onRequestFinished. Each subscription's
 * Disposable is recorded in disposableList, so dispose can cancel the requests still running.
 */
package xyz.vellevia.niuxiaoquan.base

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import xyz.vellevia.common_lib.JsonParserUtils
import xyz.vellevia.niuxiaoquan.common.DebugUtils
import xyz.vellevia.niuxiaoquan.data.HttpResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener
import xyz.vellevia.niuxiaoquan.managers.OKHttpManager

/**
 * ==================================================
 *
 * BaseRequestModel
 *
 * RequestModel base
 * ================================================== */
open class BaseRequestModel : IBaseModel {
    /**
     * Keeps each request's subscription so that dispose can cancel every pending request; finished
     * ones are dropped when the next request starts.
     */
    protected val disposableList: MutableList<Disposable> = ArrayList()
    /**
     * 通用数据请求功能
     * Get 请求
     * 通过 [IResponseListener] 回调接口取消请求及获取数据
     *
     * @param url               请求 URL
     * @param paramsMap         携带参数
     * @param responseClass     自定义 [PostResponseJsonBase] 类
     * @param interface_key     标记当前请求接口
     * @param tag               需要携带的数据
     * @param listener          请求回调
     */
    override fun <T : PostResponseJsonBase>request(url: String,
                                         paramsMap: Map<String, String>,
                                         listener: IResponseListener,
                                         responseClass: Class<T>,
                                         interface_key: String,
                                         tag: Any?) {

        // This block runs on the subscribeOn thread. If the GET or the parser throws inside it,
        // RxJava routes the exception to onError as well.
        Observable.create<T> { e ->
            val response: HttpResponse = OKHttpManager.getInstance().get(url, paramsMap)
            // Only status 0 counts as success; any other value turns response.msg into the error
            // message.
            if (response.status == 0) {
                val jsonBase = JsonParserUtils.getObjectFromJson(response.data, responseClass)

                if (jsonBase != null) {
                    e.onNext(jsonBase)
                } else {
                    e.onError(Throwable("数据获取失败"))
                }
            } else {
                e.onError(Throwable(response.msg))
            }
            // After onError the emitter has already terminated, so this onComplete is ignored and
            // onRequestFinished fires only once, from onError.
            e.onComplete()
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<T> {
                    override fun onSubscribe(d: Disposable) {
                        // Prunes finished subscriptions before adding the new one, so the list
                        // holds only requests that may still be running, plus this one.
                        disposableList.removeAll { it.isDisposed }
                        disposableList.add(d)
                        listener.onRequestStarted(d, interface_key, tag)
                    }

                    override fun onNext(t: T) {
                        listener.onResponseSuccessful(t, interface_key, tag)
                    }

                    override fun onError(e: Throwable) {
                        // Keeps only the message, so the original Throwable type and stack trace
                        // are lost, and the message may be null.
                        val exception = Exception(e.message)
                        listener.onResponseError(exception, interface_key, tag)
                        // onError ends the stream without calling onComplete, so the finish has to
                        // be reported here too.
                        listener.onRequestFinished(interface_key, tag)
                    }

                    override fun onComplete() {
                        listener.onRequestFinished(interface_key, tag)
                    }
                })
    }

    /**
     * 取消所有请求
     */
    override fun dispose() {
        // Skips entries that are already disposed. The list is not cleared, so disposed entries
        // stay until the next onSubscribe prunes them. A cancelled request delivers no further
        // callbacks, not even onRequestFinished.
        disposableList
                .filterNot { it.isDisposed }
                .forEach {
                    it.dispose()
                    DebugUtils.LOG_W("dispose !!!!")
                }
    }
}
