/*
 * Shows a dialog with a shop name as its title and a QR code image built from a code string. The
 * two-argument constructor stores both values in the arguments bundle. onCreateView inflates the
 * layout, then onViewCreated reads the values back, sets the title and renders the QR bitmap.
 * onStart then sizes the dialog window to wrap its content.
 */
package com.dalrenix.shop.view.shop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.dalrenix.comm.dialog.BaseDialog;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.util.ToastUtil;
import com.dalrenix.shop.R;

/**
 * 店铺 二维码对话框
 */
public class HBShopQrCodeDialogFragment extends BaseDialog {

    /**
     * Both fields stay null until onViewCreated copies them from the arguments bundle.
     */
    private String shopName;
    private String codeStr;
    /**
     * Used when the framework recreates the fragment; the arguments bundle is restored separately.
     */
    public HBShopQrCodeDialogFragment() {
    }

    public HBShopQrCodeDialogFragment(String shopName, String codeStr) {
        Bundle bundle = new Bundle();
        bundle.putString("shopName", shopName);
        bundle.putString("codeStr", codeStr);
        setArguments(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects arguments set by the two-argument constructor, since getArguments() is
        // dereferenced directly.
        shopName = getArguments().getString("shopName");
        codeStr = getArguments().getString("codeStr");

        TextView shopQRCodeTitleTextView = (TextView) view.findViewById(R.id.shopQRCodeTitleTextView);
        shopQRCodeTitleTextView.setText(shopName);

        ImageView shopQRCodeImageView = (ImageView) view.findViewById(R.id.shopQRCodeImageView);

        // When codeStr is empty, no bitmap is set, but the title is still shown.
        if (!MMStringUtils.isEmpty(codeStr)){
            try {

                Bitmap qrImage = MMImageUtil.createQRCode(codeStr);

                shopQRCodeImageView.setImageBitmap(qrImage);

            } catch (WriterException e) {
                // On encoding failure, the error is logged and a toast is shown, the image stays
                // unset, and the dialog stays open.
                e.printStackTrace();
                Printlog.e(TAG,e.toString());
                ToastUtil.makeText(getActivity(),"店铺二维码生成有误");
            }
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false so the container is used only for layout params.
        View mView = inflater.inflate(R.layout.dialog_shop_qc_code, container,false);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Only sizes the window when a Dialog exists, fitting it to the title and QR image.
        if (dialog!=null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);


            //设置窗口大小
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }
}
