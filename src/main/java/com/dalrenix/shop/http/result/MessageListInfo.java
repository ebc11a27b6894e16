/*
 * Holds a single title string with a getter and setter and nothing else.
 */
package com.dalrenix.shop.http.result;

public class MessageListInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
