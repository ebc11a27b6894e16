/*
 * Provides the invoice form in order confirmation, inflated hidden into the given parent and shown
 * by needInvoice. Entered values are written to the shared MMAccountManager instance at several
 * points. Focus changes save the title and content as typed. The company/personal radio switch
 * shows or hides the tax-number row. saveInvoiceEditText validates the fields and stores them all.
 * donotNeedInvoice hides the form and blanks the stored invoice fields. Taps on the title row
 * toggle the content panel.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;

public class HBGoodsInvoiceSubView {

    private CommOnItemClickDelegate commOnItemClickDelegate;

    private LinearLayout invoiceContentLinearLayout;
    private EditText invoiceTitleEditText;
    private EditText invoiceContentEditText;
    private EditText invoiceContentEinEditText;
    private EditText invoiceContentPhoneEditText;
    private EditText invoiceContentEmailEditText;
    private View vLlEin;

    private View invoiceView;

    /**
     * Tracks the content panel's visibility for the title-row toggle; because it starts true, the
     * first tap hides the panel.
     */
    private boolean isBool = true;

    public HBGoodsInvoiceSubView(Context context, CommOnItemClickDelegate commOnItemClickDelegate, LinearLayout superView) {
        this.commOnItemClickDelegate = commOnItemClickDelegate;

        // The null root drops the XML layout params, so they are set below; the view starts GONE
        // until needInvoice is called.
        invoiceView = LayoutInflater.from(context).inflate(R.layout.fragment_commodity_confirm_invoice, null);
        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        invoiceView.setLayoutParams(gp);
        invoiceView.setVisibility(View.GONE);
        superView.addView(invoiceView);

        RelativeLayout invoiceTitleRelativeLayout = (RelativeLayout) invoiceView.findViewById(R.id.invoiceTitleRelativeLayout);
        invoiceContentLinearLayout = (LinearLayout) invoiceView.findViewById(R.id.invoiceContentLinearLayout);
        vLlEin = invoiceView.findViewById(R.id.invoiceContentein_ll);

        invoiceTitleEditText = (EditText) invoiceView.findViewById(R.id.invoiceTitleEditText);
        invoiceContentEditText = (EditText) invoiceView.findViewById(R.id.invoiceContentEditText);
        invoiceContentEinEditText = (EditText) invoiceView.findViewById(R.id.invoiceContentEinEditText);
        invoiceContentPhoneEditText = (EditText) invoiceView.findViewById(R.id.invoiceContentPhoneEditText);
        invoiceContentEmailEditText = (EditText) invoiceView.findViewById(R.id.invoiceContentEmailEditText);

        invoiceTitleRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInvoiceContentView();
            }
        });

        // Runs on both focus gain and focus loss, saving the current text each time.
        invoiceTitleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText e = (EditText) v;
                String txt = e.getText().toString();
                MMAccountManager.share().setInvoiceTitle(txt);
                Printlog.i("hasFocus:" + hasFocus + " ->" + txt);
            }
        });

        invoiceContentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText e = (EditText) v;
                String txt = e.getText().toString();
                MMAccountManager.share().setInvoiceContent(txt);
                Printlog.i("hasFocus:" + hasFocus + " ->" + txt);
            }
        });

        //切换发票属性
        RadioGroup rg = (RadioGroup) invoiceView.findViewById(R.id.invoice_attr_rg);
        // Choosing company shows the tax-number row and stores whatever that field holds at that
        // moment, possibly empty. Choosing personal hides the row and clears the stored number.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, such as -1 after the group is cleared, matches no case and
                // changes nothing.
                switch (checkedId) {
                    case R.id.invoice_company_rb:
                        //公司发票
                        vLlEin.setVisibility(View.VISIBLE);
                        MMAccountManager.share().setInvoice_number(invoiceContentEinEditText.getText().toString());
                        break;
                    case R.id.invoice_personal_rb:
                        vLlEin.setVisibility(View.GONE);
                        MMAccountManager.share().setInvoice_number("");
                        break;
                }
            }
        });
    }


    /**
     * Pre-fills title and content from stored values, trimmed; when a stored value is empty the
     * field keeps its current text.
     */
    public void withDataSource() {
        if (!MMStringUtils.isEmpty(MMAccountManager.share().getLocalInvoiceTitle())) {
            invoiceTitleEditText.setText(MMAccountManager.share().getLocalInvoiceTitle().trim());
        }

        if (!MMStringUtils.isEmpty(MMAccountManager.share().getLocalInvoiceContent())) {
            invoiceContentEditText.setText(MMAccountManager.share().getLocalInvoiceContent().trim());
        }
    }

    /**
     * Checks the fields in this order: title, tax number (only when the row is visible), phone
     * (required and format-checked), email (optional and format-checked). It returns the first
     * warning and stores nothing on failure. On success it stores every field and returns "".
     * Example: a filled title, personal type and a malformed phone return the phone-format
     * warning.
     */
    public String saveInvoiceEditText() {
        String warningTxt = "";

        String title = invoiceTitleEditText.getText().toString().trim();
        if (MMStringUtils.isEmpty(title)) {
            warningTxt = "请输入发票抬头信息";
            return warningTxt;
        }


        String co = invoiceContentEinEditText.getText().toString().trim();
        // The tax-number row's visibility decides company versus personal, so the radio state is
        // not read again here.
        if (vLlEin.getVisibility() == View.VISIBLE) {
            if (MMStringUtils.isEmpty(co)) {
                warningTxt = "请输入公司税号";
                return warningTxt;
            }
        } else {
            // For a personal invoice an empty number is stored even if the hidden field still
            // holds text.
            co = "";
        }

        String phone = invoiceContentPhoneEditText.getText().toString().trim();
        if (MMStringUtils.isEmpty(phone)) {
            warningTxt = "请输入联系电话";
            return warningTxt;
        } else if (!MMStringUtils.isPhone(phone)) {
            warningTxt = "输入电话信息有误";
            return warningTxt;
        }

        String email = invoiceContentEmailEditText.getText().toString().trim();
        if (!MMStringUtils.isEmpty(email)) {
            if (!MMStringUtils.isEmail(email)) {
                warningTxt = "输入邮箱有误";
                return warningTxt;
            }
        } else {
            // A blank email is stored as the empty string rather than failing validation.
            email = "";
        }

        String content = invoiceContentEditText.getText().toString().trim();
        content = MMStringUtils.setNotNull(content);

        //用户输入的内容
        MMAccountManager.share().setInvoiceTitle(title);
        MMAccountManager.share().setInvoiceContent(content);

        MMAccountManager.share().setInvoice_number(co);
        MMAccountManager.share().setInvoice_mobile(phone);
        MMAccountManager.share().setInvoice_email(email);

        return warningTxt;
    }

    /**
     * Flips the flag and applies it, so each tap on the title row alternates the content panel
     * between shown and hidden.
     */
    private void updateInvoiceContentView() {
        isBool = !isBool;
        invoiceContentLinearLayout.setVisibility(isBool ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the form, clears the need flag and blanks the stored entered title, content, number,
     * mobile and email.
     */
    public void donotNeedInvoice() {
        invoiceView.setVisibility(View.GONE);

        MMAccountManager.share().setInvoiceNeed(false);

        MMAccountManager.share().setInvoiceTitleEnter("");
        MMAccountManager.share().setInvoiceContentEnter("");
        MMAccountManager.share().setInvoice_number("");
        MMAccountManager.share().setInvoice_mobile("");
        MMAccountManager.share().setInvoice_email("");
    }

    /**
     * Only shows the form and sets the flag; previously cleared values are not restored.
     */
    public void needInvoice() {
        invoiceView.setVisibility(View.VISIBLE);

        MMAccountManager.share().setInvoiceNeed(true);
    }
}
