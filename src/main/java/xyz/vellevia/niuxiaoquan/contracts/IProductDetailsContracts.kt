/*
 * Declares the MVP contract for fetching a product's privilege link. The presenter receives a
 * typed params object, the model takes a string map with a listener, and the view gets start,
 * error, failure and success callbacks.
 */
package xyz.vellevia.niuxiaoquan.contracts

import xyz.vellevia.niuxiaoquan.base.IBaseModel
import xyz.vellevia.niuxiaoquan.base.IBasePresenter
import xyz.vellevia.niuxiaoquan.base.IBaseView
import xyz.vellevia.niuxiaoquan.data.request.GetPrivilegeLinkParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.PrivilegeLinkResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

interface IProductDetailsContracts {
    interface IProductDetailsPresenter : IBasePresenter {
        fun getPrivilegeLink(getPrivilegeLinkParamsInfo: GetPrivilegeLinkParamsInfo)
    }

    interface IProductDetailsView : IBaseView<IProductDetailsPresenter> {
        fun getPrivilegeLinkStarted()

        fun getPrivilegeLinkError(msg: String)

        fun getPrivilegeLinkFailed(msg: String)

        fun getPrivilegeLinkSuccessful(data: PrivilegeLinkResponse)
    }

    interface IProductDetailsModel : IBaseModel {
        /**
         * tag is nullable, so callers may pass null when they need no tag.
         */
        fun getPrivilegeLink(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)
    }

}
