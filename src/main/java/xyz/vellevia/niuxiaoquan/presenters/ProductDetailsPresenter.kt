/*
 * Drives the product details screen's privilege-link request: getPrivilegeLink turns the params
 * bean into a map with Utils.bean2Map and hands it to ProductDetailsModel with the base listener.
 * The sub-callbacks pass events to the view only when the key is INTERFACE_URL_GET_PRIVILEGE_LINK.
 * The model is created and the presenter registered on the view at construction, so requests can
 * be made right away.
 */
package xyz.vellevia.niuxiaoquan.presenters

import io.reactivex.disposables.Disposable
import xyz.vellevia.niuxiaoquan.base.BasePresenter
import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.common.Utils
import xyz.vellevia.niuxiaoquan.contracts.IProductDetailsContracts
import xyz.vellevia.niuxiaoquan.data.request.GetPrivilegeLinkParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.PrivilegeLinkResponse
import xyz.vellevia.niuxiaoquan.models.ProductDetailsModel

class ProductDetailsPresenter(val mView: IProductDetailsContracts.IProductDetailsView) : BasePresenter(), IProductDetailsContracts.IProductDetailsPresenter{

    /**
     * This is assigned in init. Because that block follows this declaration, the null initializer
     * runs first and is then replaced. If init were moved above it, the model would be left null
     * and getPrivilegeLink would do nothing.
     */
    private var mModel : IProductDetailsContracts.IProductDetailsModel ?= null

    override fun getPrivilegeLink(getPrivilegeLinkParamsInfo: GetPrivilegeLinkParamsInfo) {
        mModel?.getPrivilegeLink(Utils.bean2Map(getPrivilegeLinkParamsInfo), getRequestListener(), null)
    }

    init {
        mModel = ProductDetailsModel()
        mView.setPreseter(this)
    }

    override fun subOnRequestStarted(disposable: Disposable, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_PRIVILEGE_LINK) mView?.getPrivilegeLinkStarted()
    }

    override fun subOnResponseSuccessful(response: PostResponseJsonBase, interfaceKey: String, tag: Any?) {
        // A matching key with any other response type is reported as an error with a fixed
        // message.
        if (interfaceKey == IConstants.INTERFACE_URL_GET_PRIVILEGE_LINK) {
            if (response is PrivilegeLinkResponse) {
                mView?.getPrivilegeLinkSuccessful(response)
            } else {
                mView?.getPrivilegeLinkError("获取数据错误")
            }
        }
    }

    override fun subOnResponseFailed(message: String, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_PRIVILEGE_LINK) mView?.getPrivilegeLinkFailed(message)
    }

    override fun subOnResponseError(exception: Exception, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_PRIVILEGE_LINK) mView?.getPrivilegeLinkError(exception.message!!)
    }

    override fun onResume() {
    }
}
