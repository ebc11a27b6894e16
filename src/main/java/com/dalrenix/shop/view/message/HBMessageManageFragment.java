/*
 * Shows the messages of one category and marks them read when opened. setupView takes the category
 * id from the page argument and builds an ArrayAdapter over messageList. loadNetData then posts a
 * list request filtered by that id. The response is copied into a local list and swapped into
 * messageList inside a runnable on baseViewHandler, followed by the update message that
 * handlerUpdateView uses to refresh rows and the empty view. Tapping a row shows its title in a
 * dialog and, for an unread message, sends a PUT read request; when that request succeeds, the row
 * is flipped to read locally.
 */
package com.dalrenix.shop.view.message;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BasePageRequest;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.BaseIdRequest;
import com.dalrenix.shop.http.result.MessageListModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：某一类型(qid，由 GOTO_VALUE_KEY 传入，空为全部)的消息，点击查看并标记已读(messageRead)
 */
public class HBMessageManageFragment extends AppBaseFragment {

    /**
     * Holds messageList directly, so the list has to be changed in place for the rows to follow.
     */
    private ArrayAdapter<MessageListModel> adapter;
    private List<MessageListModel> messageList = new ArrayList<>();
    /**
     * Category filter from the page argument. It is sent unchanged in every list request, even
     * when it is null or empty.
     */
    private String qid;

    /** 消息列表请求 */
    public static class MessageListRequest extends BasePageRequest {
        private String qid;

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }
    }

    /** 消息列表结果 */
    public static class MessageListResult extends BaseResult {
        private List<MessageListModel> list;

        public List<MessageListModel> getList() {
            return list;
        }

        public void setList(List<MessageListModel> list) {
            this.list = list;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_nav_list;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "消息";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        qid = getArgumentsValue();
        ListView listView = (ListView) view.findViewById(R.id.listview);
        adapter = new ArrayAdapter<MessageListModel>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, messageList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view comes from simple_list_item_2 with text1 already set from the
                // item. Both text1 and text2 are overwritten below.
                View itemView = super.getView(position, convertView, parent);
                MessageListModel model = messageList.get(position);
                // Only checked == 1 counts as read. Any other value, including 0, renders as
                // unread with a black title.
                boolean isRead = model.getChecked() == 1;
                TextView titleView = (TextView) itemView.findViewById(android.R.id.text1);
                titleView.setText(messageTitle(model));
                titleView.setTextColor(isRead ? Color.GRAY : Color.BLACK);
                ((TextView) itemView.findViewById(android.R.id.text2)).setText(isRead ? "已读" : "未读");
                return itemView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MessageListModel model = messageList.get(position);
                // The dialog opens whatever the read state is. The read request follows only for
                // unread rows, so reopening a read message sends nothing.
                new AlertDialog.Builder(getContext()).setMessage(messageTitle(model)).setPositiveButton("确定", null).show();
                if (model.getChecked() != 1) {
                    requestMessageRead(model);
                }
            }
        });
    }

    private String messageTitle(MessageListModel model) {
        // Returns an empty string when the nested message is absent, so rows and dialogs never
        // receive a null title from here.
        return MMStringUtils.isEmpty(model.getMessage()) ? "" : model.getMessage().getTitle();
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        requestMessageList();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        adapter.notifyDataSetChanged();
        // Passes the row count so that the empty view can appear when it is 0.
        addEmptyView(EmptyDataView.kEmptyViewType.defaultType, messageList.size());
    }

    private void requestMessageList() {
        MessageListRequest request = new MessageListRequest();
        request.setQid(qid);
        showProgressDialog();
        Router.userMessageList.okHttpReuqest(request, MessageListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                sendErrorMessageByHandler(message);
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                MessageListResult result = (MessageListResult) data;
                // Results are copied into a fresh list inside the callback. messageList itself is
                // only changed inside the posted runnable.
                final List<MessageListModel> list = new ArrayList<>();
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getList())) {
                    list.addAll(result.getList());
                }
                baseViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        messageList.clear();
                        messageList.addAll(list);
                        baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
                    }
                });
            }
        });
    }

    private void requestMessageRead(final MessageListModel model) {
        BaseIdRequest request = new BaseIdRequest();
        request.setId(model.getId());
        // The read call is sent as PUT with just the message id.
        request.setMethod(BaseRequest.HttpMethod.put);
        Router.messageRead.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                baseViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row is marked read only after the server succeeds. On failure it
                        // stays unread, and a later tap sends the request again.
                        model.setChecked(1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
