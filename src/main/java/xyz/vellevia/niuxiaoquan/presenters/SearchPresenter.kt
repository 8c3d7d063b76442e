/*
 * Drives a search screen: each request method flattens its parameter object into a map with
 * Utils.bean2Map and passes it to a SearchModel, along with the listener from getRequestListener()
 * and a null tag. The four sub* overrides each take an interfaceKey and compare it with four URL
 * constants. They route started, success, failed and error events to the view callbacks for
 * recommended words, suggestions, super goods search or dtk goods search. A key that matches none
 * of the four constants is ignored.
 */
package xyz.vellevia.niuxiaoquan.presenters

import io.reactivex.disposables.Disposable
import xyz.vellevia.niuxiaoquan.base.BasePresenter
import xyz.vellevia.niuxiaoquan.base.PostResponseJsonBase
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.common.Utils
import xyz.vellevia.niuxiaoquan.contracts.ISearchContracts
import xyz.vellevia.niuxiaoquan.data.request.ListDtkGoodsParamsInfo
import xyz.vellevia.niuxiaoquan.data.request.ListSuperGoodsParamsInfo
import xyz.vellevia.niuxiaoquan.data.request.RequestParamsBaseInfo
import xyz.vellevia.niuxiaoquan.data.request.SearchSuggestionParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.ListSuperGoodsResponse
import xyz.vellevia.niuxiaoquan.data.response.SearchRecommandReponse
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionResponse
import xyz.vellevia.niuxiaoquan.models.SearchModel

class SearchPresenter(val mView: ISearchContracts.ISearchView) : BasePresenter(), ISearchContracts.ISearchPresenter {

    /**
     * Nullable var: each request method first copies it into a local val, because Kotlin cannot
     * smart-cast a mutable property. If it is null, the request is skipped and no view callback
     * fires.
     */
    private var mModel: ISearchContracts.ISearchModel? = SearchModel()

    /**
     * Registers this presenter with the view during construction, so the view holds it before any
     * request method can be called.
     */
    init {
        mView.setPreseter(this)
    }

    override fun getSearchRecommandWords(requestParamsBaseInfo: RequestParamsBaseInfo) {
        val model =mModel
        if (model != null) {
            val map = Utils.bean2Map(requestParamsBaseInfo)
            // The tag is null here, so the sub* handlers ignore their tag argument and tell
            // requests apart only by interfaceKey.
            model.getSearchRecommandWords(map, getRequestListener(), null)
        }
    }

    override fun getSearchSuggestion(searchSuggestionParamsInfo: SearchSuggestionParamsInfo) {
        val model =mModel
        if (model != null) {
            val map = Utils.bean2Map(searchSuggestionParamsInfo)
            // Suggestion requests go through the same listener as the other three, so their
            // results are separated only by the interface key.
            model.getSearchSuggestion(map, getRequestListener(), null)
        }
    }

    override fun superSearchGoods(superGoodsParamsInfo: ListSuperGoodsParamsInfo) {
        val model =mModel
        if (model != null) {
            val map = Utils.bean2Map(superGoodsParamsInfo)
            model.superSearchGoods(map, getRequestListener(), null)
        }
    }

    override fun dtkSearchGoods(listDtkGoodsParamsInfo: ListDtkGoodsParamsInfo) {
        val model =mModel
        if (model != null) {
            val map = Utils.bean2Map(listDtkGoodsParamsInfo)
            // Uses the same listener and null tag as the super goods search, so the two goods
            // searches are told apart only by their interface constants.
            model.dtkSearchGoods(map, getRequestListener(), null)
        }
    }

    override fun subOnRequestStarted(
        disposable: Disposable,
        interfaceKey: String,
        tag: Any?
    ) {
        // A when with no subject checks each branch in order, so the first constant equal to
        // interfaceKey decides which view callback runs.
        when {
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS) -> mView?.getSearchRecommandWordsStarted()
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_SEARCH_SUGGESTION) -> mView?.getSearchSuggestionStarted()
            interfaceKey.equals(IConstants.INTERFACE_URL_LIST_SUPER_GOODS) -> mView?.superSearchGoodsStarted()
            interfaceKey.equals(IConstants.INTERFACE_URL_DTK_SEARCH_GOODS) -> mView?.dtkSearchGoodsStarted()
        }
    }

    override fun subOnResponseSuccessful(
        response: PostResponseJsonBase,
        interfaceKey: String,
        tag: Any?
    ) {
        when {
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS) -> {
                // A response for this key is forwarded only if it has the expected subtype;
                // otherwise the view gets an error callback with a fixed message instead of a
                // success.
                if (response is SearchRecommandReponse) {
                    mView?.getSearchRecommandWordsSuccessful(response)
                } else {
                    mView?.getSearchRecommandWordsError("获取数据错误")
                }
            }
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_SEARCH_SUGGESTION) -> {
                if (response is SearchSuggestionResponse) {
                    mView?.getSearchSuggestionSuccessful(response)
                } else {
                    mView?.getSearchSuggestionError("获取数据错误")
                }
            }
            interfaceKey.equals(IConstants.INTERFACE_URL_LIST_SUPER_GOODS) -> {
                if (response is ListSuperGoodsResponse) {
                    mView?.superSearchGoodsSuccessful(response)
                } else {
                    mView?.superSearchGoodsError("获取数据错误")
                }
            }
            interfaceKey.equals(IConstants.INTERFACE_URL_DTK_SEARCH_GOODS) -> {
                // The dtk search is also checked against ListSuperGoodsResponse, so both goods
                // searches deliver the same response type to the view.
                if (response is ListSuperGoodsResponse) {
                    mView?.dtkSearchGoodsSuccessful(response)
                } else {
                    mView?.dtkSearchGoodsError("获取数据错误")
                }
            }
        }
    }

    override fun subOnResponseFailed(
        message: String,
        interfaceKey: String,
        tag: Any?
    ) {
        // Failed responses pass the message string through unchanged to the matching view
        // callback.
        when {
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS) -> mView?.getSearchRecommandWordsFailed(message)
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_SEARCH_SUGGESTION) -> mView?.getSearchSuggestionFailed(message)
            interfaceKey.equals(IConstants.INTERFACE_URL_LIST_SUPER_GOODS) -> mView?.superSearchGoodsFailed(message)
            interfaceKey.equals(IConstants.INTERFACE_URL_DTK_SEARCH_GOODS) -> mView?.dtkSearchGoodsFailed(message)
        }
    }

    override fun subOnResponseError(
        exception: Exception,
        interfaceKey: String,
        tag: Any?
    ) {
        when {
            // If the exception has no message, the !! operator throws a NullPointerException, and
            // the view's error callback is not reached.
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_TOP_SEARCH_WORDS) -> mView?.getSearchRecommandWordsError(exception.message!!)
            interfaceKey.equals(IConstants.INTERFACE_URL_GET_SEARCH_SUGGESTION) -> mView?.getSearchSuggestionError(exception.message!!)
            interfaceKey.equals(IConstants.INTERFACE_URL_LIST_SUPER_GOODS) -> mView?.superSearchGoodsError(exception.message!!)
            interfaceKey.equals(IConstants.INTERFACE_URL_DTK_SEARCH_GOODS) -> mView?.dtkSearchGoodsError(exception.message!!)
        }
    }


}
