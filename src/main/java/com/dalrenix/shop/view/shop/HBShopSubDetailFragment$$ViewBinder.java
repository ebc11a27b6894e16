/*
 * Binds fifteen views from HBShopSubDetailFragment's layout to its fields and later clears them.
 * bind looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it on target. unbind sets each of those same fields back to null.
 * Until bind has run, every one of these fields on the fragment is null.
 */
package com.dalrenix.shop.view.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

/**
 * The type parameter accepts the fragment or any subclass of it. The binder writes straight into
 * the fragment's package-private fields, which is why it sits in the same package.
 */
public class HBShopSubDetailFragment$$ViewBinder<T extends HBShopSubDetailFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required. findRequiredView throws, naming the field through its
     * description string, if the id is missing from source. castView throws in the same way if the
     * view found is not of the field's type. A layout change that drops or retypes any of these
     * ids therefore breaks binding at once rather than leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for each lookup; only the cast result is kept on target.
        View view;

        view = (View) finder.findRequiredView(source, R.id.shopIconImageView, "field 'shopIconImageView'");
        target.shopIconImageView = (ImageView)finder.castView(view, R.id.shopIconImageView, "field 'shopIconImageView'");

        view = (View) finder.findRequiredView(source, R.id.shopNameTextView, "field 'shopNameTextView'");
        target.shopNameTextView = (TextView)finder.castView(view, R.id.shopNameTextView, "field 'shopNameTextView'");

        view = (View) finder.findRequiredView(source, R.id.shopCollectTextView, "field 'shopCollectTextView'");
        target.shopCollectTextView = (TextView)finder.castView(view, R.id.shopCollectTextView, "field 'shopCollectTextView'");

        view = (View) finder.findRequiredView(source, R.id.allCountTextView, "field 'allCountTextView'");
        target.allCountTextView = (TextView)finder.castView(view, R.id.allCountTextView, "field 'allCountTextView'");

        view = (View) finder.findRequiredView(source, R.id.newConutTextView, "field 'newConutTextView'");
        target.newConutTextView = (TextView)finder.castView(view, R.id.newConutTextView, "field 'newConutTextView'");

        view = (View) finder.findRequiredView(source, R.id.hotConutTextView, "field 'hotConutTextView'");
        target.hotConutTextView = (TextView)finder.castView(view, R.id.hotConutTextView, "field 'hotConutTextView'");

        view = (View) finder.findRequiredView(source, R.id.shopQRLinearLayout, "field 'shopQRLinearLayout'");
        target.shopQRLinearLayout = (LinearLayout)finder.castView(view, R.id.shopQRLinearLayout, "field 'shopQRLinearLayout'");

        view = (View) finder.findRequiredView(source, R.id.shopAddressTextView, "field 'shopAddressTextView'");
        target.shopAddressTextView = (TextView)finder.castView(view, R.id.shopAddressTextView, "field 'shopAddressTextView'");

        view = (View) finder.findRequiredView(source, R.id.shopTimeTextView, "field 'shopTimeTextView'");
        target.shopTimeTextView = (TextView)finder.castView(view, R.id.shopTimeTextView, "field 'shopTimeTextView'");

        view = (View) finder.findRequiredView(source, R.id.shopMaskLinearLayout, "field 'shopMaskLinearLayout'");
        target.shopMaskLinearLayout = (LinearLayout)finder.castView(view, R.id.shopMaskLinearLayout, "field 'shopMaskLinearLayout'");

        view = (View) finder.findRequiredView(source, R.id.shopQRCodeLinearLayout, "field 'shopQRCodeLinearLayout'");
        target.shopQRCodeLinearLayout = (LinearLayout)finder.castView(view, R.id.shopQRCodeLinearLayout, "field 'shopQRCodeLinearLayout'");

        view = (View) finder.findRequiredView(source, R.id.shopQRCodeTitleTextView, "field 'shopQRCodeTitleTextView'");
        target.shopQRCodeTitleTextView = (TextView)finder.castView(view, R.id.shopQRCodeTitleTextView, "field 'shopQRCodeTitleTextView'");

        view = (View) finder.findRequiredView(source, R.id.shopQRCodeImageView, "field 'shopQRCodeImageView'");
        target.shopQRCodeImageView = (ImageView)finder.castView(view, R.id.shopQRCodeImageView, "field 'shopQRCodeImageView'");

        view = (View) finder.findRequiredView(source, R.id.tv_shop_introduce, "field 'tv_shop_introduce'");
        target.tv_shop_introduce = (TextView)finder.castView(view, R.id.tv_shop_introduce, "field 'tv_shop_introduce'");

        // This is the same find-then-cast pair as the others, written as one expression. The
        // WebView type matters because the fragment calls getSettings and loadDataWithBaseURL on
        // this field.
        target.webView_introduce_detail = (WebView)finder.castView((View) finder.findRequiredView(source, R.id.webView_introduce_detail, "field 'webView_introduce_detail'"), R.id.webView_introduce_detail, "field 'webView_introduce_detail'");


    }

    /**
     * Nulls every field that bind assigned, in the same order, so target no longer references the
     * old view hierarchy. Any access through the fragment then sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.shopIconImageView = null;
        target.shopNameTextView = null;
        target.shopCollectTextView = null;
        target.allCountTextView = null;
        target.newConutTextView = null;
        target.hotConutTextView = null;
        target.shopQRLinearLayout = null;
        target.shopAddressTextView = null;
        target.shopTimeTextView = null;
        target.shopMaskLinearLayout = null;
        target.shopQRCodeLinearLayout = null;
        target.shopQRCodeTitleTextView = null;
        target.shopQRCodeImageView = null;
        target.tv_shop_introduce = null;
        target.webView_introduce_detail = null;
    }
}
