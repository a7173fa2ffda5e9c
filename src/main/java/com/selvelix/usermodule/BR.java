// The BR class the data-binding compiler generates for this module.
package com.selvelix.usermodule;

public class BR {
  /**
   * _all (id 0) stands for every property when a change is notified.
   */
  public static final int _all = 0;

  /**
   * Ids match BR_NAMES in DataBinderMapperImpl, index for index.
   */
  public static final int info = 1;

  public static final int userInfo = 2;
}
