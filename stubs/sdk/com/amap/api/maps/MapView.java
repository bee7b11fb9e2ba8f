// Stand-in for the AMap SDK's MapView. There is no map renderer or tile data here: this is a
// plain FrameLayout that owns one AMap, draws what the map keeps (circles, markers, the device
// dot) on a blank background with a Web-Mercator projection of the camera, turns a drag into a
// camera move and a tap into a marker click or a map click, and hosts the shown info window.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "com.amap.api.maps.MapView.lat";
    private static final String KEY_LNG = "com.amap.api.maps.MapView.lng";
    private static final String KEY_ZOOM = "com.amap.api.maps.MapView.zoom";

    private AMap map;
    private View infoWindowView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext(), this);
        }
        return map;
    }

    // ---- lifecycle, forwarded by the activity or fragment ----

    /** Restores the camera saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            CameraPosition c = getMap().getCameraPosition();
            getMap().setCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble(KEY_LAT),
                    savedInstanceState.getDouble(KEY_LNG)), savedInstanceState.getFloat(KEY_ZOOM), c.tilt, c.bearing));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && map != null) {
            CameraPosition c = map.getCameraPosition();
            outState.putDouble(KEY_LAT, c.target.latitude);
            outState.putDouble(KEY_LNG, c.target.longitude);
            outState.putFloat(KEY_ZOOM, c.zoom);
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty in this stub, whereas the AMap SDK's MapView pauses map drawing here.
     */
    public void onPause() {
    }

    public void onLowMemory() {
    }

    /** Stops the my-location layer's position updates and takes down any info window. */
    public void onDestroy() {
        if (map != null) {
            map.stopMyLocation();
        }
        showInfoWindowView(null);
    }

    // ---- info window ----

    void showInfoWindowView(View view) {
        if (infoWindowView != null) {
            removeView(infoWindowView);
            infoWindowView = null;
        }
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindowView = view;
        // The window sits at the top centre of the view rather than above the marker, unlike the
        // AMap SDK, which anchors it to the marker.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    // ---- projection (Web Mercator, 256-dp tiles) ----

    private double worldSize() {
        return 256.0 * getResources().getDisplayMetrics().density * Math.pow(2, getMap().getCameraPosition().zoom);
    }

    private double[] toWorld(LatLng p) {
        double w = worldSize();
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        double x = (p.longitude + 180.0) / 360.0 * w;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * w;
        return new double[]{x, y};
    }

    private LatLng fromWorld(double x, double y) {
        double w = worldSize();
        double lng = x / w * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / w;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    private PointF toScreen(LatLng p) {
        double[] centre = toWorld(getMap().getCameraPosition().target);
        double[] point = toWorld(p);
        return new PointF((float) (getWidth() / 2.0 + point[0] - centre[0]), (float) (getHeight() / 2.0 + point[1] - centre[1]));
    }

    private LatLng fromScreen(float sx, float sy) {
        double[] centre = toWorld(getMap().getCameraPosition().target);
        return fromWorld(centre[0] + sx - getWidth() / 2.0, centre[1] + sy - getHeight() / 2.0);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AMap m = getMap();
        float density = getResources().getDisplayMetrics().density;
        // A plain fill with no map tiles, unlike the AMap SDK, which draws the base map under the
        // camera.
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xEE));
        for (Circle circle : m.circles()) {
            if (circle.getCenter() == null) continue;
            PointF c = toScreen(circle.getCenter());
            double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(circle.getCenter().latitude))
                    / Math.pow(2, m.getCameraPosition().zoom) / density;
            float r = (float) (circle.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : m.markers()) {
            if (marker.getPosition() == null) continue;
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = bitmapOf(marker.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
        }
        Location me = m.getMyLocation();
        if (me != null) {
            PointF p = toScreen(new LatLng(me.getLatitude(), me.getLongitude()));
            Bitmap icon = bitmapOf(m.myLocationStyle().getMyLocationIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
            } else {
                paint.setColor(Color.BLUE);
                canvas.drawCircle(p.x, p.y, 5 * density, paint);
            }
        }
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        if (descriptor.getBitmap() == null && descriptor.getResourceId() != 0) {
            return BitmapFactory.decodeResource(getResources(), descriptor.getResourceId());
        }
        return descriptor.getBitmap();
    }

    // ---- touch: drag moves the camera, tap clicks a marker or the map ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap m = getMap();
        // Only one-finger drags and taps are handled; a two-finger gesture is read as a drag of
        // the first finger, so pinch zoom and rotation, which the AMap SDK's MapView supports, do
        // not work in this stub.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    CameraPosition c = m.getCameraPosition();
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    m.setCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing));
                    m.reportCameraMoving();
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    m.reportCameraChangeWhenDone();
                } else {
                    performClick();
                    Marker hit = markerAt(event.getX(), event.getY());
                    if (hit != null) {
                        m.clickMarker(hit);
                    } else {
                        m.clickMap(fromScreen(event.getX(), event.getY()));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    m.reportCameraChangeWhenDone();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The top marker (highest z-index, then last added) whose image covers the point. */
    private Marker markerAt(float x, float y) {
        float slop = 24 * getResources().getDisplayMetrics().density;
        Marker best = null;
        List<Marker> markers = new ArrayList<>(getMap().markers());
        for (Marker marker : markers) {
            if (marker.getPosition() == null) continue;
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = bitmapOf(marker.getIcon());
            float halfWidth = icon != null ? Math.max(slop, icon.getWidth() / 2f) : slop;
            float height = icon != null ? Math.max(slop, icon.getHeight()) : slop;
            boolean hit = Math.abs(x - p.x) <= halfWidth && y <= p.y + slop / 2 && y >= p.y - height;
            if (hit && (best == null || marker.getZIndex() >= best.getZIndex())) {
                best = marker;
            }
        }
        return best;
    }
}
