// Stand-in for AMap's search SDK (com.amap.api:search, which needs AMap's server): a keyword
// search over the POI data file (PoiData) in the query's city (a city code or name; empty means
// every city), run off the main thread; the result comes back on the main thread with AMap's
// success code 1000. The category is not in the data file and is not matched.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResult result = new PoiResult(PoiData.search(query.getQueryString(), query.getCity()));
            handler.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            });
        }).start();
    }
}
