/*
 * Shows a bottom-anchored invoice form whose choices are prefilled from, and saved back to, the
 * MMAccountManager singleton. onCreateView styles the window and inflates the layout,
 * onViewCreated binds the views and restores stored choices, and onStart sizes the window. Every
 * tap goes to onClick: toggles flip paired CheckedTextViews, confirm runs checkInfo to validate,
 * store and send a change_invoice request, and cancel or close sends a request that clears the
 * invoice. A successful response posts a message to handler, which notifies the registered
 * InvoiceUpdateView and dismisses the dialog.
 */
package com.dalrenix.shop.view.goods;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.ToastUtil;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.InvoiceRequest;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.tabbar.integral.InvoiceResult;

/**
 * Acts as its own click listener, so every clickable view registered in onViewCreated is handled
 * by the single onClick switch.
 */
public class HBInvoiceDialogFragment extends DialogFragment implements View.OnClickListener {

    public Context context;
    /**
     * Built from the runtime class name and passed as the fragment tag by show(FragmentManager).
     */
    public String TAG = getClass().getSimpleName();
    /**
     * The paired toggles below (type, title kind, content) carry their choice in the checked flag,
     * which is what checkInfo reads; onClick checks one and unchecks the other of each pair.
     */
    private CheckedTextView tPaper;
    private CheckedTextView tElectronic;
    private CheckedTextView tPerson;
    private CheckedTextView tUnit;
    private EditText eLookedUp;
    /**
     * vEin is hidden in every branch that touches it, while eEin's visibility decides whether
     * checkInfo requires a tax number.
     */
    private View vEin;
    private EditText eEin;
    private CheckedTextView tConentDetail;
    private CheckedTextView tConentType;
    private EditText ePhone;
    private EditText eEmail;
    private View vCancel;
    private View vConfirm;
    private TextView tv_invoce_close;
    /**
     * What both request callbacks send and the only value handler acts on.
     */
    private final int HANDLER_UPDATE_MESSAGE=5001;
    /**
     * Set through setIdListener; handler only calls it while the fragment is still added.
     */
    public InvoiceUpdateView invoiceUpdateView;


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog=getDialog();
        if(dialog!=null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full width and 70% of screen height, truncated by the cast, e.g. 1920 px tall gives
            // 1344 px.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int)(dm.heightPixels*0.7));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Uses TAG as the fragment tag, so callers need only a FragmentManager.
     */
    public void show(FragmentManager manager) {
        super.show(manager, TAG);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // True only when a stored invoice type exists; then, if no tax number was stored, the
        // title kind defaults to person.
        boolean has = false;
        tPaper = (CheckedTextView) view.findViewById(R.id.shop_invoice_type_paper);
        tElectronic = (CheckedTextView) view.findViewById(R.id.shop_invoice_type_electronic);
        tPerson = (CheckedTextView) view.findViewById(R.id.shop_invoice_looked_up_person);
        tUnit = (CheckedTextView) view.findViewById(R.id.shop_invoice_looked_up_unit);
        eLookedUp = (EditText) view.findViewById(R.id.shop_invoice_looked_up_et);
        vEin = view.findViewById(R.id.shop_invoice_ein_tv);
        eEin = (EditText) view.findViewById(R.id.shop_invoice_ein_et);
        tConentDetail = (CheckedTextView) view.findViewById(R.id.shop_invoice_content_detail);
        tConentType = (CheckedTextView) view.findViewById(R.id.shop_invoice_content_type);
        ePhone = (EditText) view.findViewById(R.id.shop_invoice_phone_et);
        eEmail = (EditText) view.findViewById(R.id.shop_invoice_email_et);
        vCancel = view.findViewById(R.id.cancelButton);
        vConfirm = view.findViewById(R.id.submitButton);
        tv_invoce_close=(TextView)view.findViewById(R.id.tv_invoce_close);


        // Stored type "0" selects paper and "1" electronic, the same mapping checkInfo writes
        // back; with no recognised stored type the form falls back to electronic, person and goods
        // detail.
        if ("0".equals(MMAccountManager.share().getInvoice_type())) {
            has = true;
            selectedTv(tPaper);
        } else if ("1".equals(MMAccountManager.share().getInvoice_type())) {
            has = true;
            selectedTv(tElectronic);
        }
        else {
            selectedTv(tElectronic);
            selectedTv(tPerson);
            selectedTv(tConentDetail);
        }
        // A stored tax number means a unit title, so the tax field is shown and filled.
        String ein = MMAccountManager.share().getInvoice_number();
        if (!MMStringUtils.isEmpty(ein)) {
            selectedTv(tUnit);
            vEin.setVisibility(View.GONE);
            eEin.setVisibility(View.VISIBLE);
            eEin.setText(ein);
        } else {
            if (has) {
                selectedTv(tPerson);
            }
        }
        eLookedUp.setText(MMStringUtils.setNotNull(MMAccountManager.share().getEnterInvoiceTitle()));
        // Content is restored by comparing the stored text with the same string resources
        // checkInfo saves, so both places must keep using goods_detail and goods_type.
        if (getString(R.string.goods_detail).equals(MMAccountManager.share().getEnterInvoiceContent())) {
            selectedTv(tConentDetail);
        } else if (getString(R.string.goods_type).equals(MMAccountManager.share().getEnterInvoiceContent())) {
            selectedTv(tConentType);
        }
        ePhone.setText(MMStringUtils.setNotNull(MMAccountManager.share().getInvoice_mobile()));
        eEmail.setText(MMStringUtils.setNotNull(MMAccountManager.share().getInvoice_email()));

        tPaper.setOnClickListener(this);
        tElectronic.setOnClickListener(this);
        tPerson.setOnClickListener(this);
        tUnit.setOnClickListener(this);
        tConentDetail.setOnClickListener(this);
        tConentType.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        vConfirm.setOnClickListener(this);
        tv_invoce_close.setOnClickListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup runs here, before the content view is added, because requesting a window
        // feature has to happen before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window wind = this.getDialog().getWindow();
        wind.setGravity(Gravity.BOTTOM);
        wind.setBackgroundDrawableResource(android.R.color.transparent);
        wind.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wind.setWindowAnimations(android.R.style.Animation_Dialog);
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_shop_invoice, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton://提交
                checkInfo();
                break;
            case R.id.cancelButton://取消
                cancel();
                break;
            case R.id.tv_invoce_close://取消
                cancel();
                break;
            case R.id.shop_invoice_type_electronic://电子
                selectedTv(tElectronic);
                unSelecteTv(tPaper);
                break;
            case R.id.shop_invoice_type_paper://纸质
                selectedTv(tPaper);
                unSelecteTv(tElectronic);
                break;
            case R.id.shop_invoice_looked_up_person://个人
                // Person hides the tax field, so checkInfo skips the tax number check.
                vEin.setVisibility(View.GONE);
                eEin.setVisibility(View.GONE);
                selectedTv(tPerson);
                unSelecteTv(tUnit);
                break;
            case R.id.shop_invoice_looked_up_unit://公司
                // Unit shows the tax field, which makes a non-empty tax number required on submit.
                vEin.setVisibility(View.GONE);
                eEin.setVisibility(View.VISIBLE);
                selectedTv(tUnit);
                unSelecteTv(tPerson);
                break;
            case R.id.shop_invoice_content_detail://商品明细
                selectedTv(tConentDetail);
                unSelecteTv(tConentType);
                break;
            case R.id.shop_invoice_content_type://商品类型
                selectedTv(tConentType);
                unSelecteTv(tConentDetail);
                break;
        }
    }

    /**
     * Marks the invoice as not needed locally at once, then sends is_invoice "0" with every field
     * empty; the dialog only closes after a successful response, and on failure it stays open with
     * the sync flag false.
     */
    private void cancel() {
        MMAccountManager.share().setInvoiceNeed(false);
        InvoiceRequest request = new InvoiceRequest();
        request.setIs_invoice("0");
        request.setInvoice_type("");
        request.setInvoice_title("");
        request.setInvoice_content("");
        request.setInvoice_number("");
        request.setInvoice_mobile("");
        request.setInvoice_email("");
        Router.change_invoice.okHttpReuqest(request, InvoiceResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MMAccountManager.share().setInvoiceNetSync(false);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                MMAccountManager.share().setInvoiceNetSync(true);
                // Posts to handler instead of touching views here, so update and dismissal run on
                // the thread handler was created on.
                handler.sendEmptyMessage(HANDLER_UPDATE_MESSAGE);
            }
        });
    }

    /**
     * Checked look: sets the flag checkInfo reads plus the selected background and red text.
     */
    private void selectedTv(CheckedTextView tv) {
        tv.setChecked(true);
        tv.setBackgroundResource(R.drawable.order_evaluate_normal);
        tv.setTextColor(Color.parseColor("#FFF6232F"));
    }

    /**
     * Unchecked look: clears the flag and restores the plain background and black text.
     */
    private void unSelecteTv(CheckedTextView tv) {
        tv.setChecked(false);
        tv.setBackgroundResource(R.drawable.order_evaluate_done_normal);
        tv.setTextColor(Color.parseColor("#FF000000"));
    }

    /**
     * Checks fields in screen order and stops at the first failure with a toast, so nothing is
     * saved or sent until every check passes.
     */
    private void checkInfo() {
        boolean a = tPaper.isChecked();
        boolean b = tElectronic.isChecked();
        if (!a && !b) {
            ToastUtil.makeText(getContext(), "请选择发票类型");
            return;
        }
        a = tPerson.isChecked();
        b = tUnit.isChecked();
        if (!a && !b) {
            ToastUtil.makeText(getContext(), "请选择个人或单位");
            return;
        }
        String title = eLookedUp.getText().toString().trim();
        if (MMStringUtils.isEmpty(title)) {
            ToastUtil.makeText(getContext(), "请输入发票抬头信息");
            return;
        }
        // Stays empty when the tax field is hidden, i.e. for a person title.
        String ein = "";
        if (eEin.getVisibility() == View.VISIBLE) {
            ein = eEin.getText().toString().trim();
            if (MMStringUtils.isEmpty(ein)) {
                ToastUtil.makeText(getContext(), "请输入税号");
                return;
            }
        }
        a = tConentDetail.isChecked();
        b = tConentType.isChecked();
        if (!a && !b) {
            ToastUtil.makeText(getContext(), "请选择发票内容");
            return;
        }
        String phone = ePhone.getText().toString().trim();
        if (MMStringUtils.isEmpty(phone)) {
            ToastUtil.makeText(getContext(), "请输入联系电话");
            return;
        }
        if (!MMStringUtils.isMobile(phone)) {
            ToastUtil.makeText(getContext(), "输入电话信息有误");
            return;
        }
        String email = eEmail.getText().toString().trim();
        // Email is optional: blank becomes "", but any text entered must pass isEmail.
        if (MMStringUtils.isEmpty(email)) {
            email = "";
        } else {
            if (!MMStringUtils.isEmail(email)) {
                ToastUtil.makeText(getContext(), "输入邮箱有误");
                return;
            }
        }
        // Choices are stored before the request is sent, so they stay saved even if the request
        // fails; setInvoiceNetSync records the outcome.
        MMAccountManager.share().setInvoiceNeed(true);
        // Paper saves "0", otherwise "1", matching the mapping read in onViewCreated.
        MMAccountManager.share().setInvoice_type(tPaper.isChecked()?"0":"1");
        // A person title saves an empty tax number, so the next opening does not preselect unit.
        MMAccountManager.share().setInvoice_number(tPerson.isChecked()?"":ein);
        MMAccountManager.share().setInvoiceTitleEnter(title);
        String content = getString(tConentDetail.isChecked()?R.string.goods_detail:R.string.goods_type);
        MMAccountManager.share().setInvoiceContentEnter(content);
        MMAccountManager.share().setInvoice_mobile(phone);
        MMAccountManager.share().setInvoice_email(email);
        //开始发票
        InvoiceRequest request = new InvoiceRequest();
        request.setIs_invoice("1");
        request.setInvoice_type(MMAccountManager.share().getInvoice_type());
        request.setInvoice_title(MMAccountManager.share().getEnterInvoiceTitle());
        request.setInvoice_content(MMAccountManager.share().getEnterInvoiceContent());
        request.setInvoice_number(MMAccountManager.share().getInvoice_number());
        request.setInvoice_mobile(MMAccountManager.share().getInvoice_mobile());
        request.setInvoice_email(MMAccountManager.share().getInvoice_email());
        Router.change_invoice.okHttpReuqest(request, InvoiceResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                MMAccountManager.share().setInvoiceNetSync(false);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                MMAccountManager.share().setInvoiceNetSync(true);
                handler.sendEmptyMessage(HANDLER_UPDATE_MESSAGE);
            }
        });
    }

    /**
     * An anonymous Handler tied to the looper of the thread that constructs the fragment; both
     * network callbacks go through it to reach the UI.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == HANDLER_UPDATE_MESSAGE){
                // isAdded guards against a response that arrives after the fragment was removed,
                // and dismissAllowingStateLoss lets dismissal proceed even after state has been
                // saved.
                if(!MMStringUtils.isEmpty(invoiceUpdateView) && isAdded()){
                    invoiceUpdateView.update();
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    /**
     * Must be called before a response arrives; otherwise handler skips the update and the dialog
     * stays open after a successful request.
     */
    public void setIdListener(InvoiceUpdateView idListener) {
        this.invoiceUpdateView = idListener;
    }
    /**
     * Callback the host implements to refresh its own invoice display once the server has accepted
     * a change.
     */
    public interface InvoiceUpdateView {
        public void update();
    }
}
