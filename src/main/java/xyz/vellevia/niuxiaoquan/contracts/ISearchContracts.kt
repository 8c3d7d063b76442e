/*
 * Declares the MVP contract for the search screen, which covers four separate requests:
 * recommended words, two goods searches and search suggestions. Each presenter method takes its
 * own typed params object. The matching model method takes a string map, a listener and a nullable
 * tag. The view has a started, error, failed and successful callback for each request.
 */
package xyz.vellevia.niuxiaoquan.contracts

import xyz.vellevia.niuxiaoquan.base.IBaseModel
import xyz.vellevia.niuxiaoquan.base.IBasePresenter
import xyz.vellevia.niuxiaoquan.base.IBaseView
import xyz.vellevia.niuxiaoquan.data.request.ListDtkGoodsParamsInfo
import xyz.vellevia.niuxiaoquan.data.request.ListSuperGoodsParamsInfo
import xyz.vellevia.niuxiaoquan.data.request.RequestParamsBaseInfo
import xyz.vellevia.niuxiaoquan.data.request.SearchSuggestionParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.ListSuperGoodsResponse
import xyz.vellevia.niuxiaoquan.data.response.SearchRecommandReponse
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionResponse
import xyz.vellevia.niuxiaoquan.interfaces.IResponseListener

interface ISearchContracts {
    interface ISearchPresenter : IBasePresenter {
        /**
         * Takes RequestParamsBaseInfo rather than a dedicated params type, unlike the three search
         * requests below.
         */
        fun getSearchRecommandWords(requestParamsBaseInfo: RequestParamsBaseInfo)

        fun dtkSearchGoods(listDtkGoodsParamsInfo: ListDtkGoodsParamsInfo)

        fun superSearchGoods(superGoodsParamsInfo: ListSuperGoodsParamsInfo)

        fun getSearchSuggestion(searchSuggestionParamsInfo: SearchSuggestionParamsInfo)
    }

    interface ISearchView : IBaseView<ISearchPresenter> {
        /**
         * Callbacks are grouped per request, and each request's name prefixes its four callbacks,
         * so a view can tell which request a result belongs to.
         */
        fun getSearchRecommandWordsStarted()

        fun getSearchRecommandWordsError(msg: String)
        fun getSearchRecommandWordsFailed(msg: String)
        fun getSearchRecommandWordsSuccessful(response: SearchRecommandReponse)

        fun dtkSearchGoodsStarted()
        fun dtkSearchGoodsError(msg: String)
        fun dtkSearchGoodsFailed(msg: String)
        /**
         * Both goods searches report success with ListSuperGoodsResponse, so one result type
         * serves either search.
         */
        fun dtkSearchGoodsSuccessful(response: ListSuperGoodsResponse)

        fun superSearchGoodsStarted()
        fun superSearchGoodsError(msg: String)
        fun superSearchGoodsFailed(msg: String)
        fun superSearchGoodsSuccessful(response: ListSuperGoodsResponse)

        fun getSearchSuggestionStarted()
        fun getSearchSuggestionError(msg: String)
        fun getSearchSuggestionFailed(msg: String)
        fun getSearchSuggestionSuccessful(response: SearchSuggestionResponse)
    }

    interface ISearchModel : IBaseModel {
        fun getSearchRecommandWords(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)

        fun dtkSearchGoods(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)

        fun superSearchGoods(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)

        fun getSearchSuggestion(paramsMap: Map<String, String>, listener: IResponseListener, tag: Any?)
    }
}
