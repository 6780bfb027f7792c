/*
 * Stand-in for the AMap 3D map SDK's AMap controller (com.amap.api:3dmap is not served; the map is a
 * native renderer, not rebuilt here): camera moves are taken and nothing is drawn.
 */
package com.amap.api.maps;

public class AMap {
    public void moveCamera(CameraUpdate update) {
    }
}
