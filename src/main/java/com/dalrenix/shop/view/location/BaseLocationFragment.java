/*
 * Base fragment that gets one device location and passes it to doneLocationChanged for subclasses
 * to override, with a province when reverse geocoding works. startLocation first uses the newest
 * last-known fix from enabled providers. Only if there is none does it register for live updates
 * from the first enabled provider, and the first update removes them. Results are geocoded on a
 * background thread and delivered on baseViewHandler while the fragment is still added. isLocating
 * blocks a second live request while one is pending, and onDestroy removes any that remains.
 */
package com.dalrenix.shop.view.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;

import java.util.List;
import java.util.Locale;

/**
 * 带定位的Fragment：initLocation() 后 startLocation() 取一次位置(含省份)，结果回调 doneLocationChanged
 */
public class BaseLocationFragment extends AppBaseFragment {

    private LocationManager locationManager;
    /**
     * True from requestLocationUpdates until stopLocation; checked so updates are not registered
     * twice.
     */
    private boolean isLocating = false;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Removes updates before handling, so later fixes from the same request are not
            // processed.
            stopLocation();
            resolveLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** 子类给出自己的布局 */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_layout;
    }

    @Override
    public void setupView(View view) {
    }

    /** 初始化定位 */
    public void initLocation() {
        if (getActivity() != null) {
            // Taken from the application context; with no activity attached the field stays null
            // and startLocation returns without a callback.
            locationManager = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /** 开始定位(单次) */
    public void startLocation() {
        if (locationManager == null) {
            initLocation();
        }
        // No callback is made in these cases, including a second call while isLocating is true.
        if (locationManager == null || isLocating || getContext() == null) {
            return;
        }
        // Either fine or coarse permission is enough; with neither, failure is reported at once.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            doneLocationChanged(false, null);
            return;
        }
        try {
            Location lastLocation = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest time, so a network fix from 5 s ago wins over a
                // GPS fix from 60 s ago.
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
            if (lastLocation != null) {
                // A cached fix is used as it is, with no age limit, and no live request is made.
                resolveLocation(lastLocation);
                return;
            }
            List<String> providers = locationManager.getProviders(true);
            if (providers.isEmpty()) {
                doneLocationChanged(false, null);
                return;
            }
            isLocating = true;
            // Zero minimum time and distance asks for updates as soon as possible; the main looper
            // delivers them on the UI thread.
            locationManager.requestLocationUpdates(providers.get(0), 0, 0, locationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            Printlog.e(TAG, e.toString());
            doneLocationChanged(false, null);
        }
    }

    /** 停止定位 */
    public void stopLocation() {
        isLocating = false;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /** 逆地理编码得到省份后回调 */
    private void resolveLocation(final Location location) {
        // Read here, before the thread starts; when null, geocoding is skipped and the result
        // carries no province.
        final Context context = getContext() == null ? null : getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copies the platform Location's fields into an AMapLocation, which can carry the
                // province.
                final AMapLocation aMapLocation = new AMapLocation(location.getProvider());
                aMapLocation.set(location);
                if (context != null && Geocoder.isPresent()) {
                    try {
                        // Geocoder lookups can block, so they run off the main thread; only the
                        // first match's admin area becomes the province.
                        List<Address> addresses = new Geocoder(context, Locale.CHINA)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            aMapLocation.setProvince(addresses.get(0).getAdminArea());
                        }
                    } catch (Exception e) {
                        Printlog.e(TAG, e.toString());
                    }
                }
                // isAdded drops results that arrive after the fragment has been removed.
                baseViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            // Success is reported even when geocoding failed; the province is then
                            // unset.
                            doneLocationChanged(true, aMapLocation);
                        }
                    }
                });
            }
        }).start();
    }

    /** 定位结果 */
    public void doneLocationChanged(boolean isSuccess, AMapLocation aMapLocation) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending live request so the listener is not kept after the fragment is
        // destroyed.
        stopLocation();
    }
}
