/*
 * Groups lists of HomeTemplateItem under string keys in data, beside an m_code string. getData
 * returns the stored map itself, so edits made through it change this model.
 */
package com.dalrenix.shop.http.result;

import java.util.List;
import java.util.Map;

public class HomeTemplateModel {
    private String m_code;
    private Map<String, List<HomeTemplateItem>> data;

    public String getM_code() {
        return m_code;
    }

    public void setM_code(String m_code) {
        this.m_code = m_code;
    }

    public Map<String, List<HomeTemplateItem>> getData() {
        return data;
    }

    public void setData(Map<String, List<HomeTemplateItem>> data) {
        this.data = data;
    }
}
