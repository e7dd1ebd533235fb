package com.evradex.business.common.util;

import com.evradex.business.common.base.BaseFragment2;

/**
 * One tab of a fragment pager: its title and its fragment. The fragment is a BaseFragment2 so a
 * screen can pass its search text to the page shown.
 */
public class PageInfo {

    public String title;
    public BaseFragment2 fragment;

    public PageInfo(String title, BaseFragment2 fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
