// Stand-in for com.amap.api.location.AMapLocation (Amap location SDK): an android.location.Location with the
// province and its administrative code (adcode) that the location service resolved.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String province;
    private String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
