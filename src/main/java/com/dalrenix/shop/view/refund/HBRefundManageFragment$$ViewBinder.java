/*
 * Copies five views from the inflated refund list layout into an HBRefundManageFragment's fields,
 * and clears them on unbind. bind finds each view by resource id and casts it to the field's type,
 * reporting the quoted field name when a required id is absent.
 */
package com.dalrenix.shop.view.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.shop.R;

public class HBRefundManageFragment$$ViewBinder<T extends HBRefundManageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id can_content_view feeds the field recyclerView, and
        // canRecyclerViewHeaderFooter feeds footer, so a renamed id must change here as well as in
        // the field's annotation.
        view = (View) finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.can_content_view, "field 'recyclerView'");


        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (CanRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");


        view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");


        view = (View) finder.findRequiredView(source, R.id.loadmoreTextView, "field 'loadmoreTextView'");
        target.loadmoreTextView = (TextView) finder.castView(view, R.id.loadmoreTextView, "field 'loadmoreTextView'");


        view = (View) finder.findRequiredView(source, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
        target.footer = (CanRecyclerViewHeaderFooter) finder.castView(view, R.id.canRecyclerViewHeaderFooter, "field 'footer'");

    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind fills.
        target.recyclerView = null;
        target.refresh = null;
        target.progressbar = null;
        target.loadmoreTextView = null;
        target.footer = null;
    }
}
