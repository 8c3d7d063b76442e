/*
 * Requests the goods list: getData joins the base URL with the goods-list path, passes the
 * caller's parameters, listener and tag to BaseRequestModel.request, and names ProductListResponse
 * as the type the body is parsed into.
 */
package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.contracts.IProductsContracts
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class ProductsModel : BaseRequestModel(), IProductsContracts.IProductsModel {
    /**
     * The key repeats the path suffix, INTERFACE_URL_GET_GOODS_LIST, which ProductsPresenter
     * matches exactly.
     */
    override fun getData(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_GET_GOODS_LIST , paramsMap, listener, ProductListResponse::class.java, IConstants.INTERFACE_URL_GET_GOODS_LIST, tag)
    }
}
