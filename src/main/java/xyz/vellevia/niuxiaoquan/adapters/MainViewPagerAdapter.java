/*
 * Pages through a list of fragments that the caller supplies, using a FragmentStatePagerAdapter;
 * the count and items come straight from that list, and a null list gives zero pages.
 */
package xyz.vellevia.niuxiaoquan.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import xyz.vellevia.niuxiaoquan.base.BaseFragment;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragmentList;


    public MainViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        // With this behavior only the visible page reaches the resumed state; the others stop at
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

}
