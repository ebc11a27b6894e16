// Stand-in for com.alibaba.mobileim.conversation.EServiceContact (Alibaba mobileim IM SDK): a shop's customer
// service account to chat with.
package com.alibaba.mobileim.conversation;

public class EServiceContact {

    private final String userId;
    private final int groupId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public int getGroupId() {
        return groupId;
    }
}
