// Stand-in for the AMap SDK's Marker: a point kept on the map with its image, texts and a
// caller's object. The map that owns it shows its info window through the map's adapter.
package com.amap.api.maps.model;

public final class Marker {

    /** What a marker needs from the map that holds it. */
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private final String snippet;
    private final float zIndex;
    private Object object;
    private boolean removed;

    /** Copies the options, so one MarkerOptions can be reused for the next marker. */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        if (!removed) {
            owner.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return !removed && owner.isInfoWindowShown(this);
    }

    /** Takes the marker off its map. Calling it again does nothing. */
    public void remove() {
        if (!removed) {
            owner.hideInfoWindow(this);
            removed = true;
            owner.removeMarker(this);
        }
    }

    public void destroy() {
        remove();
        object = null;
    }
}
