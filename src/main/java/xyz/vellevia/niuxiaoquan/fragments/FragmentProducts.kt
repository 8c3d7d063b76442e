/*
 * Shows product categories as tabs over a pager, with one FragmentProductsListBase page per
 * category. Categories come from the companion table map2CatName, which is built once on first
 * use. initViews sets the toolbar as the action bar, then initTabsAndFragments fills the tabs and
 * pages in key order. Only after that is the adapter created over mFragments and linked to the
 * tabs.
 */
package xyz.vellevia.niuxiaoquan.fragments

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import xyz.vellevia.niuxiaoquan.App
import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.adapters.ProductsPagerAdapter
import xyz.vellevia.niuxiaoquan.base.BaseFragment
import xyz.vellevia.niuxiaoquan.common.IConstants

/**
 * 商品列表
 */
class FragmentProducts : BaseFragment() {

    private var tab_layout: TabLayout? = null
    private var viewpager: ViewPager? = null
    private var mPagerAdapter: ProductsPagerAdapter? = null
    /**
     * Index i holds the page for map2CatName.keyAt(i), and this list is handed to the pager
     * adapter.
     */
    private val mFragments: ArrayList<FragmentProductsListBase> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initTabsAndFragments() {
        // Clearing first keeps a repeated call, such as when onCreateView runs again, from
        // duplicating tabs or pages.
        tab_layout?.removeAllTabs()

        mFragments.clear()

        // SparseArray keeps its keys sorted, so tabs follow ascending category ids: appending keys
        // 5 then 2 gives keyAt(0) == 2.
        val catsSize = map2CatName.size()

        for (i in 0 until catsSize) {
            val cid = map2CatName.keyAt(i)
            tab_layout?.let {
                val newTab = it.newTab()
                newTab.text = map2CatName[cid]
                it.addTab(newTab)
            }

            mFragments.add(FragmentProductsListBase.newInstance(cid))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.layout_fg_tab_viewpager, container, false)
        initViews(root)
        return root
    }

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar3)
        // The cast assumes the host is an AppCompatActivity and throws ClassCastException
        // otherwise.
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.title = activity?.getString(R.string.app_name)
        }

        tab_layout = view.findViewById(R.id.tab_layout)
        viewpager = view.findViewById(R.id.viewpager)

        initTabsAndFragments()

        // childFragmentManager makes the page fragments children of this fragment, tied to its
        // lifecycle.
        mPagerAdapter = ProductsPagerAdapter(childFragmentManager, mFragments)
        viewpager?.adapter = mPagerAdapter
        // Links tab selection and page swipes both ways, and the tab strip is rebuilt from the
        // adapter's page titles.
        tab_layout?.setupWithViewPager(viewpager)
    }

    private fun dealTabWidth() {

    }

    companion object {
        /**
         * Built once when the companion is first touched, using the application context, so App
         * must be initialized by then and the labels keep the locale of that moment. A repeated
         * key would overwrite its earlier label.
         */
        val map2CatName = SparseArray<String>().apply {
            append(IConstants.MAIN_CAT_LADIES_DRESS, App.getInstance().appContext.getString(R.string.ladies_dress))
            append(IConstants.MAIN_CAT_INFANT, App.getInstance().appContext.getString(R.string.infant))
            append(IConstants.MAIN_CAT_BEAUTY_MAKEUP, App.getInstance().appContext.getString(R.string.beauty_makeup))
            append(IConstants.MAIN_CAT_HOUSE_HOLD, App.getInstance().appContext.getString(R.string.house_hold))
            append(IConstants.MAIN_CAT_SHOES, App.getInstance().appContext.getString(R.string.shoes))
            append(IConstants.MAIN_CAT_FOODS, App.getInstance().appContext.getString(R.string.foods))
            append(IConstants.MAIN_CAT_VEHICLE_PRODUCTS, App.getInstance().appContext.getString(R.string.vehicle_products))
            append(IConstants.MAIN_CAT_DIGITAL_APPLIANCE, App.getInstance().appContext.getString(R.string.digital_appliance))
            append(IConstants.MAIN_CAT_MEN_WEAR, App.getInstance().appContext.getString(R.string.men_wear))
            append(IConstants.MAIN_CAT_UNDERWEAR, App.getInstance().appContext.getString(R.string.underwear))
            append(IConstants.MAIN_CAT_BAGS_SUITCASES, App.getInstance().appContext.getString(R.string.bags_suitcases))
            append(IConstants.MAIN_CAT_ACCESSORY, App.getInstance().appContext.getString(R.string.accessory))
            append(IConstants.MAIN_CAT_OUTDOOR_SPORTS, App.getInstance().appContext.getString(R.string.outdoor_sports))
            append(IConstants.MAIN_CAT_HOME_TEXTTILE, App.getInstance().appContext.getString(R.string.home_texttile))
        }

        fun newInstance(): BaseFragment {
            val fg = FragmentProducts().apply {
                setHasOptionsMenu(true)
            }
            return fg
        }
    }
}
