/*
 * Plain holder for one push message's type and text, with getters and setters and no checks; both
 * fields stay null until set.
 */
package com.dalrenix.shop.view.cloudpush.dao;

/**
 * 推送消息内容(extraMap 解析而来)
 * type: text / url (HBMessageJumpManage.MessageExtraType), text: 消息文字或链接
 */
public class PushMessageDao {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
