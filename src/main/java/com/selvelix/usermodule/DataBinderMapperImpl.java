// The data-binding compiler's generated mapper of this module's binding layouts.
package com.selvelix.usermodule;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelix.usermodule.databinding.AboutUsFragmentBindingImpl;
import com.selvelix.usermodule.databinding.SettingFragmentBindingImpl;
import com.selvelix.usermodule.databinding.SharerFragmentBindingImpl;
import com.selvelix.usermodule.databinding.TeacherFragmentBindingImpl;
import com.selvelix.usermodule.databinding.WithdrawFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * LAYOUTS and TAGS are parallel arrays: index i of each names the same layout. The switch in
   * getDataBinder follows the same order, so a new layout goes at the same index in all three.
   */
  private static final int[] LAYOUTS = {R.layout.about_us_fragment, R.layout.setting_fragment,
      R.layout.sharer_fragment, R.layout.teacher_fragment, R.layout.withdraw_fragment};

  private static final String[] TAGS = {"layout/about_us_fragment_0", "layout/setting_fragment_0",
      "layout/sharer_fragment_0", "layout/teacher_fragment_0", "layout/withdraw_fragment_0"};

  private static final String[] BR_NAMES = {"_all", "info", "userInfo"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = indexOf(layoutId);
    // Null marks a layout this mapper doesn't own.
    if (index < 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A view carrying another layout's tag is refused instead of being bound with the wrong
    // binding class.
    if (!TAGS[index].equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS[index] + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 0: return new AboutUsFragmentBindingImpl(component, view);
      case 1: return new SettingFragmentBindingImpl(component, view);
      case 2: return new SharerFragmentBindingImpl(component, view);
      case 3: return new TeacherFragmentBindingImpl(component, view);
      // default covers index 4, the last layout; a new layout needs its own case.
      default: return new WithdrawFragmentBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: this mapper binds only single-root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) {
        return LAYOUTS[i];
      }
    }
    // 0 means the tag belongs to none of these layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside BR_NAMES give null instead of throwing.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  private static int indexOf(int layoutId) {
    for (int i = 0; i < LAYOUTS.length; i++) {
      if (LAYOUTS[i] == layoutId) {
        return i;
      }
    }
    return -1;
  }
}
