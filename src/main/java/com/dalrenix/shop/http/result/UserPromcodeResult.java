/*
 * Carries a promotion-code response: an affiliate flag as an int, a message, the code and a share
 * model.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class UserPromcodeResult extends BaseResult {

    private int is_affiliate;
    private String message;// 消息
    private String pCode;

    private GoodsShareModel url;

    /**
     * Only the value 1 counts as affiliate. 0, 2 and any other value give false.
     */
    public boolean isAffiliate() {
        return is_affiliate == 1;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public int getIs_affiliate() {
        return is_affiliate;
    }

    public void setIs_affiliate(int is_affiliate) {
        this.is_affiliate = is_affiliate;
    }

    /**
     * Overrides BaseResult's accessors to read and write this class's own message field, so a
     * message held on the BaseResult side is not what callers get here.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public GoodsShareModel getUrl() {
        return url;
    }

    public void setUrl(GoodsShareModel url) {
        this.url = url;
    }
}
