/*
 * Holds the integer resource ID of the nutrient_name attribute as a static field.
 */
package com.heytap.research.plan;

public final class R$attr {
    public static int nutrient_name = 2130970371;

    private R$attr() {
    }
}
