/*
 * Groups nutrition targets into base nutrients, other nutrients and a recommended heat range, each
 * set independently.
 */
package com.heytap.research.plan.entity;

import java.util.List;

/**
 * 目标营养素
 */
public class TargetNutrient {

    /**
     * 基础营养素
     */
    private List<NutrientInfo> baseNutrient;
    /**
     * 其他营养元素
     */
    private List<NutrientInfo> otherNutrient;
    /**
     * 推荐热量
     */
    private RecommendItemInfo recommendHeat;

    public List<NutrientInfo> getBaseNutrient() {
        return baseNutrient;
    }

    public List<NutrientInfo> getOtherNutrient() {
        return otherNutrient;
    }

    /**
     * Both nutrient lists may be null if never set. The heat range reuses RecommendItemInfo, so
     * its values arrive as strings with a range label.
     */
    public RecommendItemInfo getRecommendHeat() {
        return recommendHeat;
    }

    public void setBaseNutrient(List<NutrientInfo> baseNutrient) {
        this.baseNutrient = baseNutrient;
    }

    public void setOtherNutrient(List<NutrientInfo> otherNutrient) {
        this.otherNutrient = otherNutrient;
    }

    public void setRecommendHeat(RecommendItemInfo recommendHeat) {
        this.recommendHeat = recommendHeat;
    }
}
