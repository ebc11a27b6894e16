/*
 * Binds the search fragment's eleven view fields to views looked up by resource id in a given
 * source, and clears them again. bind fetches each view with findRequiredView, which fails with
 * the quoted field description if the id is absent. It then casts the view to the field's declared
 * type. unbind sets the same fields to null so the fragment stops holding those views. Any bound
 * field added to the fragment has to be cleared in unbind as well.
 */
package com.dalrenix.shop.view.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HBShopSearchFragment$$ViewBinder<T extends HBShopSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so only the assignment to the target field keeps each
    // result.
    View view;
    view = finder.findRequiredView(source, R.id.navBackButton, "field 'navBackButton'");
    target.navBackButton = finder.castView(view, R.id.navBackButton, "field 'navBackButton'");
    view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.optionLinearLayout, "field 'optionLinearLayout'");
    target.optionLinearLayout = finder.castView(view, R.id.optionLinearLayout, "field 'optionLinearLayout'");
    // The id hotFlowLayout and the field hotTagFlowLayout have different names. The description
    // string names the field, so an error message points at the fragment member rather than the
    // layout id.
    view = finder.findRequiredView(source, R.id.hotFlowLayout, "field 'hotTagFlowLayout'");
    target.hotTagFlowLayout = finder.castView(view, R.id.hotFlowLayout, "field 'hotTagFlowLayout'");
    // vClear and vHistTitle are typed as plain View, so they are assigned without castView and
    // accept any widget type at these ids.
    view = finder.findRequiredView(source, R.id.history_clear_tv, "field 'vClear'");
    target.vClear = view;
    view = finder.findRequiredView(source, R.id.history_title_rl, "field 'vHistTitle'");
    target.vHistTitle = view;
    view = finder.findRequiredView(source, R.id.history_hotFlowLayout, "field 'histTagFlowLayout'");
    target.histTagFlowLayout = finder.castView(view, R.id.history_hotFlowLayout, "field 'histTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.bottomVoiceLinearLayout, "field 'bottomVoiceLinearLayout'");
    target.bottomVoiceLinearLayout = finder.castView(view, R.id.bottomVoiceLinearLayout, "field 'bottomVoiceLinearLayout'");
    view = finder.findRequiredView(source, R.id.bottomVoiceButton, "field 'bottomVoiceButton'");
    target.bottomVoiceButton = finder.castView(view, R.id.bottomVoiceButton, "field 'bottomVoiceButton'");
    view = finder.findRequiredView(source, R.id.volumeImageView, "field 'volumeImageView'");
    target.volumeImageView = finder.castView(view, R.id.volumeImageView, "field 'volumeImageView'");
  }

  /**
   * Clears every field that bind set, in the same order. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.navBackButton = null;
    target.searchButton = null;
    target.searchEditText = null;
    target.optionLinearLayout = null;
    target.hotTagFlowLayout = null;
    target.vClear = null;
    target.vHistTitle = null;
    target.histTagFlowLayout = null;
    target.bottomVoiceLinearLayout = null;
    target.bottomVoiceButton = null;
    target.volumeImageView = null;
  }
}
