/*
 * Stand-in for the AMap 3D map SDK's CameraPosition (com.amap.api:3dmap is not served): where the
 * camera looks and how far it is zoomed.
 */
package com.amap.api.maps.model;

/**
 * Only target and zoom are kept, whereas AMap's CameraPosition also has tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
