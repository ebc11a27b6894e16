// Stand-in for com.alibaba.mobileim.conversation.YWConversation (Alibaba mobileim IM SDK): one chat, holding its
// messages in memory.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {

    final List<YWMessage> messages = new ArrayList<>();
    private final YWMessageSender messageSender = new YWMessageSender(this);
    private final YWMessageLoader messageLoader = new YWMessageLoader(this);

    public YWMessageSender getMessageSender() {
        return messageSender;
    }

    public YWMessageLoader getMessageLoader() {
        return messageLoader;
    }
}
