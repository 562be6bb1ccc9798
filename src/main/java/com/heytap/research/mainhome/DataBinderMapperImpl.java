/*
 * Maps this module's 11 layout resources to their generated data binding classes. getDataBinder
 * first turns a layout resource ID into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the expected string before it constructs the matching
 * binding. LayoutTags and BrIdNames give the reverse lookups, from tag to layout ID and from
 * binding ID to property name. collectDependencies lists the base adapters mapper and the mappers
 * of 17 other packages.
 */
package com.heytap.research.mainhome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mainhome.databinding.MainhomeActivityAboutProjectBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectAgreementBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectDataAuthBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectInfoBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeActivityProjectJoinGroupBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeCognitionIntroduceBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeExitProjectReasonLayoutBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeFragmentBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeProjectHomeActivityBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeProjectItemBindingImpl;
import com.heytap.research.mainhome.databinding.MainhomeProjectTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MAINHOMEACTIVITYABOUTPROJECT = 1;

  private static final int LAYOUT_MAINHOMEACTIVITYPROJECTAGREEMENT = 2;

  private static final int LAYOUT_MAINHOMEACTIVITYPROJECTDATAAUTH = 3;

  private static final int LAYOUT_MAINHOMEACTIVITYPROJECTINFO = 4;

  private static final int LAYOUT_MAINHOMEACTIVITYPROJECTJOINGROUP = 5;

  private static final int LAYOUT_MAINHOMECOGNITIONINTRODUCE = 6;

  private static final int LAYOUT_MAINHOMEEXITPROJECTREASONLAYOUT = 7;

  private static final int LAYOUT_MAINHOMEFRAGMENT = 8;

  private static final int LAYOUT_MAINHOMEPROJECTHOMEACTIVITY = 9;

  private static final int LAYOUT_MAINHOMEPROJECTITEM = 10;

  private static final int LAYOUT_MAINHOMEPROJECTTITLELAYOUT = 11;

  /**
   * Keys are layout resource IDs and values are the local constants 1 to 11. SparseIntArray.get
   * returns 0 for an absent key, which is why no constant uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_activity_about_project, LAYOUT_MAINHOMEACTIVITYABOUTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_activity_project_agreement, LAYOUT_MAINHOMEACTIVITYPROJECTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_activity_project_data_auth, LAYOUT_MAINHOMEACTIVITYPROJECTDATAAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_activity_project_info, LAYOUT_MAINHOMEACTIVITYPROJECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_activity_project_join_group, LAYOUT_MAINHOMEACTIVITYPROJECTJOINGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_cognition_introduce, LAYOUT_MAINHOMECOGNITIONINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_exit_project_reason_layout, LAYOUT_MAINHOMEEXITPROJECTREASONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_fragment, LAYOUT_MAINHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_project_home_activity, LAYOUT_MAINHOMEPROJECTHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_project_item, LAYOUT_MAINHOMEPROJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.heytap.research.mainhome.R.layout.mainhome_project_title_layout, LAYOUT_MAINHOMEPROJECTTITLELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID that is not in this module yields 0, fails the check below, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is required: a null tag throws before any constructor is tried. A tag that
      // differs from the expected string for the resolved layout throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAINHOMEACTIVITYABOUTPROJECT: {
          if ("layout/mainhome_activity_about_project_0".equals(tag)) {
            return new MainhomeActivityAboutProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_activity_about_project is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEACTIVITYPROJECTAGREEMENT: {
          if ("layout/mainhome_activity_project_agreement_0".equals(tag)) {
            return new MainhomeActivityProjectAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_activity_project_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEACTIVITYPROJECTDATAAUTH: {
          if ("layout/mainhome_activity_project_data_auth_0".equals(tag)) {
            return new MainhomeActivityProjectDataAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_activity_project_data_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEACTIVITYPROJECTINFO: {
          if ("layout/mainhome_activity_project_info_0".equals(tag)) {
            return new MainhomeActivityProjectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_activity_project_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEACTIVITYPROJECTJOINGROUP: {
          if ("layout/mainhome_activity_project_join_group_0".equals(tag)) {
            return new MainhomeActivityProjectJoinGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_activity_project_join_group is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMECOGNITIONINTRODUCE: {
          if ("layout/mainhome_cognition_introduce_0".equals(tag)) {
            return new MainhomeCognitionIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_cognition_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEEXITPROJECTREASONLAYOUT: {
          if ("layout/mainhome_exit_project_reason_layout_0".equals(tag)) {
            return new MainhomeExitProjectReasonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_exit_project_reason_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEFRAGMENT: {
          if ("layout/mainhome_fragment_0".equals(tag)) {
            return new MainhomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEPROJECTHOMEACTIVITY: {
          if ("layout/mainhome_project_home_activity_0".equals(tag)) {
            return new MainhomeProjectHomeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_project_home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEPROJECTITEM: {
          if ("layout/mainhome_project_item_0".equals(tag)) {
            return new MainhomeProjectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mainhome_project_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEPROJECTTITLELAYOUT: {
          // This binding's constructor takes a view array, so the single root view is wrapped in a
          // one-element array.
          if ("layout/mainhome_project_title_layout_0".equals(tag)) {
            return new MainhomeProjectTitleLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mainhome_project_title_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the title layout is handled from a view array. Every other known layout falls out of
      // the switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_MAINHOMEPROJECTTITLELAYOUT: {
          if ("layout/mainhome_project_title_layout_0".equals(tag)) {
            return new MainhomeProjectTitleLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mainhome_project_title_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.research.account.DataBinderMapperImpl());
    result.add(new com.heytap.research.base.DataBinderMapperImpl());
    result.add(new com.heytap.research.cognition.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.collect.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.common.DataBinderMapperImpl());
    result.add(new com.heytap.research.compro.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.config.DataBinderMapperImpl());
    result.add(new com.heytap.research.sollelor.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.device.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.lifestyle.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.main.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
    result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.sleep.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.update.DataBinderMapperImpl());
    result.add(new com.heytap.research.vascular.export.DataBinderMapperImpl());
    result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag, and otherwise the layout resource ID. For example, the
    // tag for mainhome_fragment yields R.layout.mainhome_fragment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any ID other than 0, 1 or 2.
    String tmpVal = BrIdNames.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding property IDs known to this mapper, 0 to 2, with the property name for each.
   */
  private static class BrIdNames {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each of the 11 expected root tags maps back to
   * its layout resource ID, and getLayoutId reads this map.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/mainhome_activity_about_project_0", com.heytap.research.mainhome.R.layout.mainhome_activity_about_project);
      sKeys.put("layout/mainhome_activity_project_agreement_0", com.heytap.research.mainhome.R.layout.mainhome_activity_project_agreement);
      sKeys.put("layout/mainhome_activity_project_data_auth_0", com.heytap.research.mainhome.R.layout.mainhome_activity_project_data_auth);
      sKeys.put("layout/mainhome_activity_project_info_0", com.heytap.research.mainhome.R.layout.mainhome_activity_project_info);
      sKeys.put("layout/mainhome_activity_project_join_group_0", com.heytap.research.mainhome.R.layout.mainhome_activity_project_join_group);
      sKeys.put("layout/mainhome_cognition_introduce_0", com.heytap.research.mainhome.R.layout.mainhome_cognition_introduce);
      sKeys.put("layout/mainhome_exit_project_reason_layout_0", com.heytap.research.mainhome.R.layout.mainhome_exit_project_reason_layout);
      sKeys.put("layout/mainhome_fragment_0", com.heytap.research.mainhome.R.layout.mainhome_fragment);
      sKeys.put("layout/mainhome_project_home_activity_0", com.heytap.research.mainhome.R.layout.mainhome_project_home_activity);
      sKeys.put("layout/mainhome_project_item_0", com.heytap.research.mainhome.R.layout.mainhome_project_item);
      sKeys.put("layout/mainhome_project_title_layout_0", com.heytap.research.mainhome.R.layout.mainhome_project_title_layout);
    }
  }
}
