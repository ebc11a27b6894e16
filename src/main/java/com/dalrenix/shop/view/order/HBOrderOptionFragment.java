/*
 * Base for pages where the user picks one option for an order and submits it. Subclasses fill
 * optionTexts, and optionValues when the values differ from the texts, then call setupOptionView,
 * which reads the order number and builds a single-choice list. The submit button maps the checked
 * row to its value and passes it to submitOption, which subclasses implement with requestSubmit.
 * After a successful submit, a delayed handler message is sent; handlerDelayView then notifies the
 * fragment delegate and goes back.
 */
package com.dalrenix.shop.view.order;

import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单单选项页(取消原因 / 延长收货天数)：选一项后提交，成功后通知上一页并返回(order_sn 由 GOTO_VALUE_KEY 传入)
 */
public abstract class HBOrderOptionFragment extends AppBaseFragment {

    private ListView optionListView;
    private ArrayAdapter<String> optionAdapter;
    /**
     * Toast text used both when nothing is checked and when the checked row has no matching value.
     */
    private String emptyTip;
    protected String orderSn;
    // 列表显示的文字与提交的值(取消原因两者相同)
    protected List<String> optionTexts = new ArrayList<>();
    /**
     * Starts as the same list as optionTexts, so by default the submitted value is the shown text.
     * A subclass can point it at its own list.
     */
    protected List<String> optionValues = optionTexts;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    protected void setupOptionView(View view, String title, String tip, String emptyTip) {
        windowTitleText = title;
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        orderSn = getArgumentsValue();
        this.emptyTip = emptyTip;

        ((TextView) view.findViewById(R.id.orderTipTextView)).setText(tip);
        optionListView = (ListView) view.findViewById(R.id.orderOptionListView);
        optionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter holds optionTexts itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        optionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, optionTexts);
        optionListView.setAdapter(optionAdapter);
        Button submitButton = (Button) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(getCommOnClickListener());
    }

    // 提交选中项的值
    protected abstract void submitOption(String value);

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        if (v.getId() == R.id.submitButton) {
            int position = optionListView.getCheckedItemPosition();
            // INVALID_POSITION means no row is checked. The size test covers rows that have text
            // but no value. Example: with 3 texts and 2 values and row 2 checked, the tip is shown
            // instead of calling get(2).
            if (position == ListView.INVALID_POSITION || position >= optionValues.size()) {
                showToast(emptyTip);
                return;
            }
            submitOption(optionValues.get(position));
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // The delegate is told only when one is set; the page goes back either way.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction("");
        }
        backButtonOnClick();
    }

    // 提交；成功提示 message(空时 doneText)，1 秒后返回
    protected <T extends BaseRequest> void requestSubmit(Router router, T request, Class<? extends BaseResult> resultClass, final String doneText) {
        showProgressDialog();
        router.okHttpReuqest(request, resultClass, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(MMStringUtils.isEmpty(message) ? doneText : message);
                // Waits 1000 ms so that the success toast is visible before the page is left.
                baseViewHandler.sendEmptyMessageDelayed(HANDLER_DELAY_TIME, 1000);
            }
        });
    }
}
