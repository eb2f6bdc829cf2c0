/*
 * Lets the user type a place name, runs an AMap POI search for it and hands the chosen result back
 * to the calling screen. initViews adds the search header and takes the last known location, or
 * asks once for a fresh one, so searches can be limited to its city code. Each edit goes through
 * doSearch, which sends at most one search per 300 of CommUtil.getCurrNetTime() and queues the
 * rest through searchLater. Results are converted by convertPoi into the list's mDatas, and
 * clicking an ItemHolder row returns that Poi under the "poi" extra and closes the screen.
 */
package com.zennoria.repairhui.ui.map;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.wallet.core.utils.JsonUtils;
import com.socks.library.KLog;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.HeaderPoiSearchBinding;
import com.zennoria.repairhui.databinding.ItemPoiSearchBinding;
import com.zennoria.repairhui.model.Poi;
import com.zennoria.repairhui.util.SyncLocationManager;

import java.util.ArrayList;
import java.util.List;

import jerry.framework.core.BaseListActivity;
import jerry.framework.util.CommUtil;
import jerry.framework.widget.pull.BaseViewHolder;

public class PoiSearchActivity extends BaseListActivity<Poi> {

    /**
     * Holds etSearch and pbLoading; addHeader sets it, so it must run before any doSearch call.
     */
    private HeaderPoiSearchBinding headerPoiSearchBinding;
    /**
     * Time of the last sent search; starting at 0 lets the first search through at once.
     */
    private long lastSearchTime;
    /** The search of an edit made too soon after the last search started. */
    private final Runnable searchLater = this::doSearch;
    /**
     * Source of the search city code; it stays null until the once-location callback succeeds, or
     * for good if that request fails.
     */
    private AMapLocation location;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("地址搜索");
        addHeader();
        // Pull-to-refresh is off because only typing drives the list; setEmpty(true) shows the
        // empty text until the first results arrive.
        mRefreshRecycler.setPullRefreshEnabled(false);
        setEmptyText("暂无地址");
        setEmpty(true);
        location = SyncLocationManager.getInstance().getLastLocation();
        // A location that arrives later only affects searches sent after it comes in.
        if (location == null) {
            SyncLocationManager.getInstance().requestOnceLocation(new SyncLocationManager
                    .OnceLocationListener() {
                @Override
                public void onSuccess(AMapLocation location) {
                    PoiSearchActivity.this.location = location;
                }

                @Override
                public void onFail(int errorCode) {

                }
            });
        }
    }

    /**
     * Puts the header into ll_top and makes that area visible; every text change then runs
     * doSearch, so each keystroke may start or schedule a search.
     */
    private void addHeader() {
        headerPoiSearchBinding = HeaderPoiSearchBinding.inflate(getLayoutInflater());
        LinearLayout llTop = (LinearLayout) findViewById(R.id.ll_top);
        llTop.addView(headerPoiSearchBinding.getRoot());
        llTop.setVisibility(View.VISIBLE);
        headerPoiSearchBinding.etSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                doSearch();
            }
        });
    }

    private void doSearch() {
        headerPoiSearchBinding.pbLoading.setVisibility(View.VISIBLE);
        // Removing the pending search before any repost keeps at most one delayed search queued.
        headerPoiSearchBinding.etSearch.removeCallbacks(searchLater);
        String key = headerPoiSearchBinding.etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // A search starts only if at least 300 has passed on CommUtil.getCurrNetTime() since
            // the last started search; an edit inside that window is searched 300 later.
            if (CommUtil.getCurrNetTime() - lastSearchTime >= 300) {
                // With no location the city code is empty, so the query is not tied to a city.
                String cityCode = "";
                if (location != null) {
                    cityCode = location.getCityCode();
                }
                PoiSearch.Query query = new PoiSearch.Query(key, "", cityCode);
                PoiSearch poiSearch = new PoiSearch(this, query);
                KLog.d("key:" + key + "," + cityCode);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int rCode) {
                        // The spinner is hidden on every callback, but a failed search leaves the
                        // previous list on screen.
                        headerPoiSearchBinding.pbLoading.setVisibility(View.GONE);
                        // 1000 is AMap's success code; a failed search has no result.
                        if (rCode != 1000 || poiResult == null) {
                            return;
                        }
                        KLog.d(JsonUtils.toJson(poiResult));
                        // resetData replaces the whole list; the empty state is then judged from
                        // the raw result list, which convertPoi maps one to one.
                        resetData(convertPoi(poiResult.getPois()));
                        setEmpty(poiResult.getPois() == null || poiResult.getPois().size() <= 0);
                    }
                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                    }
                });
                poiSearch.searchPOIAsyn();
                // The time is stamped when the request is sent, not when its result comes back.
                lastSearchTime = CommUtil.getCurrNetTime();
            } else {
                // Example: a search sent at 0 and an edit at 100 give an elapsed time of 100,
                // under 300, so searchLater is posted 300 ms later by the view's handler; each
                // further edit cancels and reposts it, and when it runs doSearch checks the
                // elapsed time again. The spinner stays visible while waiting.
                headerPoiSearchBinding.etSearch.postDelayed(searchLater, 300);
            }
        } else {
            // An empty or blank key clears the list instead of searching.
            headerPoiSearchBinding.pbLoading.setVisibility(View.GONE);
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns an empty list for null input; title becomes the address, snippet the extra line and
     * the ad name the district.
     */
    private List<Poi> convertPoi(List<PoiItem> items) {
        List<Poi> pois = new ArrayList<>();
        if (items == null) {
            return pois;
        }
        for (PoiItem poiItem : items) {
            Poi poi = new Poi();
            poi.setLatitude(poiItem.getLatLonPoint().getLatitude());
            poi.setLongitude(poiItem.getLatLonPoint().getLongitude());
            poi.setAddress(poiItem.getTitle());
            poi.setAddressExtra(poiItem.getSnippet());
            poi.setProvince(poiItem.getProvinceName());
            poi.setCity(poiItem.getCityName());
            poi.setDistrict(poiItem.getAdName());
            pois.add(poi);
        }
        return pois;
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemPoiSearchBinding.inflate(getLayoutInflater(), parent, false));
    }

    /**
     * Rows read mDatas by position, so they show whatever the last resetData or clear left there.
     */
    class ItemHolder extends BaseViewHolder<ItemPoiSearchBinding>{

        public ItemHolder(ItemPoiSearchBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void bind(int position) {
            Poi poi = mDatas.get(position);
            mItemBinding.tvAddress.setText(poi.getAddress());
            mItemBinding.tvAddressExtra.setText(poi.getAddressExtra());
        }

        @Override
        public void onItemClick(int position) {
            // The caller receives the Poi with RESULT_OK under the key "poi".
            Poi poi = mDatas.get(position);
            Intent intent = new Intent();
            intent.putExtra("poi", poi);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
