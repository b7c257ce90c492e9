/*
 * Row model for a multi-type list adapter: getItemType picks the row layout. Only rows built with
 * the full constructor carry coordinates, city, name and address.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the location picker: type 0 is the "don't show location" row, type 1 a place.
 */
public class AddressItemEntity implements MultiItemEntity {

    private int itemType;
    /**
     * Kept as given by the caller; nothing here converts or checks them.
     */
    private double latitude, longitude;
    private String city, name, address;

    /**
     * For the type 0 row: latitude and longitude stay 0.0, and city, name and address stay null.
     */
    public AddressItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public AddressItemEntity(int itemType, double latitude, double longitude, String city, String name, String address) {
        this.itemType = itemType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.name = name;
        this.address = address;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
