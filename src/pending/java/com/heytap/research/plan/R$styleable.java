/*
 * Lists nutrient_name, index 0, in the NutrientLabelView attribute array.
 */
package com.heytap.research.plan;

public final class R$styleable {
    public static int[] NutrientLabelView = {2130970371};
    public static int NutrientLabelView_nutrient_name = 0;

    private R$styleable() {
    }
}
