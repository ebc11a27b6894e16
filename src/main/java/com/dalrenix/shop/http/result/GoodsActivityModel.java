/*
 * Describes one promotional activity attached to goods, with ids, counts, status flags, text and
 * time strings. Its int type code drives two lookups. activityDrawableId picks an Android drawable
 * resource from R, and activityTypeName picks a Chinese label. Codes outside the handled cases
 * fall back to a default in both.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.shop.R;

public class GoodsActivityModel {
    private int id;
    private int shop_id;
    private int purchase_num;
    private int type;
    private int activity_status;
    private int status;
    /**
     * time_out is an int, while start_time and created are kept as strings.
     */
    private int time_out;
    private String name;
    private String title;
    private String start_time;
    private String images;
    private String created;

    /**
     * Type codes compared against the type field. They are not contiguous: 3 has no constant,
     * seckill is 2 and crowd funding is 4. Each is a final field with a constant initialiser,
     * which makes it a compile-time constant that activityTypeName can use as a case label.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_GROUP_BUY = 1;
    private final int TYPE_CROWD_FUNDING = 4;
    private final int TYPE_SECKILL = 2;
    private final int TYPE_DISCOUNT = 5;
    private final int TYPE_FULL_CUT = 6;
    private final int TYPE_FULL_GIFT = 7;
    private final int TYPE_FULL_S_E_E = 8;

    /**
     * Starts from the limittime selector and swaps in the groupon selector only for codes 1, 2, 4
     * and 5. For example, type 6 or type 0 keeps the limittime selector. The cases use literal
     * numbers rather than the TYPE_ constants, so changing a constant's value does not change this
     * mapping.
     */
    public Integer activityDrawableId() {
        Integer drawableId = R.drawable.ic_activity_limittime_selector;
        switch (type) {
            case 1:
                drawableId = R.drawable.ic_activity_groupon_selector;
                break;
            case 2:
                drawableId = R.drawable.ic_activity_groupon_selector;
                break;
            case 4:
                drawableId = R.drawable.ic_activity_groupon_selector;
                break;
            case 5:
                drawableId = R.drawable.ic_activity_groupon_selector;
                break;
        }
        return drawableId;
    }

    /**
     * Maps each TYPE_ constant to its label. TYPE_DEFAULT and any code without a case, such as 3,
     * give an empty string and never null.
     */
    public String activityTypeName() {
        String activityName = "";
        switch (type) {
            case TYPE_DEFAULT:
                activityName = "";
                break;
            case TYPE_GROUP_BUY:
                activityName = "团购";
                break;
            case TYPE_SECKILL:
                activityName = "秒杀活动";
                break;
            case TYPE_DISCOUNT:
                activityName = "限时折扣";
                break;
            case TYPE_CROWD_FUNDING:
                activityName = "众筹";
                break;
            case TYPE_FULL_CUT:
                activityName = "满减";
                break;
            case TYPE_FULL_GIFT:
                activityName = "满赠";
                break;
            case TYPE_FULL_S_E_E:
                activityName = "688活动";
                break;
        }
        return activityName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getPurchase_num() {
        return purchase_num;
    }

    public void setPurchase_num(int purchase_num) {
        this.purchase_num = purchase_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getTime_out() {
        return time_out;
    }

    public void setTime_out(int time_out) {
        this.time_out = time_out;
    }
}
