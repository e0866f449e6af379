/*
 * Links this module's seven layouts to their binding classes for the data binding library. A
 * layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, then the
 * switch checks the root view's tag and builds the matching Impl. InnerLayoutIdLookup maps the
 * same tags back to resource ids, and InnerBrLookup turns BR variable ids into names.
 * collectDependencies hands on the library's base adapters mapper. Every table is static and is
 * filled once when the class loads.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.FragmentRedEnvelopRainBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBindingImpl;
import com.garrilix.walk.databinding.FragmentSleepRecordBindingImpl;
import com.garrilix.walk.databinding.FragmentSleepRecordReadyBindingImpl;
import com.garrilix.walk.databinding.FragmentSleepRecordingBindingImpl;
import com.garrilix.walk.databinding.LayoutTitleBarBindingImpl;
import com.garrilix.walk.databinding.FragmentWithdrawBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_FRAGMENTSLEEPRECORD = 1;

  private static final int LAYOUT_FRAGMENTSLEEPRECORDREADY = 2;

  private static final int LAYOUT_FRAGMENTSLEEPRECORDING = 3;

  private static final int LAYOUT_LAYOUTTITLEBAR = 4;

  private static final int LAYOUT_FRAGMENTREDENVELOPRAIN = 5;

  private static final int LAYOUT_FRAGMENTREDENVELOPRAINFALLING = 6;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 7;

  /**
   * Keyed by R.layout id, with capacity for the seven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.fragment_red_envelop_rain_falling, LAYOUT_FRAGMENTREDENVELOPRAINFALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.fragment_red_envelop_rain, LAYOUT_FRAGMENTREDENVELOPRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.fragment_sleep_record, LAYOUT_FRAGMENTSLEEPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.fragment_sleep_record_ready, LAYOUT_FRAGMENTSLEEPRECORDREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.fragment_sleep_recording, LAYOUT_FRAGMENTSLEEPRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.walk.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root must carry its layout tag. Without one, this throws a RuntimeException
      // instead of building a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag of the form "layout/<name>_0". Any other tag
      // throws IllegalArgumentException, naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTREDENVELOPRAINFALLING: {
          if ("layout/fragment_red_envelop_rain_falling_0".equals(tag)) {
            return new FragmentRedEnvelopRainFallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_falling is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDENVELOPRAIN: {
          if ("layout/fragment_red_envelop_rain_0".equals(tag)) {
            return new FragmentRedEnvelopRainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPRECORD: {
          if ("layout/fragment_sleep_record_0".equals(tag)) {
            return new FragmentSleepRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPRECORDREADY: {
          if ("layout/fragment_sleep_record_ready_0".equals(tag)) {
            return new FragmentSleepRecordReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_record_ready is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEPRECORDING: {
          if ("layout/fragment_sleep_recording_0".equals(tag)) {
            return new FragmentSleepRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
      }
    }
    // Layouts this mapper doesn't know give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No views means nothing to bind, so the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout still needs a tag on its first view, or this throws a RuntimeException. No
    // layout here is bound from several views, so every path that doesn't throw ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The reverse of the switch: "layout/fragment_withdraw_0" gives R.layout.fragment_withdraw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the library's base adapters mapper, which the data binding library
    // asks alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indexes match BR's constants; for example, 1 is click, which is the id
     * FragmentRedEnvelopRainBindingImpl.setVariable accepts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "proxyClick");
      sKeys.put(3, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Seven tags, one per layout, each exactly the tag the switch accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_red_envelop_rain_falling_0", com.garrilix.walk.R.layout.fragment_red_envelop_rain_falling);
      sKeys.put("layout/fragment_red_envelop_rain_0", com.garrilix.walk.R.layout.fragment_red_envelop_rain);
      sKeys.put("layout/fragment_sleep_record_0", com.garrilix.walk.R.layout.fragment_sleep_record);
      sKeys.put("layout/fragment_sleep_record_ready_0", com.garrilix.walk.R.layout.fragment_sleep_record_ready);
      sKeys.put("layout/fragment_sleep_recording_0", com.garrilix.walk.R.layout.fragment_sleep_recording);
      sKeys.put("layout/layout_title_bar_0", com.garrilix.walk.R.layout.layout_title_bar);
      sKeys.put("layout/fragment_withdraw_0", com.garrilix.walk.R.layout.fragment_withdraw);
    }
  }
}
