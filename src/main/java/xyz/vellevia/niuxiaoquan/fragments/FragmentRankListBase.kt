/*
 * Shows a product ranking as a two-column staggered grid with pull-to-refresh, loading it through
 * a presenter that calls back into this view. newInstance puts the rank type in the arguments.
 * onCreate reads it, creates the presenter and starts the first request before any view exists.
 * initViews wires the grid, the loading indicator and the empty layout, and later requests come
 * from a pull or a tap on the empty layout. The presenter's callbacks end the refresh, hide the
 * loading layout, and either fill the adapter or show the failure text.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import xyz.vellevia.niuxiaoquan.App
import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.adapters.ProductsAdapter
import xyz.vellevia.niuxiaoquan.base.BaseFragment
import xyz.vellevia.niuxiaoquan.common.DebugUtils
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.contracts.IRankProductsContracts
import xyz.vellevia.niuxiaoquan.data.request.GetRankingListParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.RankListResponse
import xyz.vellevia.niuxiaoquan.presenters.RankProductsPresenter
import xyz.vellevia.niuxiaoquan.views.SpacesItemDecoration

class FragmentRankListBase : BaseFragment(), IRankProductsContracts.IRankProductsView {

    private val TAG = FragmentRankListBase::class.java.simpleName
    private var mPresenter: IRankProductsContracts.IRankProductsPresenter? = null

    private var mProductsAdapter: ProductsAdapter? = null
    private var mRecycleListView: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null

    protected var productRank = IConstants.RANK_SYNTHESIS

    private var mLayoutEmpty: RelativeLayout? = null
    private var mLayoutLoading: RelativeLayout? = null

    companion object {

        protected val KEY_RANK = "key_rank"

        /**
         * The rank goes into the argument bundle so onCreate can read it back under the same key.
         */
        fun newInstance(rank: Int):FragmentRankListBase {
            val f = FragmentRankListBase()
            f.setHasOptionsMenu(true)
            val bundle = Bundle()
            bundle.putInt(KEY_RANK, rank)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default of RANK_SYNTHESIS; a bundle without KEY_RANK yields 0.
        productRank = arguments!!.getInt(KEY_RANK)
        mPresenter = RankProductsPresenter(this)
        // No view exists yet, so any callback that arrives before initViews skips its view updates
        // through the null-checked view fields.
        getRankingList()
    }

    /**
     * Replaces the presenter built in onCreate, so later requests go to whichever presenter was
     * set last.
     */
    override fun setPreseter(presenter: IRankProductsContracts.IRankProductsPresenter) {
        this.mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_fg_refresh_list, null)
        initViews(view)
        return view
    }

    override fun initViews(view: View) {
        view.let {
            mLayoutEmpty = it.findViewById(R.id.layout_empty)
            mLayoutLoading = it.findViewById(R.id.layout_loading)

            mProductsAdapter = ProductsAdapter(activity, null)

            val bar: ContentLoadingProgressBar = it.findViewById(R.id.pgb_loading)
            bar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(App.getInstance().appContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)

            mRecycleListView = it.findViewById(R.id.recyclerview)
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            mRecycleListView?.layoutManager = layoutManager
            mRecycleListView?.addItemDecoration(SpacesItemDecoration(20))
            mRecycleListView?.adapter = mProductsAdapter

            mRefreshLayout = it.findViewById(R.id.refresh_layout)
            // Marks the list as having no more data, so new requests come only from a
            // pull-to-refresh or a tap on the empty layout.
            mRefreshLayout?.setNoMoreData(true)

            mRefreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout ->
                getRankingList()
            }

            // Tapping the empty or failure view reloads the ranking.
            mLayoutEmpty?.setOnClickListener { getRankingList() }

        }
    }

    /**
     * Each call builds fresh parameters from the current productRank; nothing is sent while
     * mPresenter is null.
     */
    protected fun getRankingList() {
        val info = GetRankingListParamsInfo()
        info.version = "v1.1.2"
        info.rankType = productRank

        mPresenter?.getRankingList(info)
    }

    override fun getRankingListStarted() {
        // Every callback returns early once the fragment has no activity, such as a response that
        // arrives after detach, because getString would fail without a context.
        if (!activityAvailable()) return
        DebugUtils.LOG_D("\u83b7\u53d6\u5546\u54c1\u5217\u8868\u5f00\u59cb", TAG)
    }

    override fun getRankingListFailed(msg: String) {
        if (!activityAvailable()) return
        DebugUtils.LOG_D("\u83b7\u53d6\u5546\u54c1\u5217\u8868\u5931\u8d25\uff01" + msg, TAG)

        // Passing false ends the pull-to-refresh header in its failed state.
        finishRefresh(false)
        if (mLayoutLoading!= null && mLayoutLoading?.visibility == View.VISIBLE) {
            mLayoutLoading?.visibility = View.GONE
        }

        // Only the text changes here; the empty layout keeps whatever visibility it already had,
        // and tapping it reloads.
        mLayoutEmpty?.findViewById<TextView>(R.id.tv_empty)?.text = "${getString(R.string.fetch_data_failed)}, ${getString(R.string.click_for_reload)}"
    }

    /**
     * Handled the same way as getRankingListFailed: the refresh ends as failed, loading is hidden,
     * and the reload text is set.
     */
    override fun getRankingListError(msg: String) {
        if (!activityAvailable()) return
        DebugUtils.LOG_D("\u83b7\u53d6\u5546\u54c1\u5217\u8868\u9519\u8bef\uff01" + msg, TAG)

        finishRefresh(false)
        if (mLayoutLoading!= null && mLayoutLoading?.visibility == View.VISIBLE) {
            mLayoutLoading?.visibility = View.GONE
        }
        mLayoutEmpty?.findViewById<TextView>(R.id.tv_empty)?.text = "${getString(R.string.fetch_data_failed)}, ${getString(R.string.click_for_reload)}"
    }

    override fun getRankingListSuccessful(data: RankListResponse) {
        if (!activityAvailable()) return
        DebugUtils.LOG_D("\u83b7\u53d6\u5546\u54c1\u5217\u8868\u6210\u529f\uff01", TAG)
        // A response without a payload goes down the failure path, which ends the refresh and sets
        // the reload text.
        if (data.data == null) {
            getRankingListFailed("\u83b7\u53d6\u5546\u54c1\u5217\u8868\u5931\u8d25")
            return
        }
        if (mLayoutLoading!= null && mLayoutLoading?.visibility == View.VISIBLE) {
            mLayoutLoading?.visibility = View.GONE
        }
        // Resets any failure text left by an earlier attempt, so the layout reads as empty rather
        // than failed the next time it shows.
        mLayoutEmpty?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.data_empty)
        mLayoutEmpty?.visibility = View.GONE
        finishRefresh(true)
        mProductsAdapter?.setData(data.data)
    }

    /**
     * Passes the outcome to the refresh layout, which stops its animation.
     */
    private fun finishRefresh(isSuccess: Boolean) {
        mRefreshLayout?.finishRefresh(isSuccess)
    }

    private fun activityAvailable(): Boolean {
        return activity != null
    }

}
