/*
 * Models one entry in a complaint thread as plain fields plus two display helpers. roleNameFormat
 * maps the role string to one of three labels, and getCompleteImageUrls returns a filtered copy of
 * images. ComplaintDetailResult builds one of these from its own fields when it has no nested
 * complaint.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintReplayModel {
    private String complaint_sn;
    private String type;
    private String mobile;
    private String role;
    private String role_avatar;
    private String description;
    private String created;
    private List<String> images;

    /**
     * The comparison calls equals on these constants rather than on role, so a null role does not
     * throw and falls through to the last label.
     */
    private static final String ROLE_USER = "user";
    private static final String ROLE_SHOP = "shop";

    public String roleNameFormat() {
        // For example, role "user" gives the first label and "shop" the second. Null, "User" or
        // any other string gives the third, since the match is exact and case-sensitive.
        if (ROLE_USER.equals(role)) {
            return "买家";
        } else if (ROLE_SHOP.equals(role)) {
            return "卖家";
        }
        return "平台";
    }

    /** 去掉空的图片地址 */
    public List<String> getCompleteImageUrls() {
        // Returns a new list in every path, never null, and keeps the original order. Entries that
        // MMStringUtils.isEmpty flags are skipped.
        List<String> urls = new ArrayList<>();
        if (!MMStringUtils.isEmpty(images)) {
            for (String url : images) {
                if (!MMStringUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    public String getComplaint_sn() {
        return complaint_sn;
    }

    public void setComplaint_sn(String complaint_sn) {
        this.complaint_sn = complaint_sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_avatar() {
        return role_avatar;
    }

    public void setRole_avatar(String role_avatar) {
        this.role_avatar = role_avatar;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
