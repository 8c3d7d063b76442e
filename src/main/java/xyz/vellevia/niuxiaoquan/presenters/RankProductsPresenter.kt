/*
 * Requests the ranking list for its view: getRankingList turns the params bean into a map and
 * calls the model through its interface type. The sub-callbacks pass start, success, failure and
 * error to the view only for the key INTERFACE_URL_GET_RANKING_LIST; other keys are ignored.
 */
package xyz.vellevia.niuxiaoquan.presenters

import io.reactivex.disposables.Disposable
import xyz.vellevia.niuxiaoquan.base.BasePresenter
import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.common.Utils
import xyz.vellevia.niuxiaoquan.contracts.IRankProductsContracts
import xyz.vellevia.niuxiaoquan.data.request.GetRankingListParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.RankListResponse
import xyz.vellevia.niuxiaoquan.models.RankProductsModel

class RankProductsPresenter(val mView: IRankProductsContracts.IRankProductsView) : BasePresenter(), IRankProductsContracts.IRankProductsPresenter {

    /**
     * Typed as the model interface and set in init, which follows this declaration, so the
     * assignment survives the null initializer.
     */
    var mModel : IRankProductsContracts.IRankProductsModel ?= null

    override fun getRankingList(getRankingListParamsInfo: GetRankingListParamsInfo) {
        mModel?.getRankingList(Utils.bean2Map(getRankingListParamsInfo), getRequestListener(), null)
    }

    init {
        mModel = RankProductsModel()
        mView.setPreseter(this)
    }

    override fun subOnRequestStarted(disposable: Disposable, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_RANKING_LIST) mView?.getRankingListStarted()
    }

    /**
     * Success needs both the ranking key and a RankListResponse. The key with another type goes to
     * getRankingListError with a fixed message, the same method that exceptions reach.
     */
    override fun subOnResponseSuccessful(response: PostResponseJsonBase, interfaceKey: String, tag: Any?) {
        if (interfaceKey == IConstants.INTERFACE_URL_GET_RANKING_LIST) {
            if (response is RankListResponse) {
                mView?.getRankingListSuccessful(response)
            } else {
                mView?.getRankingListError("获取数据错误")
            }
        }
    }

    override fun subOnResponseFailed(message: String, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_RANKING_LIST) mView?.getRankingListFailed(message)
    }

    override fun subOnResponseError(exception: Exception, interfaceKey: String, tag: Any?) {
        if (interfaceKey ==  IConstants.INTERFACE_URL_GET_RANKING_LIST) mView?.getRankingListError(exception.message!!)
    }

    override fun onResume() {
    }
}
