/*
 * Pager adapter for product category pages: it serves the caller's FragmentProductsListBase list
 * and titles each tab from the category-name map in FragmentProducts.
 */
package xyz.vellevia.niuxiaoquan.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import xyz.vellevia.niuxiaoquan.fragments.FragmentProducts;
import xyz.vellevia.niuxiaoquan.fragments.FragmentProductsListBase;

public class ProductsPagerAdapter extends FragmentStatePagerAdapter {
    private List<FragmentProductsListBase> mFragmentList;

    public ProductsPagerAdapter(FragmentManager fm, List<FragmentProductsListBase> fragmentList) {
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the map value under the key found by index, so position i gets the name
        // under the i-th key; the fragment list must be in the same order as that map's keys.
        return FragmentProducts.Companion.getMap2CatName().get(FragmentProducts.Companion.getMap2CatName().keyAt(position));
    }
}
