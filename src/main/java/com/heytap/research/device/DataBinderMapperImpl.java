/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data binding
 * runtime. A layout resource id is first narrowed to a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding class is built. getLayoutId runs the
 * reverse lookup from tag string to layout id, and convertBrIdToString names binding variable ids.
 * collectDependencies lists the mappers of other modules, and unknown ids give null or 0 here
 * rather than an error, so those mappers can resolve layouts this one does not own.
 */
package com.heytap.research.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.databinding.DeviceActivityAddDeviceBindingImpl;
import com.heytap.research.device.databinding.DeviceActivityBindDeviceBindingImpl;
import com.heytap.research.device.databinding.DeviceActivityDeviceDetailBindingImpl;
import com.heytap.research.device.databinding.DeviceActivityDeviceEcgPasteDetailBindingImpl;
import com.heytap.research.device.databinding.DeviceActivityDeviceSphygmomanometerDetailBindingImpl;
import com.heytap.research.device.databinding.DeviceActivityGuideBindingImpl;
import com.heytap.research.device.databinding.DeviceDetailListitemBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogBpMeasureEndBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogCollectionStartBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogCollectionVerifyBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogCommonBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogEndProgressBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogProgressBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogSelectBindingImpl;
import com.heytap.research.device.databinding.DeviceDialogLanbeTiaBindingImpl;
import com.heytap.research.device.databinding.DeviceEcgPasteInformationBindingImpl;
import com.heytap.research.device.databinding.DeviceGuideItemBindingImpl;
import com.heytap.research.device.databinding.DeviceListitemBindDeviceBindingImpl;
import com.heytap.research.device.databinding.DeviceListitemBindDeviceChildBindingImpl;
import com.heytap.research.device.databinding.DeviceListitemDeviceDataBindingImpl;
import com.heytap.research.device.databinding.DeviceMeasureResultLayoutBindingImpl;
import com.heytap.research.device.databinding.DeviceIxdadexDetailBindingImpl;
import com.heytap.research.device.databinding.DeviceSelectItemBindingImpl;
import com.heytap.research.device.databinding.DeviceWearDetailItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All tables are static and filled once, so an instance holds no state of its own and every
 * instance reads the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 24 with no gaps. Each must stay positive and unique, because
   * INTERNAL_LAYOUT_ID_LOOKUP returns 0 for a missing key and getDataBinder treats 0 as a layout
   * it does not own.
   */
  private static final int LAYOUT_DEVICEACTIVITYADDDEVICE = 1;

  private static final int LAYOUT_DEVICEACTIVITYBINDDEVICE = 2;

  private static final int LAYOUT_DEVICEACTIVITYDEVICEDETAIL = 3;

  private static final int LAYOUT_DEVICEACTIVITYDEVICEECGPASTEDETAIL = 4;

  private static final int LAYOUT_DEVICEACTIVITYDEVICESPHYGMOMANOMETERDETAIL = 5;

  private static final int LAYOUT_DEVICEACTIVITYGUIDE = 6;

  private static final int LAYOUT_DEVICEDETAILLISTITEM = 7;

  private static final int LAYOUT_DEVICEDIALOGBPMEASUREEND = 8;

  private static final int LAYOUT_DEVICEDIALOGCOLLECTIONSTART = 9;

  private static final int LAYOUT_DEVICEDIALOGCOLLECTIONVERIFY = 10;

  private static final int LAYOUT_DEVICEDIALOGCOMMON = 11;

  private static final int LAYOUT_DEVICEDIALOGENDPROGRESS = 12;

  private static final int LAYOUT_DEVICEDIALOGPROGRESS = 13;

  private static final int LAYOUT_DEVICEDIALOGSELECT = 14;

  /**
   * Paired with R.layout.device_dialog_wear_watch, whose case builds
   * DeviceDialogLanbeTiaBindingImpl; the constant, the layout and the binding class are tied
   * together only through this table and the switch.
   */
  private static final int LAYOUT_DEVICEDIALOGWEARWATCH = 15;

  private static final int LAYOUT_DEVICEECGPASTEINFORMATION = 16;

  private static final int LAYOUT_DEVICEGUIDEITEM = 17;

  private static final int LAYOUT_DEVICELISTITEMBINDDEVICE = 18;

  private static final int LAYOUT_DEVICELISTITEMBINDDEVICECHILD = 19;

  private static final int LAYOUT_DEVICELISTITEMDEVICEDATA = 20;

  private static final int LAYOUT_DEVICEMEASURERESULTLAYOUT = 21;

  /**
   * Paired with R.layout.device_ixdadex_detail both in the static block and in the switch of
   * getDataBinder, so a change in one place needs the same change in the other.
   */
  private static final int LAYOUT_DEVICEOMRONDETAIL = 22;

  private static final int LAYOUT_DEVICESELECTITEM = 23;

  private static final int LAYOUT_DEVICEWEARDETAILITEM = 24;

  /**
   * Keyed by R.layout id, valued by the local index above; the initial capacity of 24 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table; each
    // of the 24 layouts is put once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_add_device, LAYOUT_DEVICEACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_bind_device, LAYOUT_DEVICEACTIVITYBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_device_detail, LAYOUT_DEVICEACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_device_ecg_paste_detail, LAYOUT_DEVICEACTIVITYDEVICEECGPASTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_device_sphygmomanometer_detail, LAYOUT_DEVICEACTIVITYDEVICESPHYGMOMANOMETERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_guide, LAYOUT_DEVICEACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_detail_listitem, LAYOUT_DEVICEDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_bp_measure_end, LAYOUT_DEVICEDIALOGBPMEASUREEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_collection_start, LAYOUT_DEVICEDIALOGCOLLECTIONSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_collection_verify, LAYOUT_DEVICEDIALOGCOLLECTIONVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_common, LAYOUT_DEVICEDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_end_progress, LAYOUT_DEVICEDIALOGENDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_progress, LAYOUT_DEVICEDIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_select, LAYOUT_DEVICEDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_wear_watch, LAYOUT_DEVICEDIALOGWEARWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_ecg_paste_information, LAYOUT_DEVICEECGPASTEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_guide_item, LAYOUT_DEVICEGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_listitem_bind_device, LAYOUT_DEVICELISTITEMBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_listitem_bind_device_child, LAYOUT_DEVICELISTITEMBINDDEVICECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_listitem_device_data, LAYOUT_DEVICELISTITEMDEVICEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_measure_result_layout, LAYOUT_DEVICEMEASURERESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_ixdadex_detail, LAYOUT_DEVICEOMRONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_select_item, LAYOUT_DEVICESELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_wear_detail_item, LAYOUT_DEVICEWEARDETAILITEM);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId R.layout.device_guide_item
   * gives local index 17, the tag must then equal "layout/device_guide_item_0", and a
   * DeviceGuideItemBindingImpl is returned; a tag of "layout/device_guide_item_1" throws
   * IllegalArgumentException instead. A layoutId from another module maps to 0 and yields null
   * without the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, which marks the layout as
    // belonging to some other mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module. A known layout
      // whose root has no tag throws a RuntimeException instead of returning null, so it cannot be
      // mistaken for a foreign layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local index from 1 to 24 has a case, so for a positive index the switch always
      // either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_DEVICEACTIVITYADDDEVICE: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison rather than causing a cast error.
          if ("layout/device_activity_add_device_0".equals(tag)) {
            return new DeviceActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEACTIVITYBINDDEVICE: {
          if ("layout/device_activity_bind_device_0".equals(tag)) {
            return new DeviceActivityBindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_bind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEACTIVITYDEVICEDETAIL: {
          if ("layout/device_activity_device_detail_0".equals(tag)) {
            return new DeviceActivityDeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_device_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEACTIVITYDEVICEECGPASTEDETAIL: {
          if ("layout/device_activity_device_ecg_paste_detail_0".equals(tag)) {
            return new DeviceActivityDeviceEcgPasteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_device_ecg_paste_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEACTIVITYDEVICESPHYGMOMANOMETERDETAIL: {
          if ("layout/device_activity_device_sphygmomanometer_detail_0".equals(tag)) {
            return new DeviceActivityDeviceSphygmomanometerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_device_sphygmomanometer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEACTIVITYGUIDE: {
          if ("layout/device_activity_guide_0".equals(tag)) {
            return new DeviceActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILLISTITEM: {
          if ("layout/device_detail_listitem_0".equals(tag)) {
            return new DeviceDetailListitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_detail_listitem is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGBPMEASUREEND: {
          if ("layout/device_dialog_bp_measure_end_0".equals(tag)) {
            return new DeviceDialogBpMeasureEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_bp_measure_end is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGCOLLECTIONSTART: {
          if ("layout/device_dialog_collection_start_0".equals(tag)) {
            return new DeviceDialogCollectionStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_collection_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGCOLLECTIONVERIFY: {
          if ("layout/device_dialog_collection_verify_0".equals(tag)) {
            return new DeviceDialogCollectionVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_collection_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGCOMMON: {
          if ("layout/device_dialog_common_0".equals(tag)) {
            return new DeviceDialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGENDPROGRESS: {
          if ("layout/device_dialog_end_progress_0".equals(tag)) {
            return new DeviceDialogEndProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_end_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGPROGRESS: {
          if ("layout/device_dialog_progress_0".equals(tag)) {
            return new DeviceDialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGSELECT: {
          if ("layout/device_dialog_select_0".equals(tag)) {
            return new DeviceDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGWEARWATCH: {
          if ("layout/device_dialog_wear_watch_0".equals(tag)) {
            return new DeviceDialogLanbeTiaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_wear_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEECGPASTEINFORMATION: {
          if ("layout/device_ecg_paste_information_0".equals(tag)) {
            return new DeviceEcgPasteInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_ecg_paste_information is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEGUIDEITEM: {
          if ("layout/device_guide_item_0".equals(tag)) {
            return new DeviceGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEMBINDDEVICE: {
          if ("layout/device_listitem_bind_device_0".equals(tag)) {
            return new DeviceListitemBindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_listitem_bind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEMBINDDEVICECHILD: {
          if ("layout/device_listitem_bind_device_child_0".equals(tag)) {
            return new DeviceListitemBindDeviceChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_listitem_bind_device_child is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEMDEVICEDATA: {
          if ("layout/device_listitem_device_data_0".equals(tag)) {
            return new DeviceListitemDeviceDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_listitem_device_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMEASURERESULTLAYOUT: {
          if ("layout/device_measure_result_layout_0".equals(tag)) {
            return new DeviceMeasureResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_measure_result_layout is invalid. Received: " + tag);
        }
        // Compares against the ixdadex tag and builds DeviceIxdadexDetailBindingImpl, matching the
        // pairing made in the static block.
        case  LAYOUT_DEVICEOMRONDETAIL: {
          if ("layout/device_ixdadex_detail_0".equals(tag)) {
            return new DeviceIxdadexDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_ixdadex_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESELECTITEM: {
          if ("layout/device_select_item_0".equals(tag)) {
            return new DeviceSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEWEARDETAILITEM: {
          if ("layout/device_wear_detail_item_0".equals(tag)) {
            return new DeviceWearDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_wear_detail_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; returning null lets the
    // caller try the other mappers.
    return null;
  }

  /**
   * Variant for a binding spread over several root views. A null or empty array or an unknown
   * layout gives null. A known layout whose first view lacks a tag throws. Any other known layout
   * also gives null, because the switch below has no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Example: "layout/device_select_item_0" returns
   * R.layout.device_select_item, while null, a tag from another module or the same name with
   * another suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup, so its map is built on the first call here
    // rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, which becomes 0 here instead of failing when the
    // Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 1 gives "viewModel" and 0 gives "_all"; any other id gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of new mapper instances on every call; the 15 entries match the list's
   * initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.collect.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.export.DataBinderMapperImpl());
    // This device.export mapper is a separate class in another package, so listing it does not
    // make this mapper refer to itself.
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.task.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    result.add(new com.heytap.research.zxing.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names by id, kept in a nested class so the table is built only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Every key here must equal, character for character, the string compared in the matching case
   * of getDataBinder; otherwise getLayoutId and getDataBinder would disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 24 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead of by
     * index.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/device_activity_add_device_0", R.layout.device_activity_add_device);
      sKeys.put("layout/device_activity_bind_device_0", R.layout.device_activity_bind_device);
      sKeys.put("layout/device_activity_device_detail_0", R.layout.device_activity_device_detail);
      sKeys.put("layout/device_activity_device_ecg_paste_detail_0", R.layout.device_activity_device_ecg_paste_detail);
      sKeys.put("layout/device_activity_device_sphygmomanometer_detail_0", R.layout.device_activity_device_sphygmomanometer_detail);
      sKeys.put("layout/device_activity_guide_0", R.layout.device_activity_guide);
      sKeys.put("layout/device_detail_listitem_0", R.layout.device_detail_listitem);
      sKeys.put("layout/device_dialog_bp_measure_end_0", R.layout.device_dialog_bp_measure_end);
      sKeys.put("layout/device_dialog_collection_start_0", R.layout.device_dialog_collection_start);
      sKeys.put("layout/device_dialog_collection_verify_0", R.layout.device_dialog_collection_verify);
      sKeys.put("layout/device_dialog_common_0", R.layout.device_dialog_common);
      sKeys.put("layout/device_dialog_end_progress_0", R.layout.device_dialog_end_progress);
      sKeys.put("layout/device_dialog_progress_0", R.layout.device_dialog_progress);
      sKeys.put("layout/device_dialog_select_0", R.layout.device_dialog_select);
      sKeys.put("layout/device_dialog_wear_watch_0", R.layout.device_dialog_wear_watch);
      sKeys.put("layout/device_ecg_paste_information_0", R.layout.device_ecg_paste_information);
      sKeys.put("layout/device_guide_item_0", R.layout.device_guide_item);
      sKeys.put("layout/device_listitem_bind_device_0", R.layout.device_listitem_bind_device);
      sKeys.put("layout/device_listitem_bind_device_child_0", R.layout.device_listitem_bind_device_child);
      sKeys.put("layout/device_listitem_device_data_0", R.layout.device_listitem_device_data);
      sKeys.put("layout/device_measure_result_layout_0", R.layout.device_measure_result_layout);
      sKeys.put("layout/device_ixdadex_detail_0", R.layout.device_ixdadex_detail);
      sKeys.put("layout/device_select_item_0", R.layout.device_select_item);
      sKeys.put("layout/device_wear_detail_item_0", R.layout.device_wear_detail_item);
    }
  }
}
