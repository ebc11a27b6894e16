/*
 * Holds a region lookup response: a region list, a parent_code list of the same model type, a
 * region_names model and level_names strings, all filled through setters. getRegionNameArray
 * flattens the region list into its names.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class CountryParentRegionResult extends BaseResult {
    private List<CountryParentRegionModel> region;
    private List<CountryParentRegionModel> parent_code;
    private CountryRegionNamesModel region_names;
    private List<String> level_names;

    /**
     * Builds a new list with each region entry's name in list order. When MMStringUtils.isEmpty
     * reports region as empty, the result is an empty list rather than null, so callers can loop
     * over it without a check. Null names are added as they are.
     */
    public List<String> getRegionNameArray() {
        List<String> array = new ArrayList<>();
        if (!MMStringUtils.isEmpty(getRegion())) {
            for (CountryParentRegionModel model : getRegion()) {
                array.add(model.getName());
            }
        }
        return array;
    }

    public List<CountryParentRegionModel> getRegion() {
        return region;
    }

    public void setRegion(List<CountryParentRegionModel> region) {
        this.region = region;
    }

    public List<CountryParentRegionModel> getParent_code() {
        return parent_code;
    }

    public void setParent_code(List<CountryParentRegionModel> parent_code) {
        this.parent_code = parent_code;
    }

    public CountryRegionNamesModel getRegion_names() {
        return region_names;
    }

    public void setRegion_names(CountryRegionNamesModel region_names) {
        this.region_names = region_names;
    }

    public List<String> getLevel_names() {
        return level_names;
    }

    public void setLevel_names(List<String> level_names) {
        this.level_names = level_names;
    }
}
