/*
 * Plain model pairing a title string with an integer current value, each exposed through a getter
 * and setter.
 */
package com.dalrenix.shop.http.result;

public class ComplaintDetailStepModel {
    private String title;
    private int current;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
