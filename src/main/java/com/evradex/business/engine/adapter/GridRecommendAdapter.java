package com.evradex.business.engine.adapter;

import android.content.Context;

import java.util.List;

/**
 * The photo grid inside a post row: an OppoAdapter given its context and photo URLs at
 * construction.
 */
public class GridRecommendAdapter extends OppoAdapter {

    public GridRecommendAdapter(Context context, List<String> photoalbums) {
        setContext(context);
        setData(photoalbums);
    }
}
