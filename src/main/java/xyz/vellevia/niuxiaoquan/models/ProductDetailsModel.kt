package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.contracts.IProductDetailsContracts
import xyz.vellevia.niuxiaoquan.data.response.PrivilegeLinkResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class ProductDetailsModel : BaseRequestModel() , IProductDetailsContracts.IProductDetailsModel {
    /**
     * The last string is the key the presenter compares against. Callbacks are routed by that key,
     * not by URL, so keep both in step.
     */
    override fun getPrivilegeLink(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/tb-service/get-privilege-link" , paramsMap, listener, PrivilegeLinkResponse::class.java, "/tb-service/get-privilege-link", tag)
    }
}
