/*
 * Small static helpers that turn the brand map into lists and check network connectivity.
 */
package com.syvotix.app.fashion.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Utils {

    private Utils() /* non-instantiatable */ {

    }

    /**
     * Copies names in the map's iteration order, so with BrandManager's map the list is in name
     * order and index i matches key i.
     */
    public static List<String> prepareBrandListName(Map<Integer, Brand> brandMap) {
        List<String> stringList = new ArrayList<>(brandMap.size());
        for (Brand brand : brandMap.values()) {
            stringList.add(brand.getName());
        }
        return stringList;
    }

    public static List<Brand> prepareBrandList(Map<Integer, Brand> brandMap) {
        List<Brand> brandList = new ArrayList<>(brandMap.size());
        for (Brand brand : brandMap.values()) {
            brandList.add(brand);
        }
        return brandList;
    }

    public static boolean isNetworkEnable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network this is null, which is reported as offline rather than
        // failing.
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
