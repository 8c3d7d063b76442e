/*
 * Runs the product list request for its view: getData converts the params bean to a map and calls
 * ProductsModel. Each sub-callback passes events to the view only when the key is
 * INTERFACE_URL_GET_GOODS_LIST.
 */
package xyz.vellevia.niuxiaoquan.presenters

import io.reactivex.disposables.Disposable
import xyz.vellevia.niuxiaoquan.base.BasePresenter
import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.common.Utils
import xyz.vellevia.niuxiaoquan.contracts.IProductsContracts
import xyz.vellevia.niuxiaoquan.data.request.ProductListParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse
import xyz.vellevia.niuxiaoquan.models.ProductsModel

class ProductsPresenter(val mView: IProductsContracts.IProductsView) : BasePresenter(), IProductsContracts.IProductsPresenter {
    var mModel : ProductsModel ?= null
    override fun getData(productListParamsInfo: ProductListParamsInfo) {
        // The tag is null, so the key alone identifies this request in the callbacks below.
        mModel?.getData(Utils.bean2Map(productListParamsInfo), getRequestListener(), null)
    }

    /**
     * This runs after mModel's null initializer, so the model is set before any call.
     */
    init {
        mModel = ProductsModel()
        mView.setPreseter(this)
    }

    override fun subOnRequestStarted(disposable: Disposable, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_GOODS_LIST) mView?.requestDataStarted()
    }

    /**
     * A goods-list key with a body not of type ProductListResponse goes to requestDataError, the
     * same view method used for exceptions, so the view cannot tell the two causes apart.
     */
    override fun subOnResponseSuccessful(response: PostResponseJsonBase, interfaceKey: String, tag: Any?) {
        if (interfaceKey == IConstants.INTERFACE_URL_GET_GOODS_LIST) {
            if (response is ProductListResponse) {
                mView?.requestDataSuccessful(response)
            } else {
                mView?.requestDataError("获取数据错误")
            }
        }
    }

    override fun subOnResponseFailed(message: String, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_GOODS_LIST) mView?.requestDataFailed(message)
    }

    override fun subOnResponseError(exception: Exception, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_GOODS_LIST) mView?.requestDataError(exception.message!!)
    }

    override fun onResume() {
    }

}
