/*
 * Result of an update check holding an int isUpGrade flag, a String isForce flag, a version, a url
 * and content text.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class CheckUpdateResult extends BaseResult {
    private int isUpGrade;
    /**
     * isForce is a String while isUpGrade is an int, so the two flags are tested differently, and
     * no helper here converts either of them.
     */
    private String isForce;
    private String version;
    private String url;
    private String content;

    public int getIsUpGrade() {
        return isUpGrade;
    }

    public void setIsUpGrade(int isUpGrade) {
        this.isUpGrade = isUpGrade;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
