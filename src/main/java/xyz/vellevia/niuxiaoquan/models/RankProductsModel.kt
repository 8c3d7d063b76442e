package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.contracts.IRankProductsContracts
import xyz.vellevia.niuxiaoquan.data.response.RankListResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class RankProductsModel : BaseRequestModel() ,IRankProductsContracts.IRankProductsModel{
    /**
     * The body is parsed as RankListResponse. RankProductsPresenter checks both that type and the
     * key "/goods/get-ranking-list" before passing data on.
     */
    override fun getRankingList(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/goods/get-ranking-list" , paramsMap, listener, RankListResponse::class.java, "/goods/get-ranking-list", tag)
    }
}
