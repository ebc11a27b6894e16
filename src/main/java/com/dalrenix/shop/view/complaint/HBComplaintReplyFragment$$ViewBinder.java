/*
 * Looks up the reply text field, the submit button and the image container of the complaint reply
 * fragment by resource id and assigns them to its package-visible fields. unbind clears them
 * again. bind must run before setupView uses these fields, and findRequiredView throws when an id
 * is missing from the layout.
 */
package com.dalrenix.shop.view.complaint;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBComplaintReplyFragment$$ViewBinder<T extends com.dalrenix.shop.view.complaint.HBComplaintReplyFragment>
                                                                                                                    implements
                                                                                                                    ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.replyEditText, "field 'replyEditText'");
        target.replyEditText = finder.castView(view, R.id.replyEditText, "field 'replyEditText'");
        view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
        target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
        view = finder.findRequiredView(source, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
        target.imagesLinearLayout = finder.castView(view, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all three fields drops the fragment's hold on the views after its layout is
        // released.
        target.replyEditText = null;
        target.submitButton = null;
        target.imagesLinearLayout = null;
    }
}
