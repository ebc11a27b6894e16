/*
 * Attaches the login screen's widgets to the fields of an HBAppLoginFragment and detaches them
 * again. bind looks up each required view id in the source and casts the view to the type of the
 * field it fills. unbind later sets the same eighteen fields to null. Both methods must name the
 * same fields, so a widget added to one must be added to the other, and bind has to run before the
 * fragment reads any of these fields.
 */
package com.dalrenix.shop.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

/**
 * The type parameter T lets this binder serve HBAppLoginFragment or any subclass, because it only
 * touches fields declared on that class.
 */
public class HBAppLoginFragment$$ViewBinder<T extends HBAppLoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps first finds a view that must exist under the id and then assigns it. The
   * quoted text names the field and is the description the finder reports when the id is missing
   * or the view has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several ids differ from their field names: login_group fills rgTitle and member_radio fills
    // rbMemeber. Search by id when tracing a widget from the layout.
    view = finder.findRequiredView(source, R.id.account_hint, "field 'tAccountHint'");
    target.tAccountHint = finder.castView(view, R.id.account_hint, "field 'tAccountHint'");
    view = finder.findRequiredView(source, R.id.accountEditText, "field 'accountEditText'");
    target.accountEditText = finder.castView(view, R.id.accountEditText, "field 'accountEditText'");
    view = finder.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.passwordEditText, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.loginButton, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.showPasswordCheckBox, "field 'showPasswordCheckBox'");
    target.showPasswordCheckBox = finder.castView(view, R.id.showPasswordCheckBox, "field 'showPasswordCheckBox'");
    view = finder.findRequiredView(source, R.id.forgetButton, "field 'forgetButton'");
    target.forgetButton = finder.castView(view, R.id.forgetButton, "field 'forgetButton'");
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton'");
    target.registerButton = finder.castView(view, R.id.registerButton, "field 'registerButton'");
    view = finder.findRequiredView(source, R.id.loginWechatButton, "field 'loginWechatButton'");
    target.loginWechatButton = finder.castView(view, R.id.loginWechatButton, "field 'loginWechatButton'");
    view = finder.findRequiredView(source, R.id.loginQQButton, "field 'loginQQButton'");
    target.loginQQButton = finder.castView(view, R.id.loginQQButton, "field 'loginQQButton'");
    view = finder.findRequiredView(source, R.id.loginSinaButton, "field 'loginSinaButton'");
    target.loginSinaButton = finder.castView(view, R.id.loginSinaButton, "field 'loginSinaButton'");
    view = finder.findRequiredView(source, R.id.login_group, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.login_group, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.member_radio, "field 'rbMemeber'");
    target.rbMemeber = finder.castView(view, R.id.member_radio, "field 'rbMemeber'");
    view = finder.findRequiredView(source, R.id.sms_radio, "field 'rbSms'");
    target.rbSms = finder.castView(view, R.id.sms_radio, "field 'rbSms'");
    // The containers pwd_ll and verify_ll are stored as plain View with no cast, so any view type
    // in the layout is accepted for vPwd and vVerify.
    view = finder.findRequiredView(source, R.id.pwd_ll, "field 'vPwd'");
    target.vPwd = view;
    view = finder.findRequiredView(source, R.id.verify_ll, "field 'vVerify'");
    target.vVerify = view;
    view = finder.findRequiredView(source, R.id.verifyEditText, "field 'eVerify'");
    target.eVerify = finder.castView(view, R.id.verifyEditText, "field 'eVerify'");
    view = finder.findRequiredView(source, R.id.getVerifyBt, "field 'bGetVerify'");
    target.bGetVerify = finder.castView(view, R.id.getVerifyBt, "field 'bGetVerify'");
    view = finder.findRequiredView(source, R.id.btn_login_way, "field 'btn_login_way'");
    target.btn_login_way = finder.castView(view, R.id.btn_login_way, "field 'btn_login_way'");
  }

  @Override public void unbind(T target) {
    // Clearing these fields drops the fragment's references to the old view tree, and any read
    // after this point gets null.
    target.tAccountHint = null;
    target.accountEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.showPasswordCheckBox = null;
    target.forgetButton = null;
    target.registerButton = null;
    target.loginWechatButton = null;
    target.loginQQButton = null;
    target.loginSinaButton = null;
    target.rgTitle = null;
    target.rbMemeber = null;
    target.rbSms = null;
    target.vPwd = null;
    target.vVerify = null;
    target.eVerify = null;
    target.bGetVerify = null;
    target.btn_login_way = null;
  }
}
