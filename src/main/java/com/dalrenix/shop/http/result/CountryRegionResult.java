/*
 * Response holder with the same region, region_names and parent_code fields as
 * CountryParentRegionResult, but without level_names or a helper that flattens names. No field is
 * initialised, so callers must handle a null region list themselves.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class CountryRegionResult extends BaseResult {
    private List<CountryParentRegionModel> region;
    private CountryRegionNamesModel region_names;
    private List<CountryParentRegionModel> parent_code;

    public List<CountryParentRegionModel> getRegion() {
        return region;
    }

    public void setRegion(List<CountryParentRegionModel> region) {
        this.region = region;
    }

    public CountryRegionNamesModel getRegion_names() {
        return region_names;
    }

    public void setRegion_names(CountryRegionNamesModel region_names) {
        this.region_names = region_names;
    }

    public List<CountryParentRegionModel> getParent_code() {
        return parent_code;
    }

    public void setParent_code(List<CountryParentRegionModel> parent_code) {
        this.parent_code = parent_code;
    }
}
