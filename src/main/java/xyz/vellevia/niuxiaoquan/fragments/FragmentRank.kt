/*
 * Hosts a tabbed pager of rank lists, with one tab and one FragmentRankListBase for each entry in
 * map2RankName. initViews first installs the toolbar as the activity's action bar. It then builds
 * tabs and child fragments in the same loop, so index i of each refers to the same rank type. The
 * fragments go to a RankPagerAdapter on the child fragment manager, and the tab layout is then
 * linked to the pager.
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
import xyz.vellevia.niuxiaoquan.adapters.RankPagerAdapter
import xyz.vellevia.niuxiaoquan.base.BaseFragment
import xyz.vellevia.niuxiaoquan.common.IConstants

class FragmentRank: BaseFragment() {

    private var tab_layout: TabLayout? = null
    private var viewpager: ViewPager? = null

    private val mFragments = ArrayList<FragmentRankListBase>()

    private var mPagerAdapter: RankPagerAdapter? = null


    companion object {
        fun newInstance(): BaseFragment {
            val fragment = FragmentRank()
            fragment.setHasOptionsMenu(true)
            return fragment
        }

        /**
         * Maps rank type to display name; SparseArray keeps its keys sorted, so tab order follows
         * the numeric order of the rank constants, not the order of the append calls.
         */
        val map2RankName = SparseArray<String>()

        /**
         * Runs on first use of the companion and reads the strings through App's context, so the
         * application instance must exist by then; the names keep the language in effect at that
         * moment.
         */
        init {
            map2RankName.append(IConstants.RANK_SYNTHESIS, App.getInstance().appContext.getString(R.string.rank_synthesis))
            map2RankName.append(IConstants.RANK_REAL_TIME, App.getInstance().appContext.getString(R.string.rank_real_time))
            map2RankName.append(IConstants.RANK_ALL_DAY, App.getInstance().appContext.getString(R.string.rank_all_day))
            map2RankName.append(IConstants.RANK_HOT, App.getInstance().appContext.getString(R.string.rank_hot))
            map2RankName.append(IConstants.RANK_RETURN, App.getInstance().appContext.getString(R.string.rank_return))
        }
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initTabsAndFragments() {
        // Both lists are cleared first so that recreating the view does not duplicate tabs or
        // fragments, and indexes stay aligned.
        tab_layout?.removeAllTabs()
        mFragments.clear()
        for (i in 0 until map2RankName.size()) {
            val key = map2RankName.keyAt(i)
            tab_layout?.addTab(tab_layout!!.newTab().setText(map2RankName.get(key)))
            // Each child gets its rank key and lists that rank.
            mFragments.add(FragmentRankListBase.newInstance(key))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_fg_tab_viewpager, container, false)
        initViews(view)
        return view
    }


    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar3)
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setTitle(activity?.getString(R.string.app_name))
        }
        tab_layout = view.findViewById(R.id.tab_layout)
        viewpager = view.findViewById(R.id.viewpager)

        initTabsAndFragments()
        // childFragmentManager makes this fragment the owner of the page fragments.
        mPagerAdapter = RankPagerAdapter(childFragmentManager, mFragments)
        viewpager?.adapter = mPagerAdapter
        tab_layout?.setupWithViewPager(viewpager)
    }


    private fun dealTabWidth() {

    }

}
