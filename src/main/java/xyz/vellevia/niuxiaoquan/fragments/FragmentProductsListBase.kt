/*
 * Shows a paged two-column grid of products for one category, fetching pages through a presenter
 * and rendering what comes back. onCreate reads the category from the arguments and sends the
 * first request before any view exists. initViews wires pull-to-refresh, load-more and a tap on
 * the empty layout to getData. The presenter answers through the requestData callbacks, which end
 * the refresh or load-more gesture and then replace or append the adapter's data. mNextPageId is
 * the shared state: it picks the page requested, whether results replace or append, and which
 * gesture is finished.
 */
package xyz.vellevia.niuxiaoquan.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import xyz.vellevia.niuxiaoquan.App
import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.adapters.ProductsAdapter
import xyz.vellevia.niuxiaoquan.base.BaseFragment
import xyz.vellevia.niuxiaoquan.common.DebugUtils
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.contracts.IProductsContracts
import xyz.vellevia.niuxiaoquan.data.request.ProductListParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.ProductListResponse
import xyz.vellevia.niuxiaoquan.presenters.ProductsPresenter
import xyz.vellevia.niuxiaoquan.views.SpacesItemDecoration

class FragmentProductsListBase: BaseFragment(), IProductsContracts.IProductsView {

    private val TAG = FragmentProductsListBase::class.java.simpleName

    private var mRecycleListView: RecyclerView? = null

    private var mPresenter: IProductsContracts.IProductsPresenter? = null

    private var mProductsAdapter: ProductsAdapter? = null

    private var mLayoutEmpty: RelativeLayout? = null
    private var mLayoutLoading: RelativeLayout? = null

    private var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * Page id of the first page; while mNextPageId equals it, a success replaces the list instead
     * of appending.
     */
    private val ORIGINAL_PAGE_ID = "1"

    protected var productCat = IConstants.MAIN_CAT_LADIES_DRESS
    /**
     * Page id sent with the next request; set back to the first page on refresh, on a tap on the
     * empty layout and in onDestroyView, otherwise taken from each successful response.
     */
    private var mNextPageId = ORIGINAL_PAGE_ID


    companion object {
        protected var KEY_PRODUCTS_CAT = "key_products_cat"

        /**
         * The category travels in the arguments bundle so a fragment recreated by the framework
         * still has it; onCreate reads it back.
         */
        fun newInstance(cat: Int): FragmentProductsListBase {
            val fragment = FragmentProductsListBase()
            fragment.setHasOptionsMenu(true)
            val bundle = Bundle()
            bundle.putInt(KEY_PRODUCTS_CAT, cat)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 for a missing key, so only a missing arguments bundle throws; a bundle
        // without the key gives category 0.
        val cat = arguments?.getInt(KEY_PRODUCTS_CAT) ?: throw NullPointerException()
        productCat = cat

        mPresenter = ProductsPresenter(this)
        // The first request goes out here, before onCreateView; if it answers before the views
        // exist, the view fields are still null and the ?. calls skip them.
        getData()
    }

    override fun setPreseter(presenter: IProductsContracts.IProductsPresenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_fg_refresh_list, null)
        initViews(view)
        return view
    }

    override fun initViews(view: View) {
        mLayoutEmpty = view.findViewById(R.id.layout_empty)
        mLayoutLoading = view.findViewById(R.id.layout_loading)
        mProductsAdapter = ProductsAdapter(activity, null)

        val pgb_loading = view.findViewById<ContentLoadingProgressBar>(R.id.pgb_loading)
        val loadingDrawable = pgb_loading.indeterminateDrawable
        // Tints the spinner with the primary colour by multiplying it over the drawable's own
        // colours.
        loadingDrawable.setColorFilter(ContextCompat.getColor(App.getInstance().appContext,
                R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)

        mRecycleListView = view.findViewById(R.id.recyclerview)
        mRecycleListView?.layoutManager = StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL)
        mRecycleListView?.addItemDecoration(SpacesItemDecoration(20))
        mRecycleListView?.adapter = mProductsAdapter

        mRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Refresh resets the page so the result replaces the list; load-more keeps the stored page
        // id so the result is appended.
        mRefreshLayout?.setOnRefreshListener { resetPageId(); getData() }
        mRefreshLayout?.setOnLoadMoreListener { getData() }


        // A tap on the empty layout reloads from page one, matching the "click for reload" text
        // set when a fetch fails.
        mLayoutEmpty?.setOnClickListener { resetPageId(); getData() }
    }

    private fun resetPageId() {
        mNextPageId = ORIGINAL_PAGE_ID
    }

    /**
     * Each request asks for 50 items of one page, with the category number sent as text, e.g.
     * category 3 gives cids "3".
     */
    protected fun getData() {
        val productListParamsInfo = ProductListParamsInfo()
        productListParamsInfo.version = "v1.2.0"
        productListParamsInfo.pageSize = 50
        productListParamsInfo.pageId = mNextPageId
        productListParamsInfo.cids = productCat.toString()
        mPresenter?.getData(productListParamsInfo)
    }

    override fun requestDataStarted() {
        if (!activityAvailable()) return

        DebugUtils.LOG_D("获取商品列表开始！页码 " + mNextPageId, TAG)
    }


    override fun requestDataFailed(msg: String) {
        if (!activityAvailable()) return

        DebugUtils.LOG_D("获取商品列表失败！" + msg, TAG)

        finishRefresh(false)

        if (mLayoutLoading?.visibility == View.VISIBLE) mLayoutLoading?.visibility = View.GONE
        // Only the text changes here; the empty layout's visibility is left as it was.
        mLayoutEmpty?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.fetch_data_failed) + ", " + getString(R.string.click_for_reload)
    }

    override fun requestDataError(msg: String) {
        if (!activityAvailable()) return

        DebugUtils.LOG_D("获取商品列表错误！" + msg, TAG)

        finishRefresh(false)

        if (mLayoutLoading?.visibility == View.VISIBLE) mLayoutLoading?.visibility = View.GONE

        mLayoutEmpty?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.fetch_data_failed) + ", " + getString(R.string.click_for_reload)
    }

    override fun requestDataSuccessful(data: ProductListResponse) {
        if (!activityAvailable()) return

        DebugUtils.LOG_D("获取商品列表成功！", TAG)
        if (data.data == null) {
            // A response without a payload takes the failure path, so the gesture ends
            // unsuccessfully and the page id stays unchanged.
            requestDataFailed(getString(R.string.fetch_data_failed))
            return
        }

        if (mLayoutLoading?.visibility == View.VISIBLE) mLayoutLoading?.visibility = View.GONE
        // The empty-data message replaces any earlier failure prompt before the layout is hidden.
        mLayoutEmpty?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.data_empty)
        mLayoutEmpty?.visibility = View.GONE

        // This must run before mNextPageId is overwritten below, because finishRefresh uses the
        // current page id to choose between ending a refresh and ending a load-more.
        finishRefresh(true)
        if (mNextPageId == ORIGINAL_PAGE_ID) {
            mProductsAdapter?.setData(data.data.list)
        } else {
            mProductsAdapter?.addData(data.data.list)
        }

        // E.g. a request for page "1" whose response carries pageId "2" makes the next load-more
        // ask for "2" and append its items.
        mNextPageId = data.data.pageId
    }

    private fun finishRefresh(isSuccess: Boolean) {
        // The page id still holds the value of the request just answered, so page one ends a
        // refresh and any other page ends a load-more.
        if (mNextPageId == ORIGINAL_PAGE_ID) mRefreshLayout?.finishRefresh(isSuccess)
        else mRefreshLayout?.finishLoadMore(isSuccess)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list goes with the view, so the next load starts again from page 1 and fills a new
        // one; a screen that only stops keeps its page.
        mNextPageId = ORIGINAL_PAGE_ID
    }

    /**
     * The callbacks return early when no activity is attached, so getString and view updates run
     * only while the fragment has a host.
     */
    private fun activityAvailable(): Boolean {
        return activity != null
    }
}
