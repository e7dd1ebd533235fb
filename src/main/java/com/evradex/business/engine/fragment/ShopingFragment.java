package com.evradex.business.engine.fragment;

/**
 * Mall tab ("商城") of MainActivity. Its body is FollowFragment: a fixed "全部" tab followed by one
 * tab per goods sub-category, and the category popup that opens ShopFLActivity.
 */
public class ShopingFragment extends FollowFragment {

    public static ShopingFragment newInstance() {
        ShopingFragment fragment = new ShopingFragment();
        return fragment;
    }
}
