/*
 * Declares the typed handle for the withdraw_fragment layout: public final references to its
 * nineteen views, a bindable HolderCashInfo in mInfo, and static factories. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the withdraw_fragment layout id,
 * and the overloads without a component argument pass DataBindingUtil's default component. A
 * concrete subclass supplies the views through the constructor and implements setInfo to refresh
 * the amount-related text from mInfo.
 */
package com.selvelix.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvelix.usermodule.R;
import com.selvelix.usermodule.api.responseholder.HolderCashInfo;
import com.selvelix.usermodule.widget.Divider;
import com.selvelix.usermodule.widget.TitleBar;

public abstract class WithdrawFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView banner;

  @NonNull
  public final MaterialButton btnBindAccount;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final ConstraintLayout containerAlipayAccount;

  @NonNull
  public final ConstraintLayout containerRealName;

  @NonNull
  public final Divider divider1;

  @NonNull
  public final Divider divider2;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final EditText editRealName;

  @NonNull
  public final TextView signCNY;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMinAmountHint;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvWithdrawRecord;

  @NonNull
  public final TextView tvWithdrawable;

  @NonNull
  public final TextView txtAlipayAccount;

  @NonNull
  public final TextView txtRealName;

  @NonNull
  public final TextView txtWithdrawPrice;

  /**
   * Set only through the subclass's setInfo; getInfo returns it unchanged, and it is null until
   * the first call.
   */
  @Bindable
  protected HolderCashInfo mInfo;

  /**
   * Views must be passed in exactly this order because each parameter is assigned to the field in
   * the same position; swapping two views of the same type would compile and silently mismatch
   * them.
   */
  protected WithdrawFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView banner, MaterialButton btnBindAccount, MaterialButton btnWithdraw,
      ConstraintLayout containerAlipayAccount, ConstraintLayout containerRealName, Divider divider1,
      Divider divider2, EditText editAccount, EditText editAmount, EditText editRealName,
      TextView signCNY, TitleBar titleBar, TextView tvMinAmountHint, TextView tvServiceCharge,
      TextView tvWithdrawRecord, TextView tvWithdrawable, TextView txtAlipayAccount,
      TextView txtRealName, TextView txtWithdrawPrice) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnBindAccount = btnBindAccount;
    this.btnWithdraw = btnWithdraw;
    this.containerAlipayAccount = containerAlipayAccount;
    this.containerRealName = containerRealName;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editAccount = editAccount;
    this.editAmount = editAmount;
    this.editRealName = editRealName;
    this.signCNY = signCNY;
    this.titleBar = titleBar;
    this.tvMinAmountHint = tvMinAmountHint;
    this.tvServiceCharge = tvServiceCharge;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvWithdrawable = tvWithdrawable;
    this.txtAlipayAccount = txtAlipayAccount;
    this.txtRealName = txtRealName;
    this.txtWithdrawPrice = txtWithdrawPrice;
  }

  /**
   * Implementations store the value and schedule a rebind that rewrites the amount hint and the
   * three amount texts.
   */
  public abstract void setInfo(@Nullable HolderCashInfo info);

  @Nullable
  public HolderCashInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; this layout binds no adapter, so a null default does not stop
    // construction.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<WithdrawFragmentBinding>inflateInternal(inflater, R.layout.withdraw_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<WithdrawFragmentBinding>inflateInternal(inflater, R.layout.withdraw_fragment, null, false, component);
  }

  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a withdraw_fragment layout.
    return (WithdrawFragmentBinding)bind(component, view, R.layout.withdraw_fragment);
  }
}
