package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.contracts.ISearchContracts
import xyz.vellevia.niuxiaoquan.data.response.ListSuperGoodsResponse
import xyz.vellevia.niuxiaoquan.data.response.SearchRecommandReponse
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

/**
 * Each method passes its own path suffix as the interface key, so a shared listener can tell the
 * four searches apart.
 */
class SearchModel : BaseRequestModel(), ISearchContracts.ISearchModel {
    override fun getSearchRecommandWords(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/category/get-top100" , paramsMap, listener, SearchRecommandReponse::class.java, "/category/get-top100", tag)
    }

    override fun getSearchSuggestion(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/goods/search-suggestion" , paramsMap, listener, SearchSuggestionResponse::class.java, "/goods/search-suggestion", tag)
    }

    override fun superSearchGoods(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/goods/list-super-goods" , paramsMap, listener, ListSuperGoodsResponse::class.java, "/goods/list-super-goods", tag)
    }

    /**
     * This reuses ListSuperGoodsResponse, so both search kinds reach the listener as the same type
     * and only the key distinguishes them.
     */
    override fun dtkSearchGoods(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request("http://openapi.dataoke.com/api" + "/goods/get-dtk-search-goods" , paramsMap, listener, ListSuperGoodsResponse::class.java, "/goods/get-dtk-search-goods", tag)
    }

}
