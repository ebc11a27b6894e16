/*
 * One entry in a message list. It has its own id, the message_id it refers to, a user_id, a
 * checked flag with checked_time, and a nested MessageListInfo. All values come from setters.
 */
package com.dalrenix.shop.http.result;

public class MessageListModel {
    /**
     * id identifies this entry and message_id points at the message, so the two values are
     * distinct.
     */
    private int id;
    private int message_id;
    private int checked;
    /**
     * user_id is a string, while the other ids are ints.
     */
    private String user_id;
    private String checked_time;
    private MessageListInfo message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getChecked_time() {
        return checked_time;
    }

    public void setChecked_time(String checked_time) {
        this.checked_time = checked_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public MessageListInfo getMessage() {
        return message;
    }

    public void setMessage(MessageListInfo message) {
        this.message = message;
    }
}
