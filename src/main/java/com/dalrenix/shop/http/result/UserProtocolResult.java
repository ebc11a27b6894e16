/*
 * Extends BaseResult with one html string, held as raw text and null until set.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class UserProtocolResult extends BaseResult {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
