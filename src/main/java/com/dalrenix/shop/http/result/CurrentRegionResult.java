/*
 * Response holder that carries only a list of region entries. The list is null until setRegion is
 * called, so readers must check it.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class CurrentRegionResult extends BaseResult {

    private List<CountryParentRegionModel> region;

    public List<CountryParentRegionModel> getRegion() {
        return region;
    }

    public void setRegion(List<CountryParentRegionModel> region) {
        this.region = region;
    }
}
