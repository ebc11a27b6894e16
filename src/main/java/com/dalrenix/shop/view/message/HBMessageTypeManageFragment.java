/*
 * Lists message categories with their latest content and unread count, and opens a category's
 * message list on tap. The category list is requested on every onResume rather than in
 * loadNetData, so the counts refresh whenever the page comes back into view. Results are copied to
 * a local list, swapped into typeList on baseViewHandler, and followed by the update message that
 * handlerUpdateView uses to refresh the rows and the empty view.
 */
package com.dalrenix.shop.view.message;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.result.UserMessageManageModel;
import com.dalrenix.shop.http.result.UserMessageManageResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：按类型(订单、退款、优惠券、系统...)列出最新一条与未读数，点击进入该类型的消息列表
 */
public class HBMessageTypeManageFragment extends AppBaseFragment {

    private ArrayAdapter<UserMessageManageModel> adapter;
    /**
     * Backing list of the ArrayAdapter; it is only cleared and refilled, never reassigned.
     */
    private List<UserMessageManageModel> typeList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_nav_list;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "消息中心";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        ListView listView = (ListView) view.findViewById(R.id.listview);
        adapter = new ArrayAdapter<UserMessageManageModel>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, typeList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View itemView = super.getView(position, convertView, parent);
                UserMessageManageModel model = typeList.get(position);
                String title = model.getTitle();
                // The count is appended only when it is positive. Example: title "T" with count 3
                // gives "T (3)", while count 0 leaves "T".
                if (model.getCount() > 0) {
                    title = title + " (" + model.getCount() + ")";
                }
                ((TextView) itemView.findViewById(android.R.id.text1)).setText(title);
                ((TextView) itemView.findViewById(android.R.id.text2)).setText(model.messageTypeContent());
                return itemView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Passes the tapped category's qid as the argument of the user_message page.
                gotoCompatActivity(AppFragmentManage.user_message, typeList.get(position).getQid());
            }
        });
    }

    @Override
    public void onResume() {
        // onResume also runs on first display, so this is the only place the list is loaded.
        super.onResume();
        // 从消息列表返回时刷新未读数
        requestMessageManage();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        adapter.notifyDataSetChanged();
        addEmptyView(EmptyDataView.kEmptyViewType.defaultType, typeList.size());
    }

    private void requestMessageManage() {
        // A bare BaseRequest is sent with no filter, and no progress dialog is shown for this
        // call.
        Router.userMessageManage.okHttpReuqest(new BaseRequest(), UserMessageManageResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // On failure typeList is left untouched, so categories from an earlier load stay
                // on screen.
                sendErrorMessageByHandler(message);
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                UserMessageManageResult result = (UserMessageManageResult) data;
                final List<UserMessageManageModel> list = new ArrayList<>();
                // A null result or empty data leaves the local list empty, which clears typeList
                // and lets the empty view show.
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getData())) {
                    list.addAll(result.getData());
                }
                baseViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        typeList.clear();
                        typeList.addAll(list);
                        baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
                    }
                });
            }
        });
    }
}
