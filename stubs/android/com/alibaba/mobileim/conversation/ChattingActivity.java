// Stand-in for the Alibaba mobileim IM kit's chat page (the activity answering com.alibaba.mobileim.action.CHATTING,
// with its chatting fragment). There is no IM server: the page opens a conversation with the contact the intent
// names, creates the operation the app bound to CHATTING_FRAGMENT_OPERATION_POINTCUT (AdviceBinder; without one, the
// kit's defaults), sends the message that operation gives on opening into the conversation, and lists the
// conversation's messages: a custom one drawn with the operation's view, under the sender's head unless the operation
// hides it; any other one as its text.
package com.alibaba.mobileim.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public class ChattingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChattingFragment()).commit();
        }
    }

    public static class ChattingFragment extends Fragment {

        private final YWConversation conversation = new YWConversation();
        private final YWContactHeadLoadHelper headLoadHelper = new YWContactHeadLoadHelper();
        private IMChattingPageOperateion operation;
        private LinearLayout list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(list);
            return scrollView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            PointCutEnum pointcut = PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT;
            operation = (IMChattingPageOperateion) AdviceBinder.newAdvice(pointcut);
            if (operation == null) operation = new IMChattingPageOperateion(pointcut) {
            };
            YWMessage message = operation.ywMessageToSendWhenOpenChatting(this, conversation, true);
            if (message != null) conversation.getMessageSender().sendMessage(message, 0, null);
            showMessages();
            conversation.onChanged = new Runnable() {
                @Override
                public void run() {
                    showMessages();
                }
            };
        }

        @Override
        public void onDestroyView() {
            conversation.onChanged = null;
            super.onDestroyView();
        }

        private void showMessages() {
            list.removeAllViews();
            for (YWMessage message : conversation.messages) {
                int type = operation.getCustomViewType(message);
                View view = type < 0 ? null : operation.getCustomView(this, message, null, type, headLoadHelper);
                if (view == null || !operation.needHideHead(type)) {
                    list.addView(text(getActivity().getIntent().getStringExtra("userId")));
                }
                list.addView(view != null ? view : text(message.getMessageBody().getContent()));
            }
        }

        private TextView text(String text) {
            TextView view = new TextView(getContext());
            view.setText(text);
            return view;
        }
    }
}
