/*
 * Supplies a ViewPager with pages held in a list of TabViewItem. Each position's title and
 * fragment come from the item at that index, and the page count is the list size. It also acts as
 * a ViewPager.OnPageChangeListener whose callbacks do nothing.
 */
package com.evradex.business.engine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evradex.business.engine.model.TabViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器
 */
public class MyProjectPageAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{
    private List<TabViewItem> mData = new ArrayList<>();

    public MyProjectPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getTitle();
    }

    /**
     * Appends to the current pages instead of replacing them, and does not notify the pager.
     * Passing the same two-item list twice therefore gives four pages.
     */
    public void setData(List<TabViewItem> list) {
        mData.addAll(list);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mData.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * state滑动中的状态有3种，
     * 1的时候表示开始滑动，
     * 2结束，
     * 0什么都没做，
     * 就是停在那
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
