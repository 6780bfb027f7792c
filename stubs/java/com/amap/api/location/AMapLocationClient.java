// Stand-in for AMap's location client (not served here). AMap's servers (network positioning and
// the city of a point) can't be reached, so the fix comes from Android's LocationManager, with no
// city; without a location permission or a fix it answers with the SDK's error codes.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, so startLocation answers once even with setOnceLocation(false),
     * whereas AMap's client keeps locating at the option's interval unless it is set to locate
     * once.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    /** Answers once, on the main thread. */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            AMapLocation result = locate();
            if (result.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lastKnown = result;
            }
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new AMapLocation(location);
                }
            }
        }
        return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
