/*
 * Tracks device location through the system LocationManager and turns a position into place names
 * with Geocoder. Two static fields record the one active registration, so that stopLocationUpdates
 * can remove it. startLocationUpdates always clears that registration first, then picks the best
 * enabled provider. It hands over the last known fix right away and then registers an adapter that
 * forwards updates to the caller's LocationResultListener. The three place-name getters share
 * getAddress and turn every missing answer into an empty string.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.RequiresPermission;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import user.UserManager;

/**
 * Device location through the system LocationManager, and place names for a position through
 * Geocoder. One listener is registered at a time.
 */
public final class LocationUtils {
    /**
     * Set together with systemListener only after requestLocationUpdates returns. Both are null
     * while nothing is registered.
     */
    private static LocationManager locationManager;
    private static LocationListener systemListener;

    private LocationUtils() {
    }

    public interface LocationResultListener {
        /**
         * The last known location, delivered once when updates start.
         */
        void onLocationResolved(Location location);

        /**
         * Forwarded from each system update after registration.
         */
        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * Uses the Application held by UserManager, so UserManager.init must have run first.
     */
    private static LocationManager manager() {
        return (LocationManager) UserManager.getApp().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isLocationEnabled() {
        LocationManager lm = manager();
        // Either provider is enough. Other providers, such as passive, do not count.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Registers for updates on the calling thread's looper, replacing an earlier registration.
     * Returns false when location is off or no provider is available.
     */
    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public static synchronized boolean startLocationUpdates(long minTimeMs, long minDistanceM, LocationResultListener listener) {
        // Runs before the checks below, so a call that returns false still removes an earlier
        // registration.
        stopLocationUpdates();
        LocationManager lm = manager();
        if (lm == null || !isLocationEnabled()) {
            return false;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // The true flag limits the choice to enabled providers. Fine accuracy is a preference
        // here, and null means no enabled provider fits.
        String provider = lm.getBestProvider(criteria, true);
        if (provider == null) {
            return false;
        }
        // This cached fix can be old. It is delivered synchronously on the calling thread, before
        // updates are registered.
        Location last = lm.getLastKnownLocation(provider);
        if (last != null) {
            listener.onLocationResolved(last);
        }
        // The adapter forwards only location and status changes. Provider enable and disable
        // events are dropped.
        LocationListener systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // This overload delivers updates on the calling thread's Looper, so the thread needs one.
        // minDistanceM is widened to float.
        lm.requestLocationUpdates(provider, minTimeMs, minDistanceM, systemListener);
        // Stored only after a successful registration, so an exception thrown above leaves both
        // fields null.
        locationManager = lm;
        LocationUtils.systemListener = systemListener;
        return true;
    }

    public static synchronized void stopLocationUpdates() {
        // The guard covers the case where nothing is registered, for example on the first start.
        if (locationManager != null && systemListener != null) {
            locationManager.removeUpdates(systemListener);
        }
        locationManager = null;
        systemListener = null;
    }

    public static String getCountryName(double latitude, double longitude) {
        Address address = getAddress(latitude, longitude);
        // The default is empty text rather than null, both when no address is found and when the
        // address has no country.
        return address == null || address.getCountryName() == null ? "" : address.getCountryName();
    }

    public static String getLocality(double latitude, double longitude) {
        Address address = getAddress(latitude, longitude);
        return address == null || address.getLocality() == null ? "" : address.getLocality();
    }

    public static String getStreet(double latitude, double longitude) {
        Address address = getAddress(latitude, longitude);
        // Uses the first full address line, which also depends on the Geocoder backend returning
        // lines.
        return address == null || address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
    }

    /**
     * Null when the geocoder has no answer (no service, no network, or nothing at the position).
     */
    private static Address getAddress(double latitude, double longitude) {
        try {
            // A blocking lookup limited to one result, in the device's default locale for the
            // names.
            List<Address> addresses = new Geocoder(UserManager.getApp(), Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
