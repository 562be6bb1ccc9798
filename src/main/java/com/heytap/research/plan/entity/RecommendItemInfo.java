/*
 * Pairs a range label with its values. TargetNutrient uses this type for its recommended heat
 * range.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class RecommendItemInfo {

    /**
     * rangeTag : 偏低
     * value : ["4", "5"]
     */

    private String rangeTag;
    /**
     * The values stay strings, so callers must parse them before doing any arithmetic.
     */
    private List<String> value;

    public String getRangeTag() {
        return rangeTag;
    }

    public List<String> getValue() {
        return value;
    }

    public void setRangeTag(String rangeTag) {
        this.rangeTag = rangeTag;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

}
