/*
 * One selectable value of a spec attribute: the value id, the attribute it belongs to and the
 * value's display name. Plain accessors.
 */
package com.dalrenix.shop.http.result;

public class SpecModel {
    /**
     * The id that SpecsListModel matches against selectedAttrvid.
     */
    private int attr_vid;
    private int attr_id;
    private String attr_vname;

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public int getAttr_vid() {
        return attr_vid;
    }

    public void setAttr_vid(int attr_vid) {
        this.attr_vid = attr_vid;
    }

    public String getAttr_vname() {
        return attr_vname;
    }

    public void setAttr_vname(String attr_vname) {
        this.attr_vname = attr_vname;
    }
}
