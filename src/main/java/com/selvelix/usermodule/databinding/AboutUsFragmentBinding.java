/*
 * Holds typed references to the seven id-bearing views of the about_us_fragment layout, plus the
 * HolderAboutUs value they display. Instances come either from inflating that layout or from
 * attaching to a view that was already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component to the overloads that take one. Those
 * overloads hand the layout resource to ViewDataBinding's inflate and bind helpers. The subclass
 * implements setInfo to push the value into the views, and getInfo returns whatever mInfo last
 * held.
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

import com.selvelix.usermodule.R;
import com.selvelix.usermodule.api.responseholder.HolderAboutUs;
import com.selvelix.usermodule.widget.TitleBar;

public abstract class AboutUsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView adWords;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCompanyAddr;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContact;

  /**
   * Stays null until setInfo is called with a value, so getInfo can return null.
   */
  @Bindable
  protected HolderAboutUs mInfo;

  protected AboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adWords, ImageView avatar, TextView name, TitleBar titleBar, TextView tvCompanyAddr,
      TextView tvCompanyName, TextView tvContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adWords = adWords;
    this.avatar = avatar;
    this.name = name;
    this.titleBar = titleBar;
    this.tvCompanyAddr = tvCompanyAddr;
    this.tvCompanyName = tvCompanyName;
    this.tvContact = tvContact;
  }

  /**
   * Implementations store the value, mark the binding dirty and schedule a rebind. The views
   * therefore change on the next binding pass, not during this call.
   */
  public abstract void setInfo(@Nullable HolderAboutUs info);

  @Nullable
  public HolderAboutUs getInfo() {
    return mInfo;
  }

  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed. In that case the implementing
    // constructor throws, because it needs a component that supplies a FragmentBindingAdapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<AboutUsFragmentBinding>inflateInternal(inflater, R.layout.about_us_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view carries no layout parameters from a container.
    return ViewDataBinding.<AboutUsFragmentBinding>inflateInternal(inflater, R.layout.about_us_fragment, null, false, component);
  }

  @NonNull
  public static AboutUsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from about_us_fragment; a view from another layout
    // does not yield this binding type.
    return (AboutUsFragmentBinding)bind(component, view, R.layout.about_us_fragment);
  }
}
