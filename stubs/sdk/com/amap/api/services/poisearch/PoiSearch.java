// Stand-in for the AMap search SDK's PoiSearch. There is no map search service here: keyword,
// category, city and bound searches are answered from PlaceTable, one page at a time, posted to
// the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: keyword, "|"-joined categories and a city (code or name; empty means all). */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages are counted from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    /** A circle around a centre, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here, unlike the AMap SDK, which needs it to reach its search
     * service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final int pageSize = Math.max(1, q.getPageSize());
        final int pageNum = Math.max(1, q.getPageNum());
        // Unlike the SDK, which queries the network off the main thread, the table search runs
        // inside this main-thread task, and the result code is always success: there are no error
        // codes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<PlaceTable.Place> found = PlaceTable.search(q.getQueryString(), q.getCategory(), q.getCity(),
                        b == null ? null : b.getCenter(), b == null ? 0 : b.getRange());
                ArrayList<PoiItem> page = new ArrayList<>();
                for (int i = (pageNum - 1) * pageSize; i < found.size() && i < pageNum * pageSize; i++) {
                    page.add(found.get(i).toPoiItem());
                }
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(q, page), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
