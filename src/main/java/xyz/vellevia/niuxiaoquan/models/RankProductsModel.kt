package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.contracts.IRankProductsContracts
import xyz.vellevia.niuxiaoquan.data.response.RankListResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class RankProductsModel : BaseRequestModel() ,IRankProductsContracts.IRankProductsModel{
    /**
     * The body is parsed as RankListResponse. RankProductsPresenter checks both that type and the
     * key INTERFACE_URL_GET_RANKING_LIST before passing data on.
     */
    override fun getRankingList(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_GET_RANKING_LIST , paramsMap, listener, RankListResponse::class.java, IConstants.INTERFACE_URL_GET_RANKING_LIST, tag)
    }
}
