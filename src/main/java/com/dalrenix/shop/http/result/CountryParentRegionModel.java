/*
 * Models a region node whose region_code field holds the list for its level. Its two helpers read
 * the level as a number and mark this node's own entry in that list.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class CountryParentRegionModel {
    private String id;
    private String name;
    /** 上级地区(parent_code)中：该级的全部地区 */
    private List<CountryParentRegionModel> region_code;
    private String level;
    private boolean selected;

    public int getLevelInt() {
        // Any parse failure returns 0, including a null or non-numeric level, so 0 also stands for
        // an unknown level. For example, "2" gives 2 and "x" gives 0.
        try {
            return Integer.parseInt(level);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 在该级的地区列表中选中自己 */
    public void updateSelected() {
        if (region_code != null) {
            for (CountryParentRegionModel model : region_code) {
                // Every entry is reset, not only the match. An entry with a null id becomes false,
                // and if several entries share this id, all of them are marked.
                model.setSelected(model.getId() != null && model.getId().equals(id));
            }
        }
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

    public List<CountryParentRegionModel> getRegion_code() {
        return region_code;
    }

    public void setRegion_code(List<CountryParentRegionModel> region_code) {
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
