/*
 * Static integer ids for four array resources, numbered consecutively 2130903044 to 2130903047 in
 * declared order.
 */
package com.heytap.research.compro;

public final class R$array {
    public static int com_pro_diet_type_list = 2130903044;
    public static int com_pro_pre_status = 2130903045;
    public static int com_pro_sport_type_list = 2130903046;
    public static int com_pro_sport_type_list_with_task = 2130903047;

    private R$array() {
    }
}
