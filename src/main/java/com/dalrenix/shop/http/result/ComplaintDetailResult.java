/*
 * Holds one complaint's detail and turns its numeric status into display flags. The four public
 * booleans are plain fields that change only when updateResult runs. Call it after status and
 * countDown are set, and again after either one changes. getComplaintReplayModel supplies the
 * complaint as the first thread entry. It takes the nested complaint object when present and
 * otherwise builds one from this result's own fields.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class ComplaintDetailResult extends BaseResult {
    private String complaint_sn;
    private String order_sn;
    private int shop_id;
    private String shop_name;
    private String type;
    private int status;
    private String status_format;
    private String description;
    private String created;
    /**
     * Held as a long, and updateResult treats zero or below as expired.
     */
    private long countDown;
    private String note;
    private ComplaintReplayModel complaint;
    private List<ComplaintReplayModel> replay;
    private List<GoodsListSubModel> goods_list;

    public boolean isComplaintDone;
    public boolean isComplaintReply;
    public boolean isComplaintTimeOut;
    public boolean isPlatforming;

    /** 状态: 0 待商家回复, 1 待用户回复, 2 平台介入中, 3 已完成 */
    public void updateResult() {
        // Uses >= so any status above 3 also counts as done, while 2 and 1 need exact matches.
        // Status 0 leaves all three flags false.
        isComplaintDone = status >= 3;
        isPlatforming = status == 2;
        isComplaintReply = status == 1;
        // Time-out needs all three conditions: not done, not in the platform state, and countDown
        // at or below zero. For example, status 1 with countDown 0 gives true, while status 2 with
        // countDown 0 gives false because isPlatforming is set.
        isComplaintTimeOut = !isComplaintDone && !isPlatforming && countDown <= 0;
    }

    /** 投诉本身作为第一条记录展示 */
    public ComplaintReplayModel getComplaintReplayModel() {
        // A non-null complaint object is returned as is, and the top-level fields below are then
        // ignored.
        if (complaint != null) {
            return complaint;
        }
        // Each call builds a new model from the top-level fields. Mobile, role, role_avatar and
        // images stay unset, so roleNameFormat on this model returns its fallback label.
        ComplaintReplayModel model = new ComplaintReplayModel();
        model.setComplaint_sn(complaint_sn);
        model.setType(type);
        model.setDescription(description);
        model.setCreated(created);
        return model;
    }

    public String getComplaint_sn() {
        return complaint_sn;
    }

    public void setComplaint_sn(String complaint_sn) {
        this.complaint_sn = complaint_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ComplaintReplayModel getComplaint() {
        return complaint;
    }

    public void setComplaint(ComplaintReplayModel complaint) {
        this.complaint = complaint;
    }

    public List<ComplaintReplayModel> getReplay() {
        return replay;
    }

    public void setReplay(List<ComplaintReplayModel> replay) {
        this.replay = replay;
    }

    public List<GoodsListSubModel> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListSubModel> goods_list) {
        this.goods_list = goods_list;
    }
}
