/*
 * Holds one brokerage log entry and formats its amount with an explicit sign through getMoneyTxt.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.List;

public class UserBrokerageModel {
    private String account_log_sn;
    private String type_format;
    private String money;
    private List<String> notes;

    /**
     * Adds a leading "+" unless the text from MMStringUtils.setNotNull already starts with "-" or
     * "+": if that text is "12.5" the result is "+12.5", while "-3" and "+3" are returned as they
     * are.
     */
    public String getMoneyTxt() {
        String txt = MMStringUtils.setNotNull(money);
        if (!txt.startsWith("-") && !txt.startsWith("+")) {
            txt = "+" + txt;
        }
        return txt;
    }

    public String getAccount_log_sn() {
        return account_log_sn;
    }

    public void setAccount_log_sn(String account_log_sn) {
        this.account_log_sn = account_log_sn;
    }

    public String getType_format() {
        return type_format;
    }

    public void setType_format(String type_format) {
        this.type_format = type_format;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }
}
