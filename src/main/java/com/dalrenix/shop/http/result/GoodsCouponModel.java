/*
 * Models a coupon and formats it for display on Android. isReceive turns the integer is_receive
 * into a boolean, and validTimeTxt joins the start and end times with a hyphen.
 * nameSpannableStringBuilder prefixes the name with a bracketed tag chosen by whether shop_name is
 * empty, and colors only that tag. That method needs a Context to resolve the color resource.
 */
package com.dalrenix.shop.http.result;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;

public class GoodsCouponModel {
    private int id;
    private String name;
    private String amount;
    private String shop_name;
    private int is_receive;
    private String start_time;
    private String end_time;

    public boolean isReceive() {
        // Only the value 1 counts as received; 0, 2 or any other value gives false.
        return is_receive == 1;
    }

    public String validTimeTxt() {
        // Each side goes through MMStringUtils.setNotNull before joining. For example, start "A"
        // and end "B" give "A-B".
        return MMStringUtils.setNotNull(start_time) + "-" + MMStringUtils.setNotNull(end_time);
    }

    /** 券名前加上店铺券/平台券标签，标签用主题色 */
    public SpannableStringBuilder nameSpannableStringBuilder(Context context) {
        // An empty shop_name picks the first tag and any other value the second. Both tags end in
        // a space that is included in tag.length().
        String tag = MMStringUtils.isEmpty(shop_name) ? "[平台券] " : "[店铺券] ";
        SpannableStringBuilder builder = new SpannableStringBuilder(tag + MMStringUtils.setNotNull(name));
        int color = ContextCompat.getColor(context, R.color.app_main_color);
        // The span runs from 0 to the tag's length, so the color covers the tag and its trailing
        // space but not the name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
        // taking the color.
        builder.setSpan(new ForegroundColorSpan(color), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
