package com.common.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.scan.databinding.DialogPermssionHintBindingImpl;
import com.common.scan.databinding.ToolFragmentCameraBindingImpl;
import com.common.scan.databinding.ToolFragmentGoodsScanResultBindingImpl;
import com.common.scan.databinding.ToolFragmentScanAllBindingImpl;
import com.common.scan.databinding.ToolItemAdListBindingImpl;
import com.common.scan.databinding.ToolItemGoodsListBindingImpl;
import com.common.scan.databinding.ToolScanningLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes. R.layout ids are looked up at runtime
 * into dense local codes 1 to 7, and the switch in getDataBinder runs on those codes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so codes start at 1 and 0 means the layout
   * does not belong to this module.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(7);

  static {
    layoutCodes.put(R.layout.dialog_permssion_hint, 1);
    layoutCodes.put(R.layout.tool_fragment_camera, 2);
    layoutCodes.put(R.layout.tool_fragment_goods_scan_result, 3);
    layoutCodes.put(R.layout.tool_fragment_scan_all, 4);
    layoutCodes.put(R.layout.tool_item_ad_list, 5);
    layoutCodes.put(R.layout.tool_item_goods_list, 6);
    layoutCodes.put(R.layout.tool_scanning_loading, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 5 matches the five mappers added below. Each covers the layouts of one library
    // this module uses.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in layoutCodes gives 0, skips the switch and ends in a null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout accepts exactly one root tag, its name with the suffix _0. For example,
      // tool_fragment_camera needs "layout/tool_fragment_camera_0", and any other tag throws
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A known layout with an untagged root throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // codes as assigned in layoutCodes
      switch(localizedLayoutId) {
          case  1: {
            if ("layout/dialog_permssion_hint_0".equals(tag)) {
              return new DialogPermssionHintBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_permssion_hint is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/tool_fragment_camera_0".equals(tag)) {
              return new ToolFragmentCameraBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tool_fragment_camera is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/tool_fragment_goods_scan_result_0".equals(tag)) {
              return new ToolFragmentGoodsScanResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tool_fragment_goods_scan_result is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/tool_fragment_scan_all_0".equals(tag)) {
              return new ToolFragmentScanAllBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tool_fragment_scan_all is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/tool_item_ad_list_0".equals(tag)) {
              return new ToolItemAdListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tool_item_ad_list is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/tool_item_goods_list_0".equals(tag)) {
              return new ToolItemGoodsListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tool_item_goods_list is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/tool_scanning_loading_0".equals(tag)) {
              return new ToolScanningLoadingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tool_scanning_loading is invalid. Received: " + tag);
          }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every layout id once the tag check passes, so this overload always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Keys must match the tags tested in getDataBinder character for character, or the lookup
    // yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 11 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The array index is the binding variable id, and 0 is "_all". As a nested class it is
   * initialized only on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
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
      sKeys.put(10, "type");
      sKeys.put(11, "vm");
    }
  }

  /**
   * Reverse of the tag checks: "layout/<name>_0" maps to R.layout.<name>. The capacity 7 matches
   * the seven entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/dialog_permssion_hint_0", R.layout.dialog_permssion_hint);
      sKeys.put("layout/tool_fragment_camera_0", R.layout.tool_fragment_camera);
      sKeys.put("layout/tool_fragment_goods_scan_result_0", R.layout.tool_fragment_goods_scan_result);
      sKeys.put("layout/tool_fragment_scan_all_0", R.layout.tool_fragment_scan_all);
      sKeys.put("layout/tool_item_ad_list_0", R.layout.tool_item_ad_list);
      sKeys.put("layout/tool_item_goods_list_0", R.layout.tool_item_goods_list);
      sKeys.put("layout/tool_scanning_loading_0", R.layout.tool_scanning_loading);
    }
  }
}
