/*
 * Declares the MVP contract for loading a product list. The presenter takes a typed params object,
 * the model takes a string map with a listener and a nullable tag, and the view is told at start
 * and on failure, error or success.
 */
package xyz.vellevia.niuxiaoquan.contracts

import xyz.vellevia.niuxiaoquan.base.IBaseModel
import xyz.vellevia.niuxiaoquan.base.IBasePresenter
import xyz.vellevia.niuxiaoquan.base.IBaseView
import xyz.vellevia.niuxiaoquan.data.request.ProductListParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

interface IProductsContracts {
    interface IProductsPresenter : IBasePresenter {
        fun getData(productListParamsInfo: ProductListParamsInfo)
    }

    interface IProductsView : IBaseView<IProductsPresenter> {
        fun requestDataStarted()

        fun requestDataFailed(msg: String)

        fun requestDataError(msg: String)

        fun requestDataSuccessful(data: ProductListResponse)
    }

    interface IProductsModel : IBaseModel {
        fun getData(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)
    }
}
