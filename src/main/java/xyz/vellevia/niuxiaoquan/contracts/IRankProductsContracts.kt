/*
 * Declares the MVP contract for ranking lists in the same shape as the other contracts. The
 * presenter accepts GetRankingListParamsInfo, and the model takes a string map with a listener and
 * a nullable tag. The view gets started, failed and error callbacks, the last two carrying a
 * message, and a successful callback carrying RankListResponse.
 */
package xyz.vellevia.niuxiaoquan.contracts

import xyz.vellevia.niuxiaoquan.base.IBaseModel
import xyz.vellevia.niuxiaoquan.base.IBasePresenter
import xyz.vellevia.niuxiaoquan.base.IBaseView
import xyz.vellevia.niuxiaoquan.data.request.GetRankingListParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.RankListResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

interface IRankProductsContracts {

    interface IRankProductsModel : IBaseModel {
        fun getRankingList(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)
    }

    interface IRankProductsView : IBaseView<IRankProductsPresenter> {
        fun getRankingListStarted()

        fun getRankingListFailed(msg: String)

        fun getRankingListError(msg: String)

        fun getRankingListSuccessful(data: RankListResponse)
    }

    interface IRankProductsPresenter : IBasePresenter {
        fun getRankingList(getRankingListParamsInfo: GetRankingListParamsInfo)
    }

}
