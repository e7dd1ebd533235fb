package com.evradex.business.engine.model;

import com.evradex.business.common.base.BaseFragment2;
import com.evradex.business.common.util.PageInfo;

/**
 * A page of MyProjectPageAdapter: the PageInfo pair of tab title and fragment, read through
 * getters.
 */
public class TabViewItem extends PageInfo {

    public TabViewItem(String title, BaseFragment2 fragment) {
        super(title, fragment);
    }

    public CharSequence getTitle() {
        return title;
    }

    public BaseFragment2 getFragment() {
        return fragment;
    }
}
