/*
 * Turns IResponseListener callbacks into overridable hooks named with a subOn prefix. One listener
 * object is built per presenter and reaches subclasses through getRequestListener, so it can be
 * passed as the listener argument of IBaseModel.request. Each callback forwards its arguments
 * unchanged to the matching hook, and the default hooks do nothing. The lifecycle methods from
 * IBasePresenter are empty defaults as well.
 */
package xyz.vellevia.niuxiaoquan.base

import io.reactivex.disposables.Disposable
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

/**
 * ==================================================
 *
 * Presenter 基础类
 *
 * ==================================================
 */
open class BasePresenter : IBasePresenter {
    /**
     * Built once per presenter, so every request made with it reports through the same hooks.
     * interface_key and tag let a subclass tell which request a callback belongs to.
     */
    private val requestListener: IResponseListener = object : IResponseListener {
        override fun onRequestStarted(disposable: Disposable, interface_key: String, tag: Any?) {
            subOnRequestStarted(disposable, interface_key, tag)
        }

        override fun onResponseSuccessful(response: PostResponseJsonBase, interface_key: String, tag: Any?) {
            subOnResponseSuccessful(response, interface_key, tag)
        }

        override fun onResponseFailed(message: String, interface_key: String, tag: Any?) {
            subOnResponseFailed(message, interface_key, tag)
        }

        override fun onResponseError(exception: Exception, interface_key: String, tag: Any?) {
            subOnResponseError(exception, interface_key, tag)
        }

        override fun onRequestFinished(interface_key: String, tag: Any?) {
            subOnRequestFinished(interface_key, tag)
        }

        override fun onLoginRequest(interface_key: String, tag: Any?) {
            subOnLoginRequest(interface_key, tag)
        }
    }

    /**
     * Visible to subclasses only, and returns the same instance on every call.
     */
    protected fun getRequestListener(): IResponseListener = requestListener

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    override fun onStop() {

    }

    /**
     * Receives that request's Disposable, which a subclass can keep to cancel just this one
     * request.
     */
    open fun subOnRequestStarted(disposable: Disposable, interfaceKey: String, tag: Any?) {

    }

    open fun subOnResponseSuccessful(response: PostResponseJsonBase, interfaceKey: String, tag: Any?) {

    }

    open fun subOnResponseFailed(message: String, interfaceKey: String, tag: Any?) {

    }

    open fun subOnResponseError(exception: Exception, interfaceKey: String, tag: Any?) {

    }

    open fun subOnRequestFinished(interfaceKey: String, tag: Any?) {

    }

    open fun subOnLoginRequest(interfaceKey: String, tag: Any?) {

    }
}
