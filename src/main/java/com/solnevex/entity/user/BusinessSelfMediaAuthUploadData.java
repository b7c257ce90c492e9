/*
 * Gson-bound holder for a business self-media verification record: shop name, category,
 * description, address, house number, phone, coordinates and four lists of strings.
 * @SerializedName ties each renamed field to its JSON key, while id, latitude and longitude match
 * keys of the same name. The class adds no validation, so fields hold whatever was parsed or set.
 * Getters return the stored list objects and setters keep the caller's list reference, so changing
 * a list after getting or setting it changes this object's data.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessSelfMediaAuthUploadData {

    /**
     * businessCategory (bus_name) and businessCategoryId (bus_id) are set independently, and
     * nothing here keeps the name and the id consistent.
     */
    @SerializedName(value = "bus_name")
    private String businessCategory;
    @SerializedName(value = "bus_id")
    private int businessCategoryId;
    /**
     * businessLicenseList (business_license) and licenseList (licence) are bound to two different
     * keys and hold separate lists, so the two must not be merged.
     */
    @SerializedName(value = "business_license")
    private List<String> businessLicenseList;
    @SerializedName(value = "desc")
    private String businessProfile;
    @SerializedName(value = "door_img")
    private List<String> doorFaceImgList;
    @SerializedName(value = "shops_environment")
    private List<String> environmentList;
    @SerializedName(value = "door_number")
    private String houseNumber;
    /**
     * id defaults to 0 when the key is missing from the JSON.
     */
    private int id;
    /**
     * latitude and longitude are doubles that default to 0.0 when absent, which is also a valid
     * coordinate, so a missing location cannot be told apart from one at 0,0.
     */
    private double latitude;
    @SerializedName(value = "licence")
    private List<String> licenseList;
    private double longitude;
    @SerializedName(value = "name")
    private String nameOfOfflinePlaque;
    @SerializedName(value = "phone")
    private String phoneNumber;
    @SerializedName(value = "address")
    private String shopAddress;

    public String getBusinessCategory() {
        return businessCategory;
    }

    public int getBusinessCategoryId() {
        return businessCategoryId;
    }

    public List<String> getBusinessLicenseList() {
        return businessLicenseList;
    }

    public String getBusinessProfile() {
        return businessProfile;
    }

    public List<String> getDoorFaceImgList() {
        return doorFaceImgList;
    }

    public List<String> getEnvironmentList() {
        return environmentList;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public List<String> getLicenseList() {
        return licenseList;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNameOfOfflinePlaque() {
        return nameOfOfflinePlaque;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public void setBusinessCategoryId(int businessCategoryId) {
        this.businessCategoryId = businessCategoryId;
    }

    public void setBusinessLicenseList(List<String> businessLicenseList) {
        this.businessLicenseList = businessLicenseList;
    }

    public void setBusinessProfile(String businessProfile) {
        this.businessProfile = businessProfile;
    }

    public void setDoorFaceImgList(List<String> doorFaceImgList) {
        this.doorFaceImgList = doorFaceImgList;
    }

    public void setEnvironmentList(List<String> environmentList) {
        this.environmentList = environmentList;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLicenseList(List<String> licenseList) {
        this.licenseList = licenseList;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNameOfOfflinePlaque(String nameOfOfflinePlaque) {
        this.nameOfOfflinePlaque = nameOfOfflinePlaque;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }
}
