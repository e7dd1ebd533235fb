/*
 * Stand-in for citypicker's CityListLoader (com.lljjcoder.style.citylist.utils.CityListLoader,
 * library not served). Own code: reads the app's own region tree (assets/region.json, the file
 * the app's region pickers read: [{"title": province, "city": [{"title": city, "area": [...]}]}])
 * and keeps the province and city names in memory.
 */
package com.lljjcoder.style.citylist.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A lazily made singleton whose two load methods walk one cached parse of the region asset and
 * each replace the province or city name list with an unmodifiable copy, skipping entries whose
 * title is missing or empty.
 */
public class CityListLoader {
    private static final String TAG = "CityListLoader";
    private static final String REGION_FILE = "region.json";
    private static volatile CityListLoader instance;

    private JSONArray regions;
    private List<String> provinces = Collections.emptyList();
    private List<String> cities = Collections.emptyList();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        if (instance == null) {
            synchronized (CityListLoader.class) {
                if (instance == null) {
                    instance = new CityListLoader();
                }
            }
        }
        return instance;
    }

    /** Loads every city name of every province. */
    public synchronized void loadCityData(Context context) {
        JSONArray array = readRegions(context);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject province = array.optJSONObject(i);
            JSONArray cityArray = province != null ? province.optJSONArray("city") : null;
            if (cityArray == null) {
                continue;
            }
            for (int j = 0; j < cityArray.length(); j++) {
                JSONObject city = cityArray.optJSONObject(j);
                if (city != null && city.optString("title", "").length() > 0) {
                    list.add(city.optString("title"));
                }
            }
        }
        cities = Collections.unmodifiableList(list);
    }

    /** Loads the province names. */
    public synchronized void loadProData(Context context) {
        JSONArray array = readRegions(context);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject province = array.optJSONObject(i);
            if (province != null && province.optString("title", "").length() > 0) {
                list.add(province.optString("title"));
            }
        }
        provinces = Collections.unmodifiableList(list);
    }

    /** The parsed region file, read once; an absent or broken file gives an empty tree. */
    private JSONArray readRegions(Context context) {
        if (regions != null) {
            return regions;
        }
        try (InputStream in = context.getAssets().open(REGION_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            regions = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8).trim());
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cannot read " + REGION_FILE + ": " + e);
            regions = new JSONArray();
        }
        return regions;
    }
}
