/*
 * Holds typed references to nineteen views of the setting_fragment layout and the UserInfo value
 * shown in them. The views are cells, avatar images, a level marker, the title bar, a sign-out
 * card and text views. Instances come from the static inflate and bind overloads. Those without a
 * component argument forward DataBindingUtil's default component, and the component overloads pass
 * R.layout.setting_fragment to ViewDataBinding's helpers. The subclass implements setUserInfo to
 * write the user's fields into the views, and getUserInfo returns what mUserInfo last held.
 */
package com.selvelix.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import client.torsavan_overseas.base.common.user.UserInfo;

import com.google.android.material.imageview.ShapeableImageView;
import com.selvelix.usermodule.R;
import com.selvelix.usermodule.widget.Cell;
import com.selvelix.usermodule.widget.LevelTypeMarkView;
import com.selvelix.usermodule.widget.TitleBar;

public abstract class SettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnSignOut;

  /**
   * The implementation writes UserInfo data only into cellAlipayWithdraw, cellMobile,
   * cellNickname, cellSex and cellWechatSignIn. This cell, like cellPolicy and cellPlatformAuth,
   * is exposed only as a reference.
   */
  @NonNull
  public final Cell cellAgree;

  @NonNull
  public final Cell cellAlipayWithdraw;

  @NonNull
  public final Cell cellMobile;

  @NonNull
  public final Cell cellNickname;

  @NonNull
  public final Cell cellPlatformAuth;

  @NonNull
  public final Cell cellPolicy;

  @NonNull
  public final Cell cellSex;

  /**
   * Unlike the other cells, this one is a plain ConstraintLayout, and the binding pass never
   * writes to it.
   */
  @NonNull
  public final ConstraintLayout cellVipState;

  @NonNull
  public final Cell cellWechatSignIn;

  @NonNull
  public final LinearLayout containerBaseInfo;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView dividerAvatar;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Receives the user's level code on each binding pass, or 0 when no level is known.
   */
  @NonNull
  public final LevelTypeMarkView levelTypeView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAvatar;

  /**
   * Stays null until setUserInfo is called with a value; the implementation then shows empty
   * values and unbound labels.
   */
  @Bindable
  protected UserInfo mUserInfo;

  protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnSignOut, Cell cellAgree, Cell cellAlipayWithdraw, Cell cellMobile,
      Cell cellNickname, Cell cellPlatformAuth, Cell cellPolicy, Cell cellSex,
      ConstraintLayout cellVipState, Cell cellWechatSignIn, LinearLayout containerBaseInfo,
      ImageView divider, ImageView dividerAvatar, ShapeableImageView ivAvatar,
      LevelTypeMarkView levelTypeView, TitleBar titleBar, TextView tvRegisterTime, TextView tvTitle,
      TextView txtAvatar) {
    // Each view argument is stored unchanged in its final field. The subclass must pass them in
    // exactly this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignOut = btnSignOut;
    this.cellAgree = cellAgree;
    this.cellAlipayWithdraw = cellAlipayWithdraw;
    this.cellMobile = cellMobile;
    this.cellNickname = cellNickname;
    this.cellPlatformAuth = cellPlatformAuth;
    this.cellPolicy = cellPolicy;
    this.cellSex = cellSex;
    this.cellVipState = cellVipState;
    this.cellWechatSignIn = cellWechatSignIn;
    this.containerBaseInfo = containerBaseInfo;
    this.divider = divider;
    this.dividerAvatar = dividerAvatar;
    this.ivAvatar = ivAvatar;
    this.levelTypeView = levelTypeView;
    this.titleBar = titleBar;
    this.tvRegisterTime = tvRegisterTime;
    this.tvTitle = tvTitle;
    this.txtAvatar = txtAvatar;
  }

  /**
   * Implementations store the user, mark the binding dirty and schedule a rebind. The cells update
   * on the next binding pass, not during this call.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If no default component was installed, the component is null and the implementing
    // constructor throws.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.setting_fragment, null, false, component);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from setting_fragment.
    return (SettingFragmentBinding)bind(component, view, R.layout.setting_fragment);
  }
}
