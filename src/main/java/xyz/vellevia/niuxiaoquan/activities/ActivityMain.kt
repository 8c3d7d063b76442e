/*
 * Hosts three fragment pages in a ViewPager and keeps them in step with a bottom navigation bar.
 * onCreate must build the fragment list and the page-to-nav map before initViews, because the
 * adapter takes the list and the page listener reads the map. Swiping to a page checks the
 * matching nav item, and tapping a nav item sets the pager's current page, so each side drives the
 * other through the index constants.
 */
package xyz.vellevia.niuxiaoquan.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlinx.android.synthetic.main.layout_ac_main.*

import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.adapters.MainViewPagerAdapter
import xyz.vellevia.niuxiaoquan.base.BaseActivity
import xyz.vellevia.niuxiaoquan.base.BaseFragment
import xyz.vellevia.niuxiaoquan.fragments.FragmentProducts
import xyz.vellevia.niuxiaoquan.fragments.FragmentRank
import xyz.vellevia.niuxiaoquan.fragments.FragmentSearch

class ActivityMain : BaseActivity() {
    val NAV_PRODUCTS_INDEX = 0
    val PAGE_PRODUCTS_INDEX = 0

    private var mPageAdapter: MainViewPagerAdapter? = null
    private var mPagerFragmentList = mutableListOf<BaseFragment>()

    // maps a pager page index to the matching bottom navigation item index
    private var page2NavMap = hashMapOf<Int, Int>()

    val PAGE_RANKING_INDEX = 1
    val PAGE_SEARCH_INDEX = 2

    val NAV_RANKING_INDEX = 1
    val NAV_SEARCH_INDEX = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_ac_main)

        initFragments()
        initPage2NavMap()
        initViews()
    }

    /**
     * clear() stops a repeated call from appending a second set of fragments. The order of the
     * adds fixes the page indices: products 0, ranking 1, search 2. These must match the PAGE_*
     * constants used by the nav listener.
     */
    fun initFragments() {
        mPagerFragmentList.apply {
            clear()
            add(FragmentProducts.newInstance())
            add(FragmentRank.newInstance())
            add(FragmentSearch.newInstance())
        }
    }

    /**
     * Every page index maps to the equal nav index here (0→0, 1→1, 2→2). The map still lets the
     * two orders differ without touching the listeners.
     */
    fun initPage2NavMap() {
        page2NavMap.apply {
            this[PAGE_PRODUCTS_INDEX] = NAV_PRODUCTS_INDEX
            this[PAGE_RANKING_INDEX] = NAV_RANKING_INDEX
            this[PAGE_SEARCH_INDEX] = NAV_SEARCH_INDEX
        }
    }

    /**
     * Reverse lookup that returns the first page key whose nav index equals value. When no entry
     * matches, the input comes back unchanged: getKeyByValue(1) gives 1 through the map, and
     * getKeyByValue(5) gives 5 by the fallback.
     */
    fun getKeyByValue(value: Int): Int {
        page2NavMap.forEach {
            if (it.value == value) {
                return it.key
            }
        }

        return value
    }

    override fun initViews() {
        super.initViews()

        mPageAdapter = MainViewPagerAdapter(supportFragmentManager, mPagerFragmentList)

        viewpage.adapter = mPageAdapter
        viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Runs after both swipes and programmatic page changes. With the current map,
                // selecting page 2 checks menu item 2.
                bottom_nav.menu.getItem(page2NavMap[position]!!).isChecked = true
            }
        })

        bottom_nav.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Only these three ids move the pager. Any other item leaves the current page as
                // it is.
                when (item.itemId) {
                    R.id.action_products -> {
                        viewpage.currentItem = PAGE_PRODUCTS_INDEX
                    }

                    R.id.action_ranking -> {
                        viewpage.currentItem = PAGE_RANKING_INDEX
                    }

                    R.id.action_search -> {
                        viewpage.currentItem = PAGE_SEARCH_INDEX
                    }

                    else -> {

                    }
                }

                // Returning true for every item, unmatched ones included, makes the bar show the
                // tapped item as selected.
                return true
            }
        })
    }

    companion object {
        /**
         * The intent carries no extras and no options bundle.
         */
        fun startActivity(context: Context) {
            ActivityCompat.startActivity(
                context,
                Intent(context, ActivityMain::class.java),
                null
            )
        }
    }
}
