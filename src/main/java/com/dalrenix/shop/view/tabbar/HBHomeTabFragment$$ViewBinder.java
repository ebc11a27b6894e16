/*
 * Looks up thirteen views of the home tab's layout by id and stores each one, cast to its widget
 * type, in the matching HBHomeTabFragment field. These include a refresh layout, a search field,
 * scan and message buttons, a logo and a message-dot image, and a location row with its text.
 * unbind sets the same thirteen fields back to null, releasing the fragment's hold on the views.
 */
package com.dalrenix.shop.view.tabbar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.comm.view.BaseScrollView;
import com.dalrenix.shop.R;

public class HBHomeTabFragment$$ViewBinder<T extends HBHomeTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id is found as a required view and cast in one step. The quoted field name appears in
    // the error ButterKnife raises when an id is missing or a view is of another type.
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.<CanRefreshLayout>castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.windowTitleLayout, "field 'windowTitleLayout'");
    target.windowTitleLayout = finder.<LinearLayout>castView(view, R.id.windowTitleLayout, "field 'windowTitleLayout'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.<EditText>castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.scanButton, "field 'scanButton'");
    target.scanButton = finder.<Button>castView(view, R.id.scanButton, "field 'scanButton'");
    view = finder.findRequiredView(source, R.id.messageButton, "field 'messageButton'");
    target.messageButton = finder.<Button>castView(view, R.id.messageButton, "field 'messageButton'");
    view = finder.findRequiredView(source, R.id.homeLogoImageView, "field 'homeLogoImageView'");
    target.homeLogoImageView = finder.<ImageView>castView(view, R.id.homeLogoImageView, "field 'homeLogoImageView'");
    view = finder.findRequiredView(source, R.id.messageDotImageView, "field 'messageDotImageView'");
    target.messageDotImageView = finder.<ImageView>castView(view, R.id.messageDotImageView, "field 'messageDotImageView'");
    // Here the field name differs from the id: the view with id can_content_view is stored as
    // baseScrollView, a BaseScrollView.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'baseScrollView'");
    target.baseScrollView = finder.<BaseScrollView>castView(view, R.id.can_content_view, "field 'baseScrollView'");
    view = finder.findRequiredView(source, R.id.customLinearLayout, "field 'customLinearLayout'");
    target.customLinearLayout = finder.<LinearLayout>castView(view, R.id.customLinearLayout, "field 'customLinearLayout'");
    view = finder.findRequiredView(source, R.id.locationLinearLayout, "field 'locationLinearLayout'");
    target.locationLinearLayout = finder.<LinearLayout>castView(view, R.id.locationLinearLayout, "field 'locationLinearLayout'");
    view = finder.findRequiredView(source, R.id.locationTextView, "field 'locationTextView'");
    target.locationTextView = finder.<TextView>castView(view, R.id.locationTextView, "field 'locationTextView'");
    // status and every other id here must exist in the home layout, because each lookup in this
    // method is a required one.
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.<RelativeLayout>castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_bt, "field 'tv_bt'");
    target.tv_bt = finder.<TextView>castView(view, R.id.tv_bt, "field 'tv_bt'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set by bind, one for one, so unbinding leaves no view references on the
    // fragment.
    target.refresh = null;
    target.windowTitleLayout = null;
    target.searchEditText = null;
    target.scanButton = null;
    target.messageButton = null;
    target.homeLogoImageView = null;
    target.messageDotImageView = null;
    target.baseScrollView = null;
    target.customLinearLayout = null;
    target.locationLinearLayout = null;
    target.locationTextView = null;
    target.status = null;
    target.tv_bt = null;
  }
}
