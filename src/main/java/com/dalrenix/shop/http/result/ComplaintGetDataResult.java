/*
 * Holds the complaint types and any existing complaint for a complaint form, and derives display
 * state kept in two public fields. upateDataResult has to run after typeList and complaint are
 * set. It rebuilds typeNameList from the type names and sets selectedTypeIndex to the position of
 * the complaint's type in that list.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class ComplaintGetDataResult extends BaseResult {

    private List<RefundGetDataModel> typeList;
    private ComplaintReplayModel complaint;
    /**
     * Public and filled only by upateDataResult; setTypeList alone leaves it unchanged.
     */
    public List<String> typeNameList = new ArrayList<>();
    /**
     * Stays 0 when there is no complaint or its type is not among the names.
     */
    public int selectedTypeIndex = 0;

    public void upateDataResult() {
        typeNameList = getStringArray(typeList);
        if (!MMStringUtils.isEmpty(complaint)) {
            selectedTypeIndex = getSelectedIndex(typeNameList, complaint.getType());
        }
    }

    /**
     * True when complaint is empty or has an empty complaint_sn.
     */
    public boolean isCreateComplaint() {
        boolean isbool = false;
        if (MMStringUtils.isEmpty(complaint) || MMStringUtils.isEmpty(complaint.getComplaint_sn())) {
            isbool = true;
        }
        return isbool;
    }

    private List<String> getStringArray(List<RefundGetDataModel> list) {
        List<String> txtArray = new ArrayList<>();
        if (!MMStringUtils.isEmpty(list)) {
            for (RefundGetDataModel model : list) {
                txtArray.add(model.getName());
            }
        }
        return txtArray;
    }

    /**
     * Returns the last index whose name equals the given one, or 0 when none matches; e.g. names
     * [A, B, A] with A give 2.
     */
    private int getSelectedIndex(List<String> list, String name) {
        int selectedIndex = 0;
        if (!MMStringUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(name)) {
                    selectedIndex = i;
                }
            }
        }
        return selectedIndex;
    }

    public List<RefundGetDataModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<RefundGetDataModel> typeList) {
        this.typeList = typeList;
    }

    public ComplaintReplayModel getComplaint() {
        return complaint;
    }

    public void setComplaint(ComplaintReplayModel complaint) {
        this.complaint = complaint;
    }
}
