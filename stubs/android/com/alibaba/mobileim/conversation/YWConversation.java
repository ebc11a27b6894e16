// Stand-in for com.alibaba.mobileim.conversation.YWConversation (Alibaba mobileim IM SDK): one chat, holding its
// messages in memory.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {

    final List<YWMessage> messages = new ArrayList<>();
    private final YWMessageSender messageSender = new YWMessageSender(this);
    private final YWMessageLoader messageLoader = new YWMessageLoader(this);
    /** 显示这个会话的会话页：消息增删后重画 */
    Runnable onChanged;

    public YWMessageSender getMessageSender() {
        return messageSender;
    }

    public YWMessageLoader getMessageLoader() {
        return messageLoader;
    }

    void changed() {
        if (onChanged != null) onChanged.run();
    }
}
