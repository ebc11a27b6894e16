/*
 * Holds the choices for a refund form: the type, reason and refund-type lists, plus any existing
 * refund. updateResult turns each list into a list of names and sets the matching selected indexes
 * from the refund, so call it after the lists and refund are set. isCreateRefund says whether no
 * refund number exists yet.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class RefundGetDataResult extends BaseResult {

    private List<RefundGetDataModel> typeList;//退货款类型;
    private List<RefundGetDataModel> reasonList;//退货款原因;
    private List<RefundGetDataModel> refundTypeList;//退货类型;
    private String type;//退款类型;
    private RefundListModel refund;//退货款详情;

    /**
     * Filled by updateResult. Until then it is an empty list, not null.
     */
    public List<String> typeNameList = new ArrayList<>();
    /**
     * Starts at 0. updateResult leaves all three selected indexes at their current values when the
     * refund is empty.
     */
    public int selectedTypeIndex = 0;
    public List<String> reasonNameList = new ArrayList<>();
    public int selectedReasonIndex = 0;

    public List<String> refundTypeNameList = new ArrayList<>();
    public int selectedRefundTypeIndex = 0;

    /**
     * Rebuilds all three name lists each time it is called. The indexes are looked up by matching
     * the refund's type_format, reason and refund_type_format against item names.
     */
    public void updateResult() {
        typeNameList = getStringArray(typeList);
        reasonNameList = getStringArray(reasonList);
        refundTypeNameList = getStringArray(refundTypeList);

        if (!MMStringUtils.isEmpty(refund)) {
            selectedTypeIndex = getSelectedIndex(typeList, refund.getType_format());
            selectedReasonIndex = getSelectedIndex(reasonList, refund.getReason());
            selectedRefundTypeIndex = getSelectedIndex(refundTypeList, refund.getRefund_type_format());
        }
    }

    /**
     * Returns true when there is no refund, or when the refund's refund_sn is empty. For example,
     * a refund with refund_sn "R1" gives false.
     */
    public boolean isCreateRefund() {
        boolean isbool = true;
        if (!MMStringUtils.isEmpty(refund)) {
            isbool = MMStringUtils.isEmpty(refund.getRefund_sn());
        }
        return isbool;
    }


    /**
     * Copies each model's name in list order. If MMStringUtils.isEmpty reports the list as empty,
     * it returns an empty list instead of null.
     */
    private List<String> getStringArray(List<RefundGetDataModel> list) {
        List<String> txtArray = new ArrayList<String>();
        if (!MMStringUtils.isEmpty(list)) {
            for (RefundGetDataModel model : list) {
                txtArray.add(model.getName());
            }
        }
        return txtArray;
    }

    /**
     * Scans the whole list without stopping, so the last matching name wins. For names [A, B, A]
     * and name A, the result is 2. It returns 0 when nothing matches or the list is empty.
     */
    private int getSelectedIndex(List<RefundGetDataModel> list, String name) {
        int selectedIndex = 0;
        if (!MMStringUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(name)) {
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

    public List<RefundGetDataModel> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<RefundGetDataModel> reasonList) {
        this.reasonList = reasonList;
    }

    public List<RefundGetDataModel> getRefundTypeList() {
        return refundTypeList;
    }

    public void setRefundTypeList(List<RefundGetDataModel> refundTypeList) {
        this.refundTypeList = refundTypeList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RefundListModel getRefund() {
        return refund;
    }

    public void setRefund(RefundListModel refund) {
        this.refund = refund;
    }
}
