/*
 * Finds the device's position, turns it into an address for a listener, and maps a country name to
 * its ISO code. The constructor does all the work: it takes the first last-known fix among enabled
 * providers and asks the Geocoder for one address. It then calls onSuccess or OnFail once, unless
 * the Geocoder's IOException escapes instead.
 */
package com.weltazo.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 位置工具类：取设备最近的位置并解析为地址
 */
public class LocationUtil {

    public interface LocationListener {
        void OnFail();

        void onSuccess(Address address);
    }

    @SuppressLint("MissingPermission")
    public LocationUtil(Context context, LocationListener listener) throws IOException {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked, and the null check keeps the first fix found, so
        // provider order decides which one is used.
        for (String provider : manager.getProviders(true)) {
            if (location == null) {
                location = manager.getLastKnownLocation(provider);
            }
        }
        List<Address> addresses = location == null ? null
                : new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        // This covers both having no fix at all and a Geocoder that finds nothing.
        if (addresses == null || addresses.isEmpty()) {
            listener.OnFail();
        } else {
            listener.onSuccess(addresses.get(0));
        }
    }

    /**
     * 国家名称对应的ISO国家码，找不到时为null
     */
    public static String getCountryCode(String countryName) {
        for (String code : Locale.getISOCountries()) {
            // Names are compared in the default locale, ignoring case: with an English default
            // locale, "france" gives "FR".
            if (new Locale("", code).getDisplayCountry().equalsIgnoreCase(countryName)) {
                return code;
            }
        }
        return null;
    }
}
