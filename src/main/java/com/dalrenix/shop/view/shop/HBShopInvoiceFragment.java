/*
 * Shows an invoice form prefilled from the invoice settings kept in MMAccountManager, and sends
 * the user's choice to the server through Router.change_invoice. setupView hides the activity's
 * status_ff view, restores saved choices into paired CheckedTextView options and wires the
 * controls to the shared click listener. addOnClickListener keeps each pair mutually exclusive.
 * Submit runs checkInfo, which validates, saves the values back and sends them; Cancel sends a
 * request that turns the invoice off. Either success marks the settings as synced and posts
 * message 3000 to baseViewHandler.
 */
package com.dalrenix.shop.view.shop;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.ToastUtil;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.InvoiceRequest;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.tabbar.integral.InvoiceResult;

public class HBShopInvoiceFragment extends AppBaseFragment{

    /**
     * The activity's status_ff view, looked up in setupView and hidden while this form is shown;
     * it is made visible again when the close text is tapped or the fragment is destroyed.
     */
    private RelativeLayout status;
    /**
     * Paired options: tPaper and tElectronic choose the invoice type, tPerson and tUnit the title
     * kind, tConentDetail and tConentType the content; checkInfo reads their checked state.
     */
    @Bind(R.id.shop_invoice_type_paper)
    CheckedTextView tPaper;
    @Bind(R.id.shop_invoice_type_electronic)
    CheckedTextView tElectronic;
    @Bind(R.id.shop_invoice_looked_up_person)
    CheckedTextView tPerson;
    @Bind(R.id.shop_invoice_looked_up_unit)
    CheckedTextView tUnit;
    @Bind(R.id.shop_invoice_looked_up_et)
    EditText eLookedUp;
    /**
     * vEin and eEin share a slot: eEin, the tax number input, is visible only while unit is
     * chosen, and checkInfo asks for a tax number exactly when eEin is visible.
     */
    @Bind(R.id.shop_invoice_ein_tv)
    View vEin;
    @Bind(R.id.shop_invoice_ein_et)
    EditText eEin;
    @Bind(R.id.shop_invoice_content_detail)
    CheckedTextView tConentDetail;
    @Bind(R.id.shop_invoice_content_type)
    CheckedTextView tConentType;
    @Bind(R.id.shop_invoice_phone_et)
    EditText ePhone;
    @Bind(R.id.shop_invoice_email_et)
    EditText eEmail;
    @Bind(R.id.cancelButton)
    View vCancel;
    @Bind(R.id.submitButton)
    View vConfirm;

    @Bind(R.id.tv_invoce_close)
    TextView tv_invoce_close;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_invoice;
    }

    /**
     * Restores saved settings before wiring listeners. A saved type of "0" selects paper and "1"
     * electronic; any other value selects neither and leaves isCheck false. A non-empty saved tax
     * number selects unit and shows it in eEin; otherwise person is selected only when a type was
     * recognised. Only selectedTv is called here, so unselected options keep the state the layout
     * gives them.
     */
    @Override
    public void setupView(View view) {
        status = (RelativeLayout) getActivity().findViewById(R.id.status_ff);
        status.setVisibility(View.GONE);
        boolean isCheck = false;
        if ("0".equals(MMAccountManager.share().getInvoice_type())){
            isCheck = true;
            selectedTv(tPaper);
        }else if ("1".equals(MMAccountManager.share().getInvoice_type())){
            isCheck = true;
            selectedTv(tElectronic);
        }

        String ein = MMAccountManager.share().getInvoice_number();
        if (!MMStringUtils.isEmpty(ein)){
            selectedTv(tUnit);
            vEin.setVisibility(View.GONE);
            eEin.setVisibility(View.VISIBLE);
            eEin.setText(ein);
        }else if (isCheck){
            selectedTv(tPerson);
        }

        eLookedUp.setText(MMStringUtils.setNotNull(MMAccountManager.share().getEnterInvoiceTitle()));
        // Content is saved as the displayed resource text, so it is compared with goods_detail and
        // goods_type; a value matching neither selects no content option.
        if (getString(R.string.goods_detail).equals(MMAccountManager.share().getEnterInvoiceContent())){
            selectedTv(tConentDetail);
        }else if (getString(R.string.goods_type).equals(MMAccountManager.share().getEnterInvoiceContent())){
            selectedTv(tConentType);
        }
        ePhone.setText(MMStringUtils.setNotNull(MMAccountManager.share().getInvoice_mobile()));
        eEmail.setText(MMStringUtils.setNotNull(MMAccountManager.share().getInvoice_email()));

        // Every control gets getCommOnClickListener; addOnClickListener below switches on these
        // same view ids.
        tPaper.setOnClickListener(getCommOnClickListener());
        tElectronic.setOnClickListener(getCommOnClickListener());
        tPerson.setOnClickListener(getCommOnClickListener());
        tUnit.setOnClickListener(getCommOnClickListener());
        tConentDetail.setOnClickListener(getCommOnClickListener());
        tConentType.setOnClickListener(getCommOnClickListener());
        vCancel.setOnClickListener(getCommOnClickListener());
        vConfirm.setOnClickListener(getCommOnClickListener());
        tv_invoce_close.setOnClickListener(getCommOnClickListener());
    }

    /**
     * Each selection calls selectedTv on one option and unSelecteTv on its partner, so after a
     * click at most one of that pair is checked. Choosing person hides eEin, which drops the tax
     * number from validation and from the request.
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);

        switch (v.getId()) {

            case R.id.submitButton://确定
                checkInfo();
                break;
            case R.id.cancelButton://取消
                cancel();
                break;
            case R.id.tv_invoce_close:
                status.setVisibility(View.VISIBLE);
                break;

            case R.id.shop_invoice_type_electronic:
                selectedTv(tElectronic);
                unSelecteTv(tPaper);
                break;
            case R.id.shop_invoice_type_paper:
                selectedTv(tPaper);
                unSelecteTv(tElectronic);
                break;
            case R.id.shop_invoice_looked_up_person:
                vEin.setVisibility(View.GONE);
                eEin.setVisibility(View.GONE);
                selectedTv(tPerson);
                unSelecteTv(tUnit);
                break;
            case R.id.shop_invoice_looked_up_unit:
                vEin.setVisibility(View.GONE);
                eEin.setVisibility(View.VISIBLE);
                selectedTv(tUnit);
                unSelecteTv(tPerson);
                break;
            case R.id.shop_invoice_content_detail:
                selectedTv(tConentDetail);
                unSelecteTv(tConentType);
                break;
            case R.id.shop_invoice_content_type:
                selectedTv(tConentType);
                unSelecteTv(tConentDetail);
                break;
        }
    }

    /**
     * Makes status_ff visible again however the fragment is left, not only through the close text.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        status.setVisibility(View.VISIBLE);
    }

    /**
     * Backs out of the screen for any message it receives, after the base handling.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        getActivity().onBackPressed();
    }

    /**
     * 取消
     */
    private void cancel(){
        // Turns the invoice off: the need flag is cleared locally at once, before the request, and
        // the server gets is_invoice "0" with every other field empty. Cancel leaves the other
        // saved invoice settings untouched.
        MMAccountManager.share().setInvoiceNeed(false);

        InvoiceRequest request = new InvoiceRequest();
        request.setIs_invoice("0");
        request.setInvoice_type("");
        request.setInvoice_title("");
        request.setInvoice_content("");
        request.setInvoice_number("");
        request.setInvoice_mobile("");
        request.setInvoice_email("");

        showProgressDialog();
        // The progress dialog is dismissed in both callbacks; the net-sync flag records the
        // outcome, false on failure and true on success.
        Router.change_invoice.okHttpReuqest(request, InvoiceResult.class, new CallBackInterface() {

            @Override
            public void onFailure(int errorType, String message) {
                dismissProgressDialog();
                showToast(message);
                MMAccountManager.share().setInvoiceNetSync(false);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                MMAccountManager.share().setInvoiceNetSync(true);
                baseViewHandler.sendEmptyMessage(3000);
            }
        });


    }

    /**
     * Validates in a fixed order and stops at the first problem with a toast: type, title kind,
     * title text, tax number (only while eEin is visible), content, then phone, which must be
     * non-empty and pass isMobile. Email is optional but must pass isEmail when given.
     */
    private void checkInfo(){
        boolean isPaper = tPaper.isChecked();
        boolean isElect = tElectronic.isChecked();
        if (!isPaper && !isElect){
            ToastUtil.makeText(getContext(), "请选择发票类型");
            return;
        }

        boolean isPerson = tPerson.isChecked();
        boolean isUnit = tUnit.isChecked();
        if (!isPerson && !isUnit){
            ToastUtil.makeText(getContext(), "请选择个人或单位");
            return;
        }

        String title = eLookedUp.getText().toString().trim();
        if (MMStringUtils.isEmpty(title)){
            ToastUtil.makeText(getContext(), "请输入发票抬头信息");
            return;
        }

        // Stays empty while eEin is hidden, for example after choosing person, so no tax number is
        // checked or sent.
        String invoiceNumber = "";
        if (eEin.getVisibility() == View.VISIBLE){
            invoiceNumber = eEin.getText().toString().trim();
            if (MMStringUtils.isEmpty(invoiceNumber)){
                ToastUtil.makeText(getContext(), "请输入税号");
                return;
            }
        }

        boolean isDetail = tConentDetail.isChecked();
        boolean isType = tConentType.isChecked();
        if (!isDetail && !isType){
            ToastUtil.makeText(getContext(), "请选择发票内容");
            return;
        }

        String mobile = ePhone.getText().toString().trim();
        if (MMStringUtils.isEmpty(mobile)){
            ToastUtil.makeText(getContext(), "请输入联系电话");
            return;
        }else if (!MMStringUtils.isMobile(mobile)){
            ToastUtil.makeText(getContext(), "输入电话信息有误");
            return;
        }

        String eemail = eEmail.getText().toString().trim();
        if (!MMStringUtils.isEmpty(eemail)){
            if (!MMStringUtils.isEmail(eemail)){
                ToastUtil.makeText(getContext(), "输入邮箱有误");
                return;
            }
        }else {
            eemail = "";
        }

        // 保存输入信息

        MMAccountManager.share().setInvoiceNeed(true);

        // Saves before sending: type is "0" for paper and "1" otherwise, and person stores an
        // empty tax number. For example, electronic with unit and a tax number entered saves "1"
        // and that number; electronic with person saves "1" and "". Content is stored as resource
        // text, which setupView compares against next time.
        MMAccountManager.share().setInvoice_type(tPaper.isChecked() ? "0" : "1");
        MMAccountManager.share().setInvoice_number(tPerson.isChecked() ? "" : invoiceNumber);
        MMAccountManager.share().setInvoiceTitleEnter(title);
        String content = getString(tConentDetail.isChecked() ? R.string.goods_detail : R.string.goods_type);
        MMAccountManager.share().setInvoiceContentEnter(content);
        MMAccountManager.share().setInvoice_mobile(mobile);
        MMAccountManager.share().setInvoice_email(eemail);

        // The request reads the values back from MMAccountManager rather than from the locals,
        // with is_invoice set to "1".
        InvoiceRequest request = new InvoiceRequest();
        request.setIs_invoice("1");
        request.setInvoice_type(MMAccountManager.share().getInvoice_type());
        request.setInvoice_title(MMAccountManager.share().getEnterInvoiceTitle());
        request.setInvoice_content(MMAccountManager.share().getEnterInvoiceContent());
        request.setInvoice_number(MMAccountManager.share().getInvoice_number());
        request.setInvoice_mobile(MMAccountManager.share().getInvoice_mobile());
        request.setInvoice_email(MMAccountManager.share().getInvoice_email());

        showProgressDialog();
        // Same handling as in cancel: toast and sync false on failure, sync true and message 3000
        // on success.
        Router.change_invoice.okHttpReuqest(request, InvoiceResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorType, String message) {
                dismissProgressDialog();
                showToast(message);
                MMAccountManager.share().setInvoiceNetSync(false);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                MMAccountManager.share().setInvoiceNetSync(true);
                baseViewHandler.sendEmptyMessage(3000);
            }
        });

    }

    /**
     * Marks an option as chosen: checked state, the selected background and the highlight text
     * colour. The two helpers are this file's only calls to setChecked, so an option's look and
     * isChecked stay in step.
     */
    private void selectedTv(CheckedTextView tv) {
        tv.setChecked(true);
        tv.setBackgroundResource(R.drawable.order_evaluate_normal);
        tv.setTextColor(Color.parseColor("#FFF6232F"));
    }

    /**
     * Reverses selectedTv: unchecked, the other background drawable and opaque black text.
     */
    private void unSelecteTv(CheckedTextView tv) {
        tv.setChecked(false);
        tv.setBackgroundResource(R.drawable.order_evaluate_done_normal);
        tv.setTextColor(Color.parseColor("#FF000000"));
    }

}
