/*
 * Holds app configuration from a response: a list of close-trade reasons, a push group prefix and
 * three logo strings. getSelectedIndex maps a reason text to its position in the reason list.
 * unbindPushTagArray expands the prefix into a fixed set of tag names.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class ConfigResult extends BaseResult {

    private List<String> close_trad_reason;
    private String sendAliGroup;
    private String logo;
    private String shareLogo;
    private String indexLogo;

    /**
     * Returns the last index whose reason equals name, or 0 when the list is empty or nothing
     * matches, so a miss looks the same as a match on the first reason.
     */
    public int getSelectedIndex(String name) {
        int selectedIndex = 0;
        if (!MMStringUtils.isEmpty(close_trad_reason)) {
            for (int i = 0; i < close_trad_reason.size(); i++) {
                if (close_trad_reason.get(i).equals(name)) {
                    selectedIndex = i;
                }
            }
        }
        return selectedIndex;
    }

    @Override
    public String toString() {
        return "ConfigResult{" +
                "close_trad_reason=" + close_trad_reason +
                ", sendAliGroup='" + sendAliGroup + '\'' +
                ", logo='" + logo + '\'' +
                ", shareLogo='" + shareLogo + '\'' +
                ", indexLogo='" + indexLogo + '\'' +
                '}';
    }

    /**
     * Builds exactly 8 tags by appending 0 to 7 to sendAliGroup, e.g. prefix g gives g0 through
     * g7. An empty prefix gives an empty array, never null.
     */
    public String[] unbindPushTagArray() {
        List<String> list = new ArrayList<>();
        String[] array = new String[0];
        if (!MMStringUtils.isEmpty(sendAliGroup)) {
            int max = 8;
            for (int i = 0; i < max; i++) {
                list.add(sendAliGroup + i);
            }
        }
        // list is either empty or holds 8 entries, so the copy into a sized array happens only
        // when tags were built.
        if (list.size() > 0) {
            array = new String[list.size()];
            list.toArray(array);
        }
        return array;
    }

    public List<String> getClose_trad_reason() {
        return close_trad_reason;
    }

    public void setClose_trad_reason(List<String> close_trad_reason) {
        this.close_trad_reason = close_trad_reason;
    }

    public String getSendAliGroup() {
        return sendAliGroup;
    }

    public void setSendAliGroup(String sendAliGroup) {
        this.sendAliGroup = sendAliGroup;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getIndexLogo() {
        return indexLogo;
    }

    public void setIndexLogo(String indexLogo) {
        this.indexLogo = indexLogo;
    }
}
