/*
 * Plain model holding an integer id and a status_format string, each with a getter and setter and
 * no logic.
 */
package com.dalrenix.shop.http.result;

public class ComplaintOrderModel {
    private int id;
    private String status_format;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }
}
