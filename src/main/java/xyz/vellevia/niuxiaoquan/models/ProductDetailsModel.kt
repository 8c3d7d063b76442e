package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.contracts.IProductDetailsContracts
import xyz.vellevia.niuxiaoquan.data.response.PrivilegeLinkResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class ProductDetailsModel : BaseRequestModel() , IProductDetailsContracts.IProductDetailsModel {
    /**
     * The path suffix is also the key the presenter compares against; callbacks are routed by that
     * key, not by URL.
     */
    override fun getPrivilegeLink(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_GET_PRIVILEGE_LINK , paramsMap, listener, PrivilegeLinkResponse::class.java, IConstants.INTERFACE_URL_GET_PRIVILEGE_LINK, tag)
    }
}
