package com.common.scan;

/**
 * data, all and click hold the same ids as "data", "_all" and "click" in InnerBrLookup.
 */
public class BindingIds {
  public static final int data = 4;

  public static final int all = 0;

  public static final int click = 2;

  public static final int viewModel = 21;
}
