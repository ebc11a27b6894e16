/*
 * POST request that changes the invoice details at checkout. All seven fields, including the
 * is_invoice flag and invoice_type, are Strings, so this class does no parsing or validation. Each
 * stays null until its setter runs.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 结账时修改发票
 */
public class InvoiceRequest extends BaseRequest {

    /**
     * is_invoice is a String rather than a boolean, so the request holds exactly whatever text the
     * caller set.
     */
    private String is_invoice;
    private String invoice_type;
    private String invoice_title;
    private String invoice_content;
    /**
     * invoice_number, invoice_mobile and invoice_email are independent fields; nothing here checks
     * their format or requires any one of them.
     */
    private String invoice_number;
    private String invoice_mobile;
    private String invoice_email;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public String getInvoice_mobile() {
        return invoice_mobile;
    }

    public void setInvoice_mobile(String invoice_mobile) {
        this.invoice_mobile = invoice_mobile;
    }

    public String getInvoice_email() {
        return invoice_email;
    }

    public void setInvoice_email(String invoice_email) {
        this.invoice_email = invoice_email;
    }
}
