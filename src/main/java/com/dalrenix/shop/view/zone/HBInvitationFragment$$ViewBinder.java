/*
 * Binds the invitation fragment's nine view fields to views looked up by id in the source, and
 * clears them again on unbind. Each field goes through the same two steps: the view is found by id
 * and then cast to the field's declared type. The quoted field name is the description ButterKnife
 * uses in the error it raises when a view is missing or has the wrong type. bind must run before
 * the fragment touches any field, and after unbind every field is null again.
 */
package com.dalrenix.shop.view.zone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.shop.R;

public class HBInvitationFragment$$ViewBinder<T extends HBInvitationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, because each view is stored in its target
    // field right after it is found.
    View view;
    // A required lookup means a layout without this id fails here at bind time, rather than later
    // when the field is used.
    view = finder.findRequiredView(source, R.id.promotionLinkLinearLayout, "field 'promotionLinkLinearLayout'");
    target.promotionLinkLinearLayout = finder.castView(view, R.id.promotionLinkLinearLayout, "field 'promotionLinkLinearLayout'");
    view = finder.findRequiredView(source, R.id.promotionLinkTextView, "field 'promotionLinkTextView'");
    target.promotionLinkTextView = finder.castView(view, R.id.promotionLinkTextView, "field 'promotionLinkTextView'");
    view = finder.findRequiredView(source, R.id.promotionCodeTextView, "field 'promotionCodeTextView'");
    target.promotionCodeTextView = finder.castView(view, R.id.promotionCodeTextView, "field 'promotionCodeTextView'");
    view = finder.findRequiredView(source, R.id.invitaionShareButton, "field 'invitaionShareButton'");
    target.invitaionShareButton = finder.castView(view, R.id.invitaionShareButton, "field 'invitaionShareButton'");
    view = finder.findRequiredView(source, R.id.invitationCodeTextView, "field 'invitationCodeTextView'");
    target.invitationCodeTextView = finder.castView(view, R.id.invitationCodeTextView, "field 'invitationCodeTextView'");
    // The cast target is the field's declared ImageViewRoundOval type, so a plain ImageView under
    // this id would fail the cast.
    view = finder.findRequiredView(source, R.id.userIconImageView, "field 'userIconImageView'");
    target.userIconImageView = finder.castView(view, R.id.userIconImageView, "field 'userIconImageView'");
    view = finder.findRequiredView(source, R.id.qrcodeImageView, "field 'qrcodeImageView'");
    target.qrcodeImageView = finder.castView(view, R.id.qrcodeImageView, "field 'qrcodeImageView'");
    view = finder.findRequiredView(source, R.id.invitationNewShareButton, "field 'invitationNewShareButton'");
    target.invitationNewShareButton = finder.castView(view, R.id.invitationNewShareButton, "field 'invitationNewShareButton'");
    view = finder.findRequiredView(source, R.id.invitationDesTextView, "field 'invitationDesTextView'");
    target.invitationDesTextView = finder.castView(view, R.id.invitationDesTextView, "field 'invitationDesTextView'");
  }

  @Override
  public void unbind(T target) {
    target.promotionLinkLinearLayout = null;
    target.promotionLinkTextView = null;
    target.promotionCodeTextView = null;
    target.invitaionShareButton = null;
    target.invitationCodeTextView = null;
    target.userIconImageView = null;
    target.qrcodeImageView = null;
    target.invitationNewShareButton = null;
    target.invitationDesTextView = null;
  }
}
