// Stand-in for com.alibaba.mobileim.aop.custom.IMChattingPageOperateion (Alibaba mobileim IM SDK): the chat page's
// customisation points. The defaults are the kit's own behaviour: no custom message views, heads shown, nothing
// sent when a chat opens.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public abstract class IMChattingPageOperateion {

    protected final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /**
     * 自定义消息 view 的种类数
     */
    public int getCustomViewTypeCount() {
        return 0;
    }

    /**
     * 消息的自定义 view 类型，-1 表示使用默认 view
     */
    public int getCustomViewType(YWMessage message) {
        return -1;
    }

    /**
     * 自定义消息 view，null 表示使用默认 view
     */
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType,
                              YWContactHeadLoadHelper headLoadHelper) {
        return null;
    }

    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation,
                                                     boolean isConversationFirstCreated) {
        return null;
    }

    public boolean needHideHead(int viewType) {
        return false;
    }
}
