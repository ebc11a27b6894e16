// Stand-in for com.alibaba.mobileim.conversation.YWCustomMessageBody (Alibaba mobileim IM SDK): a message's content.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
