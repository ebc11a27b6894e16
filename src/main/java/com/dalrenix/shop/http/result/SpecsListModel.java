/*
 * Holds one spec attribute group and tracks which of its values is selected, as both a list index
 * and an attr_vid. updateSelectedIndex finds the index from a stored attr_vid, and
 * updateSelectedModel sets both from an index. The plain setters each change only one of the pair.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.List;

public class SpecsListModel {
    private String name;
    private int id;
    private List<SpecModel> spec;
    /**
     * -1 means no value is selected until one of the update methods or the setter changes it.
     */
    private int selectedIndex = -1;// 默认选中index
    private int selectedAttrvid = 0;// 默认选中attr_vid

    /**
     * Stops at the first value whose attr_vid equals selectedAttrvid. With vids [11, 12] and
     * selectedAttrvid 12, selectedIndex becomes 1. If nothing matches, selectedIndex keeps its old
     * value.
     */
    public void updateSelectedIndex() {
        if (!MMStringUtils.isEmpty(spec)) {
            for (int i=0;i<spec.size();i++) {
                SpecModel model = spec.get(i);
                if (selectedAttrvid == model.getAttr_vid()) {
                    selectedIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Ignores any index outside 0 to size-1. Otherwise it sets the index and copies that value's
     * attr_vid, so both stay in step.
     */
    public void updateSelectedModel(int index){
        if (index>=0 && index<spec.size()){
            selectedIndex=index;
            selectedAttrvid=spec.get(selectedIndex).getAttr_vid();
        }
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SpecModel> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecModel> spec) {
        this.spec = spec;
    }

    public int getSelectedAttrvid() {
        return selectedAttrvid;
    }

    public void setSelectedAttrvid(int selectedAttrvid) {
        this.selectedAttrvid = selectedAttrvid;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
