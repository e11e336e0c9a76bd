/*
 * Provides a lazily created singleton that, on first use, gets the system LocationManager and
 * picks a provider from those currently enabled, preferring network over GPS. An empty string
 * means neither was enabled. The choice is made once in the constructor and is not refreshed when
 * providers are later turned on or off.
 */
package com.dralenix.zxg.xhsy.utils;

import android.content.Context;
import android.location.LocationManager;

import com.dralenix.zxg.xhsy.app.BaseApplication;

import java.util.List;

public class LocationUtils {
    public LocationManager mLocationManager;
    public String mLocationProvider = "";

    private static class LocationHelper{
        private static LocationUtils locationUtils = new LocationUtils();
    }

    public static LocationUtils getInstance(){
        return LocationHelper.locationUtils;
    }

    private LocationUtils(){
        mLocationManager = (LocationManager)BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        if(providers.contains(LocationManager.NETWORK_PROVIDER)){
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        }else if(providers.contains(LocationManager.GPS_PROVIDER)){
            mLocationProvider = LocationManager.GPS_PROVIDER;
        }else{
            mLocationProvider = "";
        }
    }

    public void getIp(){

    }

}
