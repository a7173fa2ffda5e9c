/*
 * Holds typed references to the nine id-bearing views of the sharer_fragment layout and the
 * HolderInvitor value bound to them. The views are an avatar image, text views, a confirm button,
 * two cards, an invitation-code input and the title bar. Instances come from the static inflate
 * and bind overloads. Those without a component argument forward DataBindingUtil's default
 * component, and the component overloads pass R.layout.sharer_fragment to ViewDataBinding's
 * inflate and bind helpers. setInfo is abstract and its effect on the views is left to the
 * implementing subclass. getInfo returns whatever mInfo last held.
 */
package com.selvelix.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvelix.usermodule.R;
import com.selvelix.usermodule.api.responseholder.HolderInvitor;
import com.selvelix.usermodule.widget.TitleBar;

public abstract class SharerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView banner;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CardView containerMember;

  @NonNull
  public final CardView cvShareMember;

  /**
   * The only editable view here. The binding exposes it, and any text typed into it is read
   * through this reference.
   */
  @NonNull
  public final EditText editInvitationCode;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stays null until setInfo is called with a value, so getInfo can return null.
   */
  @Bindable
  protected HolderInvitor mInfo;

  protected SharerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatar, TextView banner, MaterialButton btnConfirm,
      CardView containerMember, CardView cvShareMember, EditText editInvitationCode,
      TextView invitationCode, TextView name, TitleBar titleBar) {
    // Each view argument is stored unchanged in its final field. The subclass must pass them in
    // this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.banner = banner;
    this.btnConfirm = btnConfirm;
    this.containerMember = containerMember;
    this.cvShareMember = cvShareMember;
    this.editInvitationCode = editInvitationCode;
    this.invitationCode = invitationCode;
    this.name = name;
    this.titleBar = titleBar;
  }

  /**
   * Accepts null; what the views show for a null value depends on the implementing subclass.
   */
  public abstract void setInfo(@Nullable HolderInvitor info);

  @Nullable
  public HolderInvitor getInfo() {
    return mInfo;
  }

  @NonNull
  public static SharerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<SharerFragmentBinding>inflateInternal(inflater, R.layout.sharer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SharerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SharerFragmentBinding>inflateInternal(inflater, R.layout.sharer_fragment, null, false, component);
  }

  @NonNull
  public static SharerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sharer_fragment; a view from another layout does
    // not yield this binding type.
    return (SharerFragmentBinding)bind(component, view, R.layout.sharer_fragment);
  }
}
