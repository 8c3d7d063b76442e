/*
 * Drives a product search screen: it shows hot recommended words, offers keyword suggestions while
 * the user types, and lists paged search results in a two-column grid. Typing, tapping the search
 * text, picking a word, pull-to-refresh and load-more each build a request-parameter object and
 * hand it to the ISearchPresenter. The presenter answers through the
 * Started/Successful/Failed/Error callbacks, which switch between the recommend, empty and loading
 * layouts. A single page-id cursor is shared by the request builders, the result handlers and the
 * refresh layout. Until setPreseter has stored a presenter, every request is silently dropped.
 */
package xyz.vellevia.niuxiaoquan.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import xyz.vellevia.niuxiaoquan.App
import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.adapters.ProductsAdapter
import xyz.vellevia.niuxiaoquan.adapters.SearchRecommandWordsAdapter
import xyz.vellevia.niuxiaoquan.adapters.SearchSuggestionItemAdapter
import xyz.vellevia.niuxiaoquan.base.BaseFragment
import xyz.vellevia.niuxiaoquan.common.DebugUtils
import xyz.vellevia.niuxiaoquan.contracts.ISearchContracts.ISearchPresenter
import xyz.vellevia.niuxiaoquan.contracts.ISearchContracts.ISearchView
import xyz.vellevia.niuxiaoquan.data.request.ListDtkGoodsParamsInfo
import xyz.vellevia.niuxiaoquan.data.request.ListSuperGoodsParamsInfo
import xyz.vellevia.niuxiaoquan.data.request.RequestParamsBaseInfo
import xyz.vellevia.niuxiaoquan.data.request.SearchSuggestionParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.ListSuperGoodsResponse
import xyz.vellevia.niuxiaoquan.data.response.SearchRecommandReponse
import xyz.vellevia.niuxiaoquan.data.response.SearchSuggestionResponse
import xyz.vellevia.niuxiaoquan.presenters.SearchPresenter
import xyz.vellevia.niuxiaoquan.views.SpacesItemDecoration

/**
 * A simple [Fragment] subclass.
 */
class FragmentSearch : BaseFragment(), ISearchView {

    private val TAG = FragmentSearch::class.java.simpleName
    /**
     * Page id used both as the first page to request and, when a response returns it as the next
     * id, as the sign that no further page exists.
     */
    private val ORIGINAL_PAGE_ID = "1"
    private var mPresenter: ISearchPresenter? = null

    /**
     * Cursor holding the page id to send with the next search request; it is reset to
     * ORIGINAL_PAGE_ID before a fresh search and replaced by the response's pageId after each
     * successful one.
     */
    private var mNextSearchResultPageId = ORIGINAL_PAGE_ID
    private var mSearchSuggestionAdapter: SearchSuggestionItemAdapter? = null
    private var recyclerview_search_recommand: RecyclerView? = null
    private var recyclerview_search_result: RecyclerView? = null
    private var layout_search_recommand: LinearLayout? = null
    private var layout_search_result: LinearLayout? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var searchRecommandWordsAdapter: SearchRecommandWordsAdapter? = null
    private var mSearchResultAdapter: ProductsAdapter? = null
    private var mLayoutEmpty: RelativeLayout? = null
    private var mLayoutLoading: RelativeLayout? = null
    private var tv_search:TextView? = null
    /**
     * One-shot flag: when true, the next text change in the search box skips the suggestion
     * request; the watcher clears it after every change, so it covers just one setText.
     */
    private var dontNeedSuggestion = false


    private var searchType = 0

    private var search_result_pgb_loading: ContentLoadingProgressBar? = null

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment [FragmentSearch].
         */
        fun newInstance(): FragmentSearch {
            val search = FragmentSearch()
            // Requests an options menu so the fragment takes part in the host activity's menu
            // callbacks.
            search.setHasOptionsMenu(true)
            return search
        }
    }

    /**
     * The presenter built here is not kept; mPresenter is only assigned when setPreseter is
     * called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化presenter
        SearchPresenter(this)
    }

    override fun setPreseter(presenter: ISearchPresenter) {
        mPresenter = presenter
        // Recommended words are requested as soon as a presenter is available; the request would
        // be dropped if made while mPresenter was still null.
        getSearchRecommandWords()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.layout_fg_search, container, false)
        initViews(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private var mAutoTvSearch: AutoCompleteTextView? = null
    /**
     * The toolbar and the search box are looked up in the host activity, not in the fragment's own
     * view, and the activity must be an AppCompatActivity for the cast to succeed.
     */
    protected fun initToolbar() {
        if (activity != null) {
            val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
            (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
            mAutoTvSearch = activity?.findViewById(R.id.auto_tv_search)
            mAutoTvSearch?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Programmatic setText calls from clickRecommandWord and clickSuggestionWord
                    // set the flag first, so picking a word does not open a new suggestion request
                    // for that same word.
                    if (!dontNeedSuggestion) {
                        val keywords = s.toString()
                        if (!TextUtils.isEmpty(keywords)) {
                            getSearchSuggestion(keywords)
                        } else {
                            // An emptied box returns the screen to the recommend state and
                            // refetches the hot words.
                            layout_search_recommand?.visibility = View.VISIBLE
                            mLayoutEmpty?.visibility = View.VISIBLE
                            mLayoutLoading?.visibility = View.VISIBLE
                            getSearchRecommandWords()
                        }
                    }
                    dontNeedSuggestion = false
                }

            })
        }
    }

    override fun initViews(view: View) {
        // 初始化toolbar
        initToolbar()
        mLayoutEmpty = view.findViewById(R.id.layout_empty)
        mLayoutLoading = view.findViewById(R.id.layout_loading)

        recyclerview_search_recommand = view.findViewById(R.id.recyclerview_search_recommand)
        if (recyclerview_search_recommand != null) {
            // Flexbox wraps the recommended words onto as many rows as they need instead of a
            // single scrolling column.
            recyclerview_search_recommand?.layoutManager = FlexboxLayoutManager(activity)
        }

        recyclerview_search_result = view.findViewById(R.id.recyclerview_search_result)
        mSearchResultAdapter = ProductsAdapter(activity, null)

        // Results are laid out in two staggered columns, with SpacesItemDecoration(20) adding the
        // gap between items.
        recyclerview_search_result?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerview_search_result?.addItemDecoration(SpacesItemDecoration(20))
        recyclerview_search_result?.adapter = mSearchResultAdapter

        val divider_horizontal: FlexboxItemDecoration = FlexboxItemDecoration(activity)
        divider_horizontal.setDrawable(activity?.getDrawable(R.drawable.recommand_word_divider))
        recyclerview_search_recommand?.addItemDecoration(divider_horizontal)
        searchRecommandWordsAdapter = SearchRecommandWordsAdapter(this, null)
        recyclerview_search_recommand?.adapter = searchRecommandWordsAdapter

        mRefreshLayout = view.findViewById(R.id.refresh_layout)
        mRefreshLayout?.setOnRefreshListener(OnRefreshListener {
            // Pull-to-refresh always restarts from the first page, so the response replaces the
            // list rather than being appended to it.
            resetSearchNextPageId()
            // The search box is looked up in the fragment's view here, while initToolbar finds it
            // through the activity.
            val keywords = requireView().findViewById<AutoCompleteTextView>(R.id.auto_tv_search)
            if (!TextUtils.isEmpty(keywords.text)) {
                superSearchGoods(keywords.text.toString())
            } else {
                layout_search_recommand?.visibility = View.VISIBLE
                mLayoutEmpty?.visibility = View.VISIBLE
                mLayoutLoading?.visibility = View.VISIBLE
                getSearchRecommandWords()
            }
        })
        mRefreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            // Load-more keeps the current cursor, so the request asks for the page id returned by
            // the last successful search and its results are appended.
            val keywords = requireView().findViewById<AutoCompleteTextView>(R.id.auto_tv_search)
            if (!TextUtils.isEmpty(keywords.text)) {
                superSearchGoods(keywords.text.toString())
            } else {
                layout_search_recommand?.visibility = View.VISIBLE
                mLayoutEmpty?.visibility = View.VISIBLE
                mLayoutLoading?.visibility = View.VISIBLE
                getSearchRecommandWords()
            }
        })

        layout_search_recommand = view.findViewById(R.id.layout_search_recommand)
        layout_search_result = view.findViewById(R.id.layout_search_result)

        tv_search = view.findViewById(R.id.tv_search)
        tv_search?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // A blank box is ignored; otherwise paging restarts and a super search runs for
                // the typed text.
                if (!TextUtils.isEmpty(mAutoTvSearch?.text)) {
                    resetSearchNextPageId()
                    superSearchGoods(mAutoTvSearch?.text.toString())
                }
            }
        })

        search_result_pgb_loading = view.findViewById(R.id.pgb_loading)
        if (search_result_pgb_loading != null) {
            val drawable = search_result_pgb_loading?.indeterminateDrawable
            if (drawable != null) {

                // MULTIPLY tints the spinner's indeterminate drawable with colorPrimary.
                drawable.setColorFilter(ContextCompat.getColor(App.getInstance().appContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
            }
        }

    }

    /**
     * 获取搜索推荐词语
     */
    private fun getSearchRecommandWords() {
        val paramsInfo = RequestParamsBaseInfo()
        paramsInfo.version = "v1.0.1"
        // Without a presenter no request is made and nothing is shown.
        if (mPresenter != null) {
            mPresenter?.getSearchRecommandWords(paramsInfo)
        }
    }

    private fun getSearchSuggestion(keywords: String) {
        val paramsInfo = SearchSuggestionParamsInfo()
        // The version string and type value are sent exactly as set here to the presenter.
        paramsInfo.version = "v1.0.2"
        paramsInfo.keyWords = keywords
        paramsInfo.type = 3
        mPresenter?.getSearchSuggestion(paramsInfo)
    }

    /**
     * 超级搜索
     *
     * @param keywords 搜索关键字
     */
    private fun superSearchGoods(keywords: String) {
        val paramsInfo = ListSuperGoodsParamsInfo()
        paramsInfo.version = "v1.2.1"
        paramsInfo.type = 0
        // The page id comes from the shared cursor, so whether this is a first page or a further
        // page depends on whether resetSearchNextPageId ran beforehand.
        paramsInfo.pageId = mNextSearchResultPageId
        // Each request asks for 20 items.
        paramsInfo.pageSize = 20
        paramsInfo.keyWords = keywords
        mPresenter?.superSearchGoods(paramsInfo)
    }

    /**
     * 大淘客普通搜索
     *
     * @param keywords 搜索关键字
     */
    private fun dtkSearchGoods(keywords: String) {
        val paramsInfo = ListDtkGoodsParamsInfo()
        paramsInfo.version = "v2.1.1"
        paramsInfo.pageId = mNextSearchResultPageId
        paramsInfo.pageSize = 20
        paramsInfo.keyWords = keywords
        // Builds a search request like superSearchGoods but with its own parameter type; its
        // results go through the same searchOperation handlers.
        if (mPresenter != null) {
            mPresenter!!.dtkSearchGoods(paramsInfo)
        }
    }

    override fun getSearchRecommandWordsStarted() {}

    /**
     * Any successful response brings back the recommend area; the word list is only replaced when
     * data is non-null, and hotWords is passed on as-is.
     */
    override fun getSearchRecommandWordsSuccessful(response: SearchRecommandReponse) {
        layout_search_recommand?.visibility = View.VISIBLE
        mLayoutEmpty?.visibility = View.VISIBLE
        mLayoutLoading?.visibility = View.VISIBLE
        if (response.data != null) {
            if (searchRecommandWordsAdapter != null) {
                searchRecommandWordsAdapter?.setData(response.data?.hotWords)
            }
        }
    }

    override fun getSearchRecommandWordsError(msg: String) {}

    override fun getSearchRecommandWordsFailed(msg: String) {}

    override fun getSearchSuggestionError(msg: String) {

    }

    override fun getSearchSuggestionFailed(msg: String) {
    }

    override fun getSearchSuggestionStarted() {
    }

    override fun getSearchSuggestionSuccessful(response: SearchSuggestionResponse) {
        if (response.data != null) {
            // A new adapter is built for every suggestion response and attached to the search box,
            // replacing the previous one.
            mSearchSuggestionAdapter = SearchSuggestionItemAdapter(this, response.data)
            mAutoTvSearch?.setAdapter(mSearchSuggestionAdapter)
            mSearchSuggestionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The loading layout is left as it is; only the recommend area and the empty view are hidden.
     */
    private fun searchOperationStarted() {
        layout_search_recommand?.visibility = View.GONE
        mLayoutEmpty?.visibility = View.GONE
    }

    private fun searchOperationSuccessful(response: ListSuperGoodsResponse) {
        // 请求完成，隐藏等待框
        if (mLayoutLoading != null && mLayoutLoading?.visibility == View.VISIBLE) {
            mLayoutLoading?.visibility = View.GONE
        }
        // 隐藏错误布局
        mLayoutEmpty?.visibility = View.GONE
        // Must run before the cursor is overwritten below, since it picks finishRefresh or
        // finishLoadMore from the cursor value that was used for this request.
        finishSearchResultRefresh(true)
        layout_search_recommand?.visibility = View.GONE
        // A first-page request replaces the list and any later page is appended. Example: after a
        // reset the cursor is "1" and the results replace the list; if the response carries pageId
        // "2", the next load-more sends "2" and its results are appended.
        if (mNextSearchResultPageId == ORIGINAL_PAGE_ID) {
            mSearchResultAdapter?.setData(response.data?.list)
        } else {
            mSearchResultAdapter?.addData(response.data?.list)
        }
        // The cursor advances to the id the server returned; a null pageId makes the !! throw.
        mNextSearchResultPageId = response.data?.pageId!!
        // 如果返回ORIGINAL_PAGE_ID, 则代表没有下一页了
        if (mNextSearchResultPageId == ORIGINAL_PAGE_ID && mRefreshLayout != null) {
            mRefreshLayout?.setNoMoreData(true)
        }
    }

    /**
     * The cursor is not changed on failure, so a later load-more asks for the same page again.
     */
    private fun searchOperationFailed() {
        layout_search_recommand?.visibility = View.GONE
        finishSearchResultRefresh(false)
        if (mLayoutLoading != null && mLayoutLoading?.visibility == View.VISIBLE) {
            mLayoutLoading?.visibility = View.GONE
        }
        // 显示错误布局
        mLayoutEmpty?.visibility = View.VISIBLE
        val tvEmpty = mLayoutEmpty?.findViewById<TextView?>(R.id.tv_empty)
        // The empty view is reused as the error display, and its text is replaced with the
        // no-result message.
        tvEmpty?.text = getString(R.string.no_search_result)
    }

    private fun searchOperationError() {
        // Closes the refresh or load-more animation by using the unchanged cursor, exactly as
        // searchOperationFailed does.
        finishSearchResultRefresh(false)
        layout_search_recommand?.visibility = View.GONE
        if (mLayoutLoading != null && mLayoutLoading?.visibility == View.VISIBLE) {
            mLayoutLoading?.visibility = View.GONE
        }
        // 显示错误布局
        mLayoutEmpty?.visibility = View.VISIBLE
        val tvEmpty = mLayoutEmpty?.findViewById<TextView?>(R.id.tv_empty)
        tvEmpty?.text = getString(R.string.no_search_result)
    }

    /*------------------------超级搜索-------------------------*/
    override fun superSearchGoodsStarted() {
        searchOperationStarted()
    }

    override fun superSearchGoodsSuccessful(response: ListSuperGoodsResponse) {
        // A response without data goes down the failure path, with a message built from the
        // fetch-failed and click-to-reload strings.
        if (response.data == null) {
            superSearchGoodsFailed(getString(R.string.fetch_data_failed) + ", " + getString(R.string.click_for_reload))
            return
        }
        searchOperationSuccessful(response)
    }

    override fun superSearchGoodsFailed(msg: String) {
        DebugUtils.LOG_D("搜索失败！$msg", TAG)
        searchOperationFailed()
    }

    override fun superSearchGoodsError(msg: String) {
        DebugUtils.LOG_D("搜索失败！$msg", TAG)
        searchOperationError()
    }

    /*------------------------大淘客普通搜索-------------------------*/
    override fun dtkSearchGoodsStarted() {
        searchOperationStarted()
    }

    override fun dtkSearchGoodsSuccessful(response: ListSuperGoodsResponse) {
        // Same null-data handling as superSearchGoodsSuccessful, routed to the dtk failure
        // callback instead.
        if (response.data == null) {
            dtkSearchGoodsFailed(getString(R.string.fetch_data_failed) + ", " + getString(R.string.click_for_reload))
            return
        }
        searchOperationSuccessful(response)
    }

    override fun dtkSearchGoodsFailed(msg: String) {
        // The message is not used; only the layouts and the refresh state are updated.
        searchOperationFailed()
    }

    override fun dtkSearchGoodsError(msg: String) {
        searchOperationError()
    }

    private fun resetSearchNextPageId() {
        mNextSearchResultPageId = ORIGINAL_PAGE_ID
        // Clears a no-more-data state set by an earlier search, so load-more works again for the
        // new query.
        mRefreshLayout?.setNoMoreData(false)
    }

    private fun finishSearchResultRefresh(isSuccess: Boolean) {
        // A request made for the first page came from a refresh or a new search, so the refresh
        // header is closed; any other page came from load-more, so the footer is closed.
        if (mNextSearchResultPageId == ORIGINAL_PAGE_ID) {
            mRefreshLayout?.finishRefresh(isSuccess)
        } else {
            mRefreshLayout?.finishLoadMore(isSuccess)
        }
    }

    fun clickRecommandWord(word: String) {
        // The dropdown is closed and the flag is set before setText, so the text change does not
        // reopen suggestions.
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_tv_search).dismissDropDown()
        dontNeedSuggestion = true
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_tv_search)?.setText(word)
        // Paging restarts, so this word's results replace the list.
        resetSearchNextPageId()
        superSearchGoods(word)
    }

    /**
     * Behaves exactly like clickRecommandWord: the box is filled without a suggestion request and
     * a first-page super search runs for the word.
     */
    fun clickSuggestionWord(word: String) {
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_tv_search).dismissDropDown()
        dontNeedSuggestion = true
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_tv_search)?.setText(word)
        resetSearchNextPageId()
        superSearchGoods(word)
    }
}
