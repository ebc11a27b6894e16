/*
 * Holds one nearby store's id, name, logo, distance, address and coordinates as plain values with
 * matching getters and setters.
 */
package com.dalrenix.shop.http.result;

public class ShopNearByStoreModel {
    private int id;
    private String name;
    private String logo;
    /**
     * Distance is kept as text exactly as set; no arithmetic is done on it here.
     */
    private String distance;
    private String address;
    /**
     * Latitude and longitude are doubles that start at 0.0, so an unset position reads as 0.0, 0.0
     * rather than null.
     */
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
