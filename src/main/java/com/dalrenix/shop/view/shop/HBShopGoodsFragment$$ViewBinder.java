/*
 * Binds the fragment's view fields to the views of its inflated layout, and clears them again, as
 * a ButterKnife view binder. bind resolves each id in source, casts the view to the field's type
 * and stores it in the target. unbind sets the same nine fields back to null. HBShopGoodsFragment
 * reads these fields in setupView and afterwards, so bind must finish first.
 */
package com.dalrenix.shop.view.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.shop.R;

public class HBShopGoodsFragment$$ViewBinder<T extends HBShopGoodsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up as a required view, so a layout missing one of them fails at bind time
     * instead of leaving a null field. The quoted string names the field for that error. Some
     * field names differ from their ids: recyclerView comes from can_content_view and footer from
     * canRecyclerViewHeaderFooter.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filterLinearLayout, "field 'filterLinearLayout'");
        target.filterLinearLayout = finder.castView(view, R.id.filterLinearLayout, "field 'filterLinearLayout'");
        view = finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.can_content_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.loadmoreTextView, "field 'loadmoreTextView'");
        target.loadmoreTextView = finder.castView(view, R.id.loadmoreTextView, "field 'loadmoreTextView'");
        view = finder.findRequiredView(source, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
        target.footer = finder.castView(view, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
        view = finder.findRequiredView(source, R.id.floatballFrameLayout, "field 'floatballFrameLayout'");
        target.floatballFrameLayout = finder.castView(view, R.id.floatballFrameLayout, "field 'floatballFrameLayout'");
        view = finder.findRequiredView(source, R.id.complexFilterLinearLayout, "field 'complexFilterLinearLayout'");
        target.complexFilterLinearLayout = finder.castView(view, R.id.complexFilterLinearLayout, "field 'complexFilterLinearLayout'");
        view = finder.findRequiredView(source, R.id.serch_shop, "field 'serch_shop'");
        target.serch_shop = finder.castView(view, R.id.serch_shop, "field 'serch_shop'");
    }

    /**
     * Drops every reference that bind set, so the target stops holding views of a layout that is
     * gone. Nothing is read from the views here.
     */
    @Override public void unbind(T target) {
        target.filterLinearLayout = null;
        target.recyclerView = null;
        target.refresh = null;
        target.progressbar = null;
        target.loadmoreTextView = null;
        target.footer = null;
        target.floatballFrameLayout = null;
        target.complexFilterLinearLayout = null;
        target.serch_shop = null;
    }
}
