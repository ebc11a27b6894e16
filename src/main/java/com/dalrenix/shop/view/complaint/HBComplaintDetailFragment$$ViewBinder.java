/*
 * Binds the twenty views of the complaint detail fragment by resource id and clears the same
 * references on unbind. For each field, bind looks the view up with findRequiredView and casts it
 * to the field's declared type with castView. unbind nulls exactly the fields that bind assigns,
 * so the fragment keeps no view references once its layout is gone.
 */
package com.dalrenix.shop.view.complaint;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBComplaintDetailFragment$$ViewBinder<T extends com.dalrenix.shop.view.complaint.HBComplaintDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the source, the finder fails with an
   * exception whose message carries the quoted field description, so bind stops at the first
   * missing view and later fields stay unassigned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value only lives from its findRequiredView
    // call to the castView just after it.
    View view;
    // castView gets the same id and description as the lookup, so a type mismatch reports the
    // right view. The cast type comes from the assigned field, for example Button for updateButton
    // and LinearLayout for detailLinearLayout.
    view = finder.findRequiredView(source, R.id.detailLinearLayout, "field 'detailLinearLayout'");
    target.detailLinearLayout = finder.castView(view, R.id.detailLinearLayout, "field 'detailLinearLayout'");
    view = finder.findRequiredView(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'");
    target.bottomLinearLayout = finder.castView(view, R.id.bottomLinearLayout, "field 'bottomLinearLayout'");
    view = finder.findRequiredView(source, R.id.updateButton, "field 'updateButton'");
    target.updateButton = finder.castView(view, R.id.updateButton, "field 'updateButton'");
    view = finder.findRequiredView(source, R.id.revokeButton, "field 'revokeButton'");
    target.revokeButton = finder.castView(view, R.id.revokeButton, "field 'revokeButton'");
    view = finder.findRequiredView(source, R.id.platformButton, "field 'platformButton'");
    target.platformButton = finder.castView(view, R.id.platformButton, "field 'platformButton'");
    view = finder.findRequiredView(source, R.id.complaintStepLinearLayout, "field 'complaintStepLinearLayout'");
    target.complaintStepLinearLayout = finder.castView(view, R.id.complaintStepLinearLayout, "field 'complaintStepLinearLayout'");
    view = finder.findRequiredView(source, R.id.complaintSnTextView, "field 'complaintSnTextView'");
    target.complaintSnTextView = finder.castView(view, R.id.complaintSnTextView, "field 'complaintSnTextView'");
    view = finder.findRequiredView(source, R.id.complaintShopTextView, "field 'complaintShopTextView'");
    target.complaintShopTextView = finder.castView(view, R.id.complaintShopTextView, "field 'complaintShopTextView'");
    view = finder.findRequiredView(source, R.id.complaintAppealTextView, "field 'complaintAppealTextView'");
    target.complaintAppealTextView = finder.castView(view, R.id.complaintAppealTextView, "field 'complaintAppealTextView'");
    view = finder.findRequiredView(source, R.id.complaintStatusTextView, "field 'complaintStatusTextView'");
    target.complaintStatusTextView = finder.castView(view, R.id.complaintStatusTextView, "field 'complaintStatusTextView'");
    view = finder.findRequiredView(source, R.id.complaintTypeTextView, "field 'complaintTypeTextView'");
    target.complaintTypeTextView = finder.castView(view, R.id.complaintTypeTextView, "field 'complaintTypeTextView'");
    view = finder.findRequiredView(source, R.id.complaintDesTextView, "field 'complaintDesTextView'");
    target.complaintDesTextView = finder.castView(view, R.id.complaintDesTextView, "field 'complaintDesTextView'");
    view = finder.findRequiredView(source, R.id.complaintTimeTextView, "field 'complaintTimeTextView'");
    target.complaintTimeTextView = finder.castView(view, R.id.complaintTimeTextView, "field 'complaintTimeTextView'");
    view = finder.findRequiredView(source, R.id.complaintGoodsLinearLayout, "field 'complaintGoodsLinearLayout'");
    target.complaintGoodsLinearLayout = finder.castView(view, R.id.complaintGoodsLinearLayout, "field 'complaintGoodsLinearLayout'");
    view = finder.findRequiredView(source, R.id.platformButtonLinearLayout, "field 'platformButtonLinearLayout'");
    target.platformButtonLinearLayout = finder.castView(view, R.id.platformButtonLinearLayout, "field 'platformButtonLinearLayout'");
    view = finder.findRequiredView(source, R.id.complaintTimerLinearLayout, "field 'complaintTimerLinearLayout'");
    target.complaintTimerLinearLayout = finder.castView(view, R.id.complaintTimerLinearLayout, "field 'complaintTimerLinearLayout'");
    view = finder.findRequiredView(source, R.id.complaintTimerTextView, "field 'complaintTimerTextView'");
    target.complaintTimerTextView = finder.castView(view, R.id.complaintTimerTextView, "field 'complaintTimerTextView'");
    view = finder.findRequiredView(source, R.id.complaintNoteLinearLayout, "field 'complaintNoteLinearLayout'");
    target.complaintNoteLinearLayout = finder.castView(view, R.id.complaintNoteLinearLayout, "field 'complaintNoteLinearLayout'");
    view = finder.findRequiredView(source, R.id.complaintNoteTextView, "field 'complaintNoteTextView'");
    target.complaintNoteTextView = finder.castView(view, R.id.complaintNoteTextView, "field 'complaintNoteTextView'");
    // navServiceButton is the first @Bind field in the fragment but is bound last here. The order
    // does not matter, because each lookup stands alone.
    view = finder.findRequiredView(source, R.id.navServiceButton, "field 'navServiceButton'");
    target.navServiceButton = finder.castView(view, R.id.navServiceButton, "field 'navServiceButton'");
  }

  /**
   * Nulling each field drops the fragment's hold on views of the detached layout. After this call,
   * any fragment code that reads these fields gets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.detailLinearLayout = null;
    target.bottomLinearLayout = null;
    target.updateButton = null;
    target.revokeButton = null;
    target.platformButton = null;
    target.complaintStepLinearLayout = null;
    target.complaintSnTextView = null;
    target.complaintShopTextView = null;
    target.complaintAppealTextView = null;
    target.complaintStatusTextView = null;
    target.complaintTypeTextView = null;
    target.complaintDesTextView = null;
    target.complaintTimeTextView = null;
    target.complaintGoodsLinearLayout = null;
    target.platformButtonLinearLayout = null;
    target.complaintTimerLinearLayout = null;
    target.complaintTimerTextView = null;
    target.complaintNoteLinearLayout = null;
    target.complaintNoteTextView = null;
    target.navServiceButton = null;
  }
}
