/*
 * Plain model pairing an integer region_code with its region_name string, each exposed through a
 * getter and setter, with no other behavior.
 */
package com.dalrenix.shop.http.result;

public class CountryRegionNamesModel {
    private int region_code;
    private String region_name;

    public int getRegion_code() {
        return region_code;
    }

    public void setRegion_code(int region_code) {
        this.region_code = region_code;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
