package com.dalrenix.shop.http.result;

public class CountryParentRegionModel {
    private String id;
    private String name;
    private String region_code;
    private String level;
    private boolean selected;

    public int getLevelInt() {
        try {
            return Integer.parseInt(level);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 已选中的上级地区 */
    public void updateSelected() {
        setSelected(true);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
