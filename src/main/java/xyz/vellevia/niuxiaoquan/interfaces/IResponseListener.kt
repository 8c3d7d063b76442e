/*
 * Declares the callbacks a request reports through: start with its Disposable, finish, parsed
 * success, failure message, exception and a login request, each carrying the interface key and the
 * caller's tag.
 */
package xyz.vellevia.niuxiaoquan.interfaces

import io.reactivex.disposables.Disposable
import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase

interface IResponseListener {
    fun onRequestStarted(disposable : Disposable, interface_key : String, tag : Any?)
    fun onRequestFinished(interface_key : String, tag: Any?)
    fun onResponseSuccessful(response : PostResponseJsonBase, interface_key : String, tag: Any?)
    fun onResponseFailed(message : String, interface_key : String, tag: Any?)
    fun onResponseError(exception: Exception , interface_key : String, tag: Any?)
    fun onLoginRequest(interface_key : String, tag: Any?)
}
