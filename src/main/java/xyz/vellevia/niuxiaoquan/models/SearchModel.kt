/*
 * Issues four search requests: hot words, suggestions and two goods searches. Each method passes
 * the caller's parameters, listener and tag to BaseRequestModel.request, along with the base URL
 * plus its own path, the response type to parse, and that same path as the routing key.
 */
package xyz.vellevia.niuxiaoquan.models

import xyz.vellevia.niuxiaoquan.base.BaseRequestModel
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.contracts.ISearchContracts
import xyz.vellevia.niuxiaoquan.data.response.ListSuperGoodsResponse
import xyz.vellevia.niuxiaoquan.data.response.SearchRecommandReponse
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

class SearchModel : BaseRequestModel(), ISearchContracts.ISearchModel {
    override fun getSearchRecommandWords(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS , paramsMap, listener, SearchRecommandReponse::class.java, IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS, tag)
    }

    override fun getSearchSuggestion(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_GET_SEARCH_SUGGESTION , paramsMap, listener, SearchSuggestionResponse::class.java, IConstants.INTERFACE_URL_GET_SEARCH_SUGGESTION, tag)
    }

    /**
     * superSearchGoods and dtkSearchGoods both parse ListSuperGoodsResponse, so a listener can
     * tell their results apart only by the key, never by response type.
     */
    override fun superSearchGoods(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_LIST_SUPER_GOODS , paramsMap, listener, ListSuperGoodsResponse::class.java, IConstants.INTERFACE_URL_LIST_SUPER_GOODS, tag)
    }

    /**
     * This uses the same parse type as superSearchGoods; only the path and key differ.
     */
    override fun dtkSearchGoods(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?) {
        request(IConstants.INTERFACE_BASE_URL + IConstants.INTERFACE_URL_DTK_SEARCH_GOODS , paramsMap, listener, ListSuperGoodsResponse::class.java, IConstants.INTERFACE_URL_DTK_SEARCH_GOODS, tag)
    }

}
