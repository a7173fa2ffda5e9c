/*
 * Declares the typed handle for the teacher_fragment layout: public final references to its ten
 * views, a bindable HolderTeacherInfo in mInfo, and static factories. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the teacher_fragment layout id,
 * and the overloads without a component argument pass DataBindingUtil's default component. A
 * concrete subclass passes the views in through the constructor and implements setInfo to refresh
 * them.
 */
package com.selvelix.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvelix.usermodule.R;
import com.selvelix.usermodule.api.responseholder.HolderTeacherInfo;
import com.selvelix.usermodule.widget.TitleBar;

public abstract class TeacherFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnAddWithWechat;

  @NonNull
  public final ShapeableImageView chatAvatar1;

  @NonNull
  public final ShapeableImageView chatAvatar2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvWechat;

  /**
   * Written only by the subclass's setInfo; getInfo returns it as stored, and it is null until the
   * first set.
   */
  @Bindable
  protected HolderTeacherInfo mInfo;

  /**
   * The views must arrive in this parameter order, since each is assigned to the field of the same
   * position; _localFieldCount is the number of observable fields the binding tracks.
   */
  protected TeacherFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, MaterialButton btnAdd, MaterialButton btnAddWithWechat,
      ShapeableImageView chatAvatar1, ShapeableImageView chatAvatar2, TitleBar titleBar,
      TextView tvMsg1, TextView tvMsg2, TextView tvTeacher, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnAdd = btnAdd;
    this.btnAddWithWechat = btnAddWithWechat;
    this.chatAvatar1 = chatAvatar1;
    this.chatAvatar2 = chatAvatar2;
    this.titleBar = titleBar;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvTeacher = tvTeacher;
    this.tvWechat = tvWechat;
  }

  /**
   * Implementations store the value and schedule a rebind that refreshes the text and image views
   * from it.
   */
  public abstract void setInfo(@Nullable HolderTeacherInfo info);

  @Nullable
  public HolderTeacherInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static TeacherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; TeacherFragmentBindingImpl's constructor rejects a null
    // component, so the default must be set when that class is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static TeacherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<TeacherFragmentBinding>inflateInternal(inflater, R.layout.teacher_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static TeacherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<TeacherFragmentBinding>inflateInternal(inflater, R.layout.teacher_fragment, null, false, component);
  }

  @NonNull
  public static TeacherFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static TeacherFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a teacher_fragment layout.
    return (TeacherFragmentBinding)bind(component, view, R.layout.teacher_fragment);
  }
}
