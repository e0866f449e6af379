/*
 * Maps this module's fifteen layouts to their binding classes and back. getDataBinder turns a
 * resource layout id into a local index 1–15 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching *BindingImpl.
 * getLayoutId does the same pairing in reverse, from tag to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. collectDependencies returns mappers from other packages, which the library can
 * consult for layouts and ids this class does not know. All tables are static and are filled once,
 * when their class is first loaded.
 */
package com.garrilix.qdjb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qdjb.databinding.DialogBodyDataBindingImpl;
import com.garrilix.qdjb.databinding.DialogBottomSelectDataBindingImpl;
import com.garrilix.qdjb.databinding.DialogCheckInBindingImpl;
import com.garrilix.qdjb.databinding.DialogMeasureResultRuleBindingImpl;
import com.garrilix.qdjb.databinding.DialogModifyHeightBindingImpl;
import com.garrilix.qdjb.databinding.DialogStepBindingImpl;
import com.garrilix.qdjb.databinding.FragmentCheckInBindingImpl;
import com.garrilix.qdjb.databinding.FragmentCheckInListBindingImpl;
import com.garrilix.qdjb.databinding.FragmentToolMainSportBindingImpl;
import com.garrilix.qdjb.databinding.MeasureResultCenterLayoutBindingImpl;
import com.garrilix.qdjb.databinding.MeasureResultTopLayoutBindingImpl;
import com.garrilix.qdjb.databinding.ToolMainBmiBindingImpl;
import com.garrilix.qdjb.databinding.ToolMainChartBindingImpl;
import com.garrilix.qdjb.databinding.ToolMeasureDistanceBindingImpl;
import com.garrilix.qdjb.databinding.ToolMeasureDistanceResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_DIALOGBODYDATA = 1;

  private static final int LAYOUT_DIALOGBOTTOMSELECTDATA = 2;

  private static final int LAYOUT_DIALOGCHECKIN = 3;

  private static final int LAYOUT_DIALOGMEASURERESULTRULE = 4;

  private static final int LAYOUT_DIALOGMODIFYHEIGHT = 5;

  private static final int LAYOUT_DIALOGSTEP = 6;

  private static final int LAYOUT_FRAGMENTCHECKIN = 7;

  private static final int LAYOUT_FRAGMENTCHECKINLIST = 8;

  private static final int LAYOUT_FRAGMENTTOOLMAINSPORT = 9;

  private static final int LAYOUT_MEASURERESULTCENTERLAYOUT = 10;

  private static final int LAYOUT_MEASURERESULTTOPLAYOUT = 11;

  private static final int LAYOUT_TOOLMAINBMI = 12;

  private static final int LAYOUT_TOOLMAINCHART = 13;

  private static final int LAYOUT_TOOLMEASUREDISTANCE = 14;

  private static final int LAYOUT_TOOLMEASUREDISTANCERESULT = 15;

  /**
   * Keyed by resource layout id, with the local index as value; capacity 15 matches the fifteen
   * puts below. Each layout needs an entry here, a case in the switch and a key in
   * InnerLayoutIdLookup, all using the same tag string.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.dialog_body_data, LAYOUT_DIALOGBODYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.dialog_bottom_select_data, LAYOUT_DIALOGBOTTOMSELECTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.dialog_check_in, LAYOUT_DIALOGCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.dialog_measure_result_rule, LAYOUT_DIALOGMEASURERESULTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.dialog_modify_height, LAYOUT_DIALOGMODIFYHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.dialog_step, LAYOUT_DIALOGSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.fragment_check_in, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.fragment_check_in_list, LAYOUT_FRAGMENTCHECKINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.fragment_tool_main_sport, LAYOUT_FRAGMENTTOOLMAINSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.measure_result_center_layout, LAYOUT_MEASURERESULTCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.measure_result_top_layout, LAYOUT_MEASURERESULTTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.tool_main_bmi, LAYOUT_TOOLMAINBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.tool_main_chart, LAYOUT_TOOLMAINCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.tool_measure_distance, LAYOUT_TOOLMEASUREDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.qdjb.R.layout.tool_measure_distance_result, LAYOUT_TOOLMEASUREDISTANCERESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and falls through to return null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag holds the layout name plus a suffix, and it confirms which binding
      // class to build.
      final Object tag = view.getTag();
      // For a layout this module owns, a root with no tag is an error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.dialog_step looks up to 6, so the tag must equal "layout/dialog_step_0"
      // and a DialogStepBindingImpl is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBODYDATA: {
          // The literal is the receiver of equals, so a tag that is not a String, or that names
          // another layout, never matches and reaches the throw below.
          if ("layout/dialog_body_data_0".equals(tag)) {
            return new DialogBodyDataBindingImpl(component, view);
          }
          // The received tag goes into the message so that a mismatched tag can be read from the
          // exception.
          throw new IllegalArgumentException("The tag for dialog_body_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSELECTDATA: {
          if ("layout/dialog_bottom_select_data_0".equals(tag)) {
            return new DialogBottomSelectDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_select_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKIN: {
          if ("layout/dialog_check_in_0".equals(tag)) {
            return new DialogCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEASURERESULTRULE: {
          if ("layout/dialog_measure_result_rule_0".equals(tag)) {
            return new DialogMeasureResultRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_measure_result_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYHEIGHT: {
          if ("layout/dialog_modify_height_0".equals(tag)) {
            return new DialogModifyHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_height is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTEP: {
          if ("layout/dialog_step_0".equals(tag)) {
            return new DialogStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKIN: {
          if ("layout/fragment_check_in_0".equals(tag)) {
            return new FragmentCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKINLIST: {
          if ("layout/fragment_check_in_list_0".equals(tag)) {
            return new FragmentCheckInListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLMAINSPORT: {
          if ("layout/fragment_tool_main_sport_0".equals(tag)) {
            return new FragmentToolMainSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_main_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASURERESULTCENTERLAYOUT: {
          if ("layout/measure_result_center_layout_0".equals(tag)) {
            return new MeasureResultCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASURERESULTTOPLAYOUT: {
          if ("layout/measure_result_top_layout_0".equals(tag)) {
            return new MeasureResultTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMAINBMI: {
          if ("layout/tool_main_bmi_0".equals(tag)) {
            return new ToolMainBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_main_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMAINCHART: {
          if ("layout/tool_main_chart_0".equals(tag)) {
            return new ToolMainChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_main_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMEASUREDISTANCE: {
          if ("layout/tool_measure_distance_0".equals(tag)) {
            return new ToolMeasureDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMEASUREDISTANCERESULT: {
          if ("layout/tool_measure_distance_result_0".equals(tag)) {
            return new ToolMeasureDistanceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_distance_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in this module's table, because every index from 1 to
    // 15 returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. It only checks the first view's tag
   * and then returns null, or throws when that tag is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view variant, 0 marks a layout id this module does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs only for ids in this module's table, so an untagged view from an
      // unknown layout still yields null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/tool_main_bmi_0" gives R.layout.tool_main_bmi. An unmatched string gives a
    // null Integer, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only ids 0–12 have a name: 12 gives "vm",
    // and 13 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, and its capacity of 8 equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Each entry is a DataBinderMapperImpl from another package, constructed anew on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.scan.DataBinderMapperImpl());
    result.add(new com.common.setting.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.today.step.lib.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id-to-name table; Java loads it on first use, which is the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // The ids run without gaps from 0 to 12, thirteen entries matching the capacity.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "isTransparent");
      sKeys.put(8, "mIsTransparent");
      sKeys.put(9, "resource");
      sKeys.put(10, "time");
      sKeys.put(11, "type");
      sKeys.put(12, "vm");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; it is loaded on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key must equal the literal that getDataBinder's switch checks for the same layout, or
      // a tag accepted here would be rejected there.
      sKeys.put("layout/dialog_body_data_0", com.garrilix.qdjb.R.layout.dialog_body_data);
      sKeys.put("layout/dialog_bottom_select_data_0", com.garrilix.qdjb.R.layout.dialog_bottom_select_data);
      sKeys.put("layout/dialog_check_in_0", com.garrilix.qdjb.R.layout.dialog_check_in);
      sKeys.put("layout/dialog_measure_result_rule_0", com.garrilix.qdjb.R.layout.dialog_measure_result_rule);
      sKeys.put("layout/dialog_modify_height_0", com.garrilix.qdjb.R.layout.dialog_modify_height);
      sKeys.put("layout/dialog_step_0", com.garrilix.qdjb.R.layout.dialog_step);
      sKeys.put("layout/fragment_check_in_0", com.garrilix.qdjb.R.layout.fragment_check_in);
      sKeys.put("layout/fragment_check_in_list_0", com.garrilix.qdjb.R.layout.fragment_check_in_list);
      sKeys.put("layout/fragment_tool_main_sport_0", com.garrilix.qdjb.R.layout.fragment_tool_main_sport);
      sKeys.put("layout/measure_result_center_layout_0", com.garrilix.qdjb.R.layout.measure_result_center_layout);
      sKeys.put("layout/measure_result_top_layout_0", com.garrilix.qdjb.R.layout.measure_result_top_layout);
      sKeys.put("layout/tool_main_bmi_0", com.garrilix.qdjb.R.layout.tool_main_bmi);
      sKeys.put("layout/tool_main_chart_0", com.garrilix.qdjb.R.layout.tool_main_chart);
      sKeys.put("layout/tool_measure_distance_0", com.garrilix.qdjb.R.layout.tool_measure_distance);
      sKeys.put("layout/tool_measure_distance_result_0", com.garrilix.qdjb.R.layout.tool_measure_distance_result);
    }
  }
}
