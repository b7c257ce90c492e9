/*
 * A bound service that receives location updates on its own looper thread and passes the
 * coordinates, plus country, locality and street names, as strings to a LocationCallback.
 * onLocationResolved fills the last-latitude and last-longitude pair. onLocationChanged fills the
 * current pair and reports twice: first with the previous address fields, then again after they
 * are looked up from the new coordinates. onDestroy stops the updates and quits the looper, which
 * ends the worker thread.
 */
package com.solnevex.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import kotlin.concurrent.thread
import util.LocationUtils

class LocationService : Service() {

    private var callback: LocationCallback? = null
    private var started = false
    /**
     * Written on the worker thread and read in onDestroy on the main thread, so the write must be
     * visible across threads.
     */
    @Volatile
    private var looper: Looper? = null

    override fun onBind(intent: Intent): IBinder? {
        // Each bind gets a new, empty binder.
        return LocationBinder()
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        // Looper.prepare must precede Looper.myLooper. Looper.loop blocks this thread until
        // onDestroy quits the looper.
        thread {
            // The location updates are delivered on this thread's looper
            Looper.prepare()
            looper = Looper.myLooper()
            started = LocationUtils.startLocationUpdates(
                0,
                0,
                listener
            )
            Looper.loop()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        // Updates are stopped before the looper that delivers them is quit.
        LocationUtils.stopLocationUpdates()
        looper?.quit()
        callback = null
    }

    /**
     * All fields start as empty strings, so the callback receives "" for any value not yet filled,
     * for example the current latitude before the first onLocationChanged.
     */
    private var lastLatitude = ""
    private var lastLongitude = ""
    private var latitude = ""
    private var longitude = ""
    private var countryName = ""
    private var locality = ""
    private var street = ""

    inner class LocationBinder : Binder() {
    }

    private val listener = object : LocationUtils.LocationResultListener {
        override fun onLocationResolved(location: Location) {
            lastLatitude = location.latitude.toString()
            lastLongitude = location.longitude.toString()
            // Of the address fields, only locality is refreshed here.
            locality = LocationUtils.getLocality(location.latitude, location.longitude)
            callback?.onLocationInfo(
                lastLatitude,
                lastLongitude,
                latitude,
                longitude,
                countryName,
                locality,
                street
            )
        }

        override fun onLocationChanged(location: Location) {
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            // The first report pairs the new coordinates with the address fields from the previous
            // fix.
            callback?.onLocationInfo(
                lastLatitude,
                lastLongitude,
                latitude,
                longitude,
                countryName,
                locality,
                street
            )

            // The stored strings are parsed back to Double for the lookups, which run on the
            // looper thread.
            countryName = LocationUtils.getCountryName(latitude.toDouble(), longitude.toDouble())
            locality = LocationUtils.getLocality(latitude.toDouble(), longitude.toDouble())
            street = LocationUtils.getStreet(latitude.toDouble(), longitude.toDouble())

            // The second report carries the address fields for these coordinates.
            callback?.onLocationInfo(
                lastLatitude,
                lastLongitude,
                latitude,
                longitude,
                countryName,
                locality,
                street
            )
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

        }
    }

    /**
     * Receives every value as a string, both coordinate pairs before the three address fields.
     */
    interface LocationCallback {

        fun onLocationInfo(
            lastLatitude: String,
            lastLongitude: String,
            latitude: String,
            longitude: String,
            countryName: String,
            locality: String,
            street: String,
        )

    }

}
