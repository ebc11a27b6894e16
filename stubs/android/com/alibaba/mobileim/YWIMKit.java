// Stand-in for com.alibaba.mobileim.YWIMKit (Alibaba mobileim IM SDK): one IM account of an app key. There is no IM
// server: login checks the account and credential it is given and answers through the callback; the chat pages
// are asked for with intents naming the account and the contact.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;

public class YWIMKit {

    private static final String ACTION_CHATTING = "com.alibaba.mobileim.action.CHATTING";
    private static final String ACTION_CONVERSATIONS = "com.alibaba.mobileim.action.CONVERSATIONS";

    private final String userId;
    private final String appKey;
    private boolean loggedIn;

    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam loginParam, IWxCallback callback) {
            if (loginParam == null || isEmpty(loginParam.userId) || isEmpty(loginParam.password)) {
                callback.onError(1, "userId or password is empty");
            } else if (!loginParam.userId.equals(userId)) {
                callback.onError(2, "userId does not match the IM kit");
            } else {
                loggedIn = true;
                callback.onSuccess();
            }
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        Intent intent = accountIntent(ACTION_CHATTING);
        intent.putExtra("contactId", contact.getUserId());
        intent.putExtra("groupId", contact.getGroupId());
        return intent;
    }

    public Intent getConversationActivityIntent() {
        return accountIntent(ACTION_CONVERSATIONS);
    }

    private Intent accountIntent(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("userId", userId);
        intent.putExtra("appKey", appKey);
        intent.putExtra("loggedIn", loggedIn);
        return intent;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
