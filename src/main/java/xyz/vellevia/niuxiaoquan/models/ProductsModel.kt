package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.contracts.IProductsContracts
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class ProductsModel : BaseRequestModel(), IProductsContracts.IProductsModel {
    /**
     * The key repeats the path suffix. ProductsPresenter matches "/goods/get-goods-list" exactly,
     * so change both together.
     */
    override fun getData(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/goods/get-goods-list" , paramsMap, listener, ProductListResponse::class.java, "/goods/get-goods-list", tag)
    }
}
