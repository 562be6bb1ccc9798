/*
 * Resolves data-binding classes for this module's fourteen layouts. INTERNAL_LAYOUT_ID_LOOKUP
 * first turns a view's R.layout id into a local constant from 1 to 14, and the switch picks the
 * layout. The view's tag must then equal the expected "layout/<name>_0" string before the matching
 * binding class is built. getLayoutId goes the other way, from tag string to R.layout id.
 * collectDependencies lists three mappers from other modules.
 */
package com.heytap.research.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.databinding.LibCommonCalendarDayItemBindingImpl;
import com.heytap.research.common.databinding.LibCommonDateItemTextViewBindingImpl;
import com.heytap.research.common.databinding.LibCommonExpandFooterBindingImpl;
import com.heytap.research.common.databinding.LibCommonHealthDataCardItemBindingImpl;
import com.heytap.research.common.databinding.LibCommonHealthEvaluationCardBindingImpl;
import com.heytap.research.common.databinding.LibCommonMonthCalendarViewBindingImpl;
import com.heytap.research.common.databinding.LibCommonMoreProjectViewBindingImpl;
import com.heytap.research.common.databinding.LibCommonMyDeviceLayoutBindingImpl;
import com.heytap.research.common.databinding.LibCommonPreviewImageItemBindingImpl;
import com.heytap.research.common.databinding.LibCommonSupportDeviceLayoutBindingImpl;
import com.heytap.research.common.databinding.LibCommonTextButtonItemBindingImpl;
import com.heytap.research.common.databinding.LibCommonThreeDotLoadingLayoutBindingImpl;
import com.heytap.research.common.databinding.LibCommonWeekCalendarItemBindingImpl;
import com.heytap.research.common.databinding.LibCommonWeekCalendarViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_LIBCOMMONCALENDARDAYITEM = 1;

  private static final int LAYOUT_LIBCOMMONDATEITEMTEXTVIEW = 2;

  private static final int LAYOUT_LIBCOMMONEXPANDFOOTER = 3;

  private static final int LAYOUT_LIBCOMMONHEALTHDATACARDITEM = 4;

  private static final int LAYOUT_LIBCOMMONHEALTHEVALUATIONCARD = 5;

  private static final int LAYOUT_LIBCOMMONMONTHCALENDARVIEW = 6;

  private static final int LAYOUT_LIBCOMMONMOREPROJECTVIEW = 7;

  private static final int LAYOUT_LIBCOMMONMYDEVICELAYOUT = 8;

  private static final int LAYOUT_LIBCOMMONPREVIEWIMAGEITEM = 9;

  private static final int LAYOUT_LIBCOMMONSUPPORTDEVICELAYOUT = 10;

  private static final int LAYOUT_LIBCOMMONTEXTBUTTONITEM = 11;

  private static final int LAYOUT_LIBCOMMONTHREEDOTLOADINGLAYOUT = 12;

  private static final int LAYOUT_LIBCOMMONWEEKCALENDARITEM = 13;

  private static final int LAYOUT_LIBCOMMONWEEKCALENDARVIEW = 14;

  /**
   * Keys are R.layout resource ids and values are the local constants; the capacity of 14 matches
   * the fourteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each resource id is put once; a second put with the same key would overwrite the earlier
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_calendar_day_item, LAYOUT_LIBCOMMONCALENDARDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_date_item_text_view, LAYOUT_LIBCOMMONDATEITEMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_expand_footer, LAYOUT_LIBCOMMONEXPANDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_health_data_card_item, LAYOUT_LIBCOMMONHEALTHDATACARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_health_evaluation_card, LAYOUT_LIBCOMMONHEALTHEVALUATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_month_calendar_view, LAYOUT_LIBCOMMONMONTHCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_more_project_view, LAYOUT_LIBCOMMONMOREPROJECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_my_device_layout, LAYOUT_LIBCOMMONMYDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_preview_image_item, LAYOUT_LIBCOMMONPREVIEWIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_support_device_layout, LAYOUT_LIBCOMMONSUPPORTDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_text_button_item, LAYOUT_LIBCOMMONTEXTBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_three_dot_loading_layout, LAYOUT_LIBCOMMONTHREEDOTLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_week_calendar_item, LAYOUT_LIBCOMMONWEEKCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_week_calendar_view, LAYOUT_LIBCOMMONWEEKCALENDARVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lib_common_expand_footer gives 3, while a layout id not in the table
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant in the table has a case below, so a positive value always ends in a returned
    // binding or an exception; only ids missing from the table reach the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a view with no tag is treated as an error and not as "no binding".
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the literal the layout is expected to carry. On a match it
      // builds that layout's binding; otherwise it throws with the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_LIBCOMMONCALENDARDAYITEM: {
          // equals is called on the literal, so a tag that is not a String, or a different string
          // such as "layout/lib_common_calendar_day_item_1", fails the match instead of throwing a
          // NullPointerException.
          if ("layout/lib_common_calendar_day_item_0".equals(tag)) {
            return new LibCommonCalendarDayItemBindingImpl(component, view);
          }
          // A wrong tag for a known layout throws instead of falling through to the null return.
          throw new IllegalArgumentException("The tag for lib_common_calendar_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONDATEITEMTEXTVIEW: {
          if ("layout/lib_common_date_item_text_view_0".equals(tag)) {
            return new LibCommonDateItemTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_date_item_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONEXPANDFOOTER: {
          if ("layout/lib_common_expand_footer_0".equals(tag)) {
            return new LibCommonExpandFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_expand_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONHEALTHDATACARDITEM: {
          if ("layout/lib_common_health_data_card_item_0".equals(tag)) {
            return new LibCommonHealthDataCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_health_data_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONHEALTHEVALUATIONCARD: {
          if ("layout/lib_common_health_evaluation_card_0".equals(tag)) {
            return new LibCommonHealthEvaluationCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_health_evaluation_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONMONTHCALENDARVIEW: {
          if ("layout/lib_common_month_calendar_view_0".equals(tag)) {
            return new LibCommonMonthCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_month_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONMOREPROJECTVIEW: {
          if ("layout/lib_common_more_project_view_0".equals(tag)) {
            return new LibCommonMoreProjectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_more_project_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONMYDEVICELAYOUT: {
          if ("layout/lib_common_my_device_layout_0".equals(tag)) {
            // This layout's binding takes a View array, so the single view is wrapped in a
            // one-element array; the array overload below calls the same constructor.
            return new LibCommonMyDeviceLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for lib_common_my_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONPREVIEWIMAGEITEM: {
          if ("layout/lib_common_preview_image_item_0".equals(tag)) {
            return new LibCommonPreviewImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_preview_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONSUPPORTDEVICELAYOUT: {
          if ("layout/lib_common_support_device_layout_0".equals(tag)) {
            return new LibCommonSupportDeviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_support_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONTEXTBUTTONITEM: {
          if ("layout/lib_common_text_button_item_0".equals(tag)) {
            return new LibCommonTextButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_text_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONTHREEDOTLOADINGLAYOUT: {
          if ("layout/lib_common_three_dot_loading_layout_0".equals(tag)) {
            return new LibCommonThreeDotLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_three_dot_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONWEEKCALENDARITEM: {
          if ("layout/lib_common_week_calendar_item_0".equals(tag)) {
            return new LibCommonWeekCalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_week_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONWEEKCALENDARVIEW: {
          if ("layout/lib_common_week_calendar_view_0".equals(tag)) {
            return new LibCommonWeekCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_week_calendar_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same mapping as the single-view overload; an unknown id gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are passed to the
      // binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the my-device layout has a case here. For any of the other thirteen layouts, the tag
      // check above still runs, but the switch has no match and the method returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_LIBCOMMONMYDEVICELAYOUT: {
          if ("layout/lib_common_my_device_layout_0".equals(tag)) {
            return new LibCommonMyDeviceLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for lib_common_my_device_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // The capacity matches the three mappers added; they cover layouts this mapper does not
    // handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The BR table holds only id 0, mapped to "_all", so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is used.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/lib_common_week_calendar_view_0" gives
    // R.layout.lib_common_week_calendar_view, while an unknown tag gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holding the map in a nested class means its static block runs only when sKeys is first read,
   * which is on the first non-null getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each tag string here must match the literal compared in getDataBinder; otherwise
      // getLayoutId would accept a tag that getDataBinder rejects, or the reverse.
      sKeys.put("layout/lib_common_calendar_day_item_0", R.layout.lib_common_calendar_day_item);
      sKeys.put("layout/lib_common_date_item_text_view_0", R.layout.lib_common_date_item_text_view);
      sKeys.put("layout/lib_common_expand_footer_0", R.layout.lib_common_expand_footer);
      sKeys.put("layout/lib_common_health_data_card_item_0", R.layout.lib_common_health_data_card_item);
      sKeys.put("layout/lib_common_health_evaluation_card_0", R.layout.lib_common_health_evaluation_card);
      sKeys.put("layout/lib_common_month_calendar_view_0", R.layout.lib_common_month_calendar_view);
      sKeys.put("layout/lib_common_more_project_view_0", R.layout.lib_common_more_project_view);
      sKeys.put("layout/lib_common_my_device_layout_0", R.layout.lib_common_my_device_layout);
      sKeys.put("layout/lib_common_preview_image_item_0", R.layout.lib_common_preview_image_item);
      sKeys.put("layout/lib_common_support_device_layout_0", R.layout.lib_common_support_device_layout);
      sKeys.put("layout/lib_common_text_button_item_0", R.layout.lib_common_text_button_item);
      sKeys.put("layout/lib_common_three_dot_loading_layout_0", R.layout.lib_common_three_dot_loading_layout);
      sKeys.put("layout/lib_common_week_calendar_item_0", R.layout.lib_common_week_calendar_item);
      sKeys.put("layout/lib_common_week_calendar_view_0", R.layout.lib_common_week_calendar_view);
    }
  }

  private static class InnerBrLookup {
    /**
     * One entry, so the capacity is 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
