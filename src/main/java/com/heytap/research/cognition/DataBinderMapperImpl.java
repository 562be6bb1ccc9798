/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object
 * for twelve cognition layouts. getDataBinder first translates the R.layout id through layoutIdMap
 * into a small local code. It then checks that the root view's tag is the expected
 * "layout/<name>_0" string before it builds the binding, and getLayoutId runs the same pairing
 * backwards from tag to id. The three tables (layoutIdMap, the switch's tag strings and
 * InnerLayoutIdLookup) must list the same layouts, or a lookup succeeds in one direction and fails
 * in the other.
 */
package com.heytap.research.cognition;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.cognition.databinding.CognitionActivityEvaluationInfoBindingImpl;
import com.heytap.research.cognition.databinding.CognitionActivityHistoryDataBindingImpl;
import com.heytap.research.cognition.databinding.CognitionActivityResultBindingImpl;
import com.heytap.research.cognition.databinding.CognitionActivityShareBindingImpl;
import com.heytap.research.cognition.databinding.CognitionDimensionRatingCardLayoutBindingImpl;
import com.heytap.research.cognition.databinding.CognitionFirstBootBindingImpl;
import com.heytap.research.cognition.databinding.CognitionFragmentHomeBindingImpl;
import com.heytap.research.cognition.databinding.CognitionHistoryDataItemBindingImpl;
import com.heytap.research.cognition.databinding.CognitionLayoutEvaluationItemBindingImpl;
import com.heytap.research.cognition.databinding.CognitionPartnersCardLayoutBindingImpl;
import com.heytap.research.cognition.databinding.CognitionScoreCardLayoutBindingImpl;
import com.heytap.research.cognition.databinding.CognitionSharePageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id and valued by a local code from 1 to 12. SparseIntArray.get returns 0
     * for a key it lacks, so the codes start at 1 and getDataBinder treats any result not above 0
     * as a layout this mapper does not handle. The capacity 12 matches the number of puts below.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(12);
    /**
     * Local codes serve only as switch labels in getDataBinder; they must stay distinct and above
     * 0, since 0 is what layoutIdMap returns on a miss.
     */
    private static final int LAYOUT_COGNITIONACTIVITYEVALUATIONINFO = 1;
    private static final int LAYOUT_COGNITIONACTIVITYHISTORYDATA = 2;
    private static final int LAYOUT_COGNITIONACTIVITYRESULT = 3;
    private static final int LAYOUT_COGNITIONACTIVITYSHARE = 4;
    private static final int LAYOUT_COGNITIONDIMENSIONRATINGCARDLAYOUT = 5;
    private static final int LAYOUT_COGNITIONFIRSTBOOT = 6;
    private static final int LAYOUT_COGNITIONFRAGMENTHOME = 7;
    private static final int LAYOUT_COGNITIONHISTORYDATAITEM = 8;
    private static final int LAYOUT_COGNITIONLAYOUTEVALUATIONITEM = 9;
    private static final int LAYOUT_COGNITIONPARTNERSCARDLAYOUT = 10;
    private static final int LAYOUT_COGNITIONSCORECARDLAYOUT = 11;
    private static final int LAYOUT_COGNITIONSHAREPAGE = 12;
    static {
        // Runs once, when the class is initialised and before any lookup. A layout that has a case
        // in the switch but is left out here can never reach that case, because its id would map
        // to 0.
        layoutIdMap.put(R.layout.cognition_activity_evaluation_info, LAYOUT_COGNITIONACTIVITYEVALUATIONINFO);
        layoutIdMap.put(R.layout.cognition_activity_history_data, LAYOUT_COGNITIONACTIVITYHISTORYDATA);
        layoutIdMap.put(R.layout.cognition_activity_result, LAYOUT_COGNITIONACTIVITYRESULT);
        layoutIdMap.put(R.layout.cognition_activity_share, LAYOUT_COGNITIONACTIVITYSHARE);
        layoutIdMap.put(R.layout.cognition_dimension_rating_card_layout, LAYOUT_COGNITIONDIMENSIONRATINGCARDLAYOUT);
        layoutIdMap.put(R.layout.cognition_first_boot, LAYOUT_COGNITIONFIRSTBOOT);
        layoutIdMap.put(R.layout.cognition_fragment_home, LAYOUT_COGNITIONFRAGMENTHOME);
        layoutIdMap.put(R.layout.cognition_history_data_item, LAYOUT_COGNITIONHISTORYDATAITEM);
        layoutIdMap.put(R.layout.cognition_layout_evaluation_item, LAYOUT_COGNITIONLAYOUTEVALUATIONITEM);
        layoutIdMap.put(R.layout.cognition_partners_card_layout, LAYOUT_COGNITIONPARTNERSCARDLAYOUT);
        layoutIdMap.put(R.layout.cognition_score_card_layout, LAYOUT_COGNITIONSCORECARDLAYOUT);
        layoutIdMap.put(R.layout.cognition_share_page, LAYOUT_COGNITIONSHAREPAGE);
    }
    /**
     * A null result means this mapper has no binding for layoutId; for any of the twelve listed
     * layouts the method either returns a new binding or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.cognition_share_page maps to 12 (LAYOUT_COGNITIONSHAREPAGE). An id
        // missing from the table, such as R.layout.activity_main, maps to 0 and falls through to
        // the final return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be listed. So a view without a tag
            // still yields null for an unlisted layout, but a RuntimeException for a listed one.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, and every path returns or throws, so no
            // case falls through to the next. equals is called on the literal, so a tag that is
            // not a String, or is a different string, ends in an IllegalArgumentException that
            // names the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_COGNITIONACTIVITYEVALUATIONINFO: {
                    // Example: for code 1, a root tagged
                    // "layout/cognition_activity_evaluation_info_0" gives a
                    // CognitionActivityEvaluationInfoBindingImpl built from the same component and
                    // view.
                    if ("layout/cognition_activity_evaluation_info_0".equals(tag)) {
                        return new CognitionActivityEvaluationInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_activity_evaluation_info is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONACTIVITYHISTORYDATA: {
                    if ("layout/cognition_activity_history_data_0".equals(tag)) {
                        return new CognitionActivityHistoryDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_activity_history_data is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONACTIVITYRESULT: {
                    if ("layout/cognition_activity_result_0".equals(tag)) {
                        return new CognitionActivityResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_activity_result is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONACTIVITYSHARE: {
                    if ("layout/cognition_activity_share_0".equals(tag)) {
                        return new CognitionActivityShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_activity_share is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONDIMENSIONRATINGCARDLAYOUT: {
                    if ("layout/cognition_dimension_rating_card_layout_0".equals(tag)) {
                        return new CognitionDimensionRatingCardLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_dimension_rating_card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONFIRSTBOOT: {
                    if ("layout/cognition_first_boot_0".equals(tag)) {
                        return new CognitionFirstBootBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_first_boot is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONFRAGMENTHOME: {
                    if ("layout/cognition_fragment_home_0".equals(tag)) {
                        return new CognitionFragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONHISTORYDATAITEM: {
                    if ("layout/cognition_history_data_item_0".equals(tag)) {
                        return new CognitionHistoryDataItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_history_data_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONLAYOUTEVALUATIONITEM: {
                    if ("layout/cognition_layout_evaluation_item_0".equals(tag)) {
                        return new CognitionLayoutEvaluationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_layout_evaluation_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONPARTNERSCARDLAYOUT: {
                    if ("layout/cognition_partners_card_layout_0".equals(tag)) {
                        return new CognitionPartnersCardLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_partners_card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONSCORECARDLAYOUT: {
                    if ("layout/cognition_score_card_layout_0".equals(tag)) {
                        return new CognitionScoreCardLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_score_card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COGNITIONSHAREPAGE: {
                    if ("layout/cognition_share_page_0".equals(tag)) {
                        return new CognitionSharePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cognition_share_page is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap gave 0, since codes 1 to 12 all return or throw inside the
        // switch.
        return null;
    }

    /**
     * Handles a layout inflated as several root views. A null or empty array returns null at once.
     * Otherwise, for a listed layout, the first view must carry a tag or a RuntimeException is
     * thrown. No binding is built on any path, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked; the tags of the other roots are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Builds a fresh list of ten new mapper instances from other packages on every call, including
     * the library's base adapters mapper. The initial capacity of 10 equals the number of adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.heytap.research.account.DataBinderMapperImpl());
        result.add(new com.heytap.research.base.DataBinderMapperImpl());
        result.add(new com.heytap.research.cognition.export.DataBinderMapperImpl());
        result.add(new com.heytap.research.common.DataBinderMapperImpl());
        result.add(new com.heytap.research.config.DataBinderMapperImpl());
        result.add(new com.heytap.research.mainhome.router.DataBinderMapperImpl());
        result.add(new com.heytap.research.mine.export.DataBinderMapperImpl());
        result.add(new com.heytap.research.talvetor.DataBinderMapperImpl());
        result.add(new com.heytap.research.zxing.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a binding variable id to its name: 0 gives "_all", 1 gives "viewModel", and any other
     * id gives null, which is what SparseArray.get returns for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }
    /**
     * This is the reverse of the tag check in getDataBinder. For example,
     * "layout/cognition_share_page_0" gives R.layout.cognition_share_page. A null or unlisted tag
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag. The null check below keeps the
        // auto-unboxing to int from throwing a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * A holder class: it is abstract and has only a static table, so it is never instantiated. Its
     * table is built the first time sKeys is read, not when the outer class loads.
     */
    private abstract static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }

    /**
     * Uses the same holder pattern to map each tag string back to its R.layout id. Its keys must
     * match the tag literals tested in getDataBinder, and its values the keys of layoutIdMap, so
     * that getLayoutId and getDataBinder agree for every layout.
     */
    private abstract static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);
        static {
            sKeys.put("layout/cognition_activity_evaluation_info_0", R.layout.cognition_activity_evaluation_info);
            sKeys.put("layout/cognition_activity_history_data_0", R.layout.cognition_activity_history_data);
            sKeys.put("layout/cognition_activity_result_0", R.layout.cognition_activity_result);
            sKeys.put("layout/cognition_activity_share_0", R.layout.cognition_activity_share);
            sKeys.put("layout/cognition_dimension_rating_card_layout_0", R.layout.cognition_dimension_rating_card_layout);
            sKeys.put("layout/cognition_first_boot_0", R.layout.cognition_first_boot);
            sKeys.put("layout/cognition_fragment_home_0", R.layout.cognition_fragment_home);
            sKeys.put("layout/cognition_history_data_item_0", R.layout.cognition_history_data_item);
            sKeys.put("layout/cognition_layout_evaluation_item_0", R.layout.cognition_layout_evaluation_item);
            sKeys.put("layout/cognition_partners_card_layout_0", R.layout.cognition_partners_card_layout);
            sKeys.put("layout/cognition_score_card_layout_0", R.layout.cognition_score_card_layout);
            sKeys.put("layout/cognition_share_page_0", R.layout.cognition_share_page);
        }
    }
}
