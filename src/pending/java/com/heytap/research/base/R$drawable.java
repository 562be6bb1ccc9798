/*
 * Lists the drawable ids this module refers to by name, mainly the frames and backgrounds of its
 * loading indicator plus a few icons and empty-state pictures. Fields are sorted by name, and the
 * ids rise in that same order, so code must look a frame up by field rather than compute it.
 */
package com.heytap.research.base;

public final class R$drawable {
    public static int back = 2131232483;
    public static int bg_loading_bg = 2131232486;
    public static int callback_white_icon = 2131232496;
    public static int empty_pic_data = 2131233202;
    public static int empty_pic_net = 2131233203;
    /**
     * loading_anim and loading_bg sit just before the frame block; the id between loading_bg and
     * loading_shape0 belongs to no field here.
     */
    public static int loading_anim = 2131233758;
    public static int loading_bg = 2131233759;
    /**
     * Frames loading_shape0 to loading_shape65 are 66 fields with 66 consecutive ids, running from
     * 2131233761 to 2131233826.
     */
    public static int loading_shape0 = 2131233761;
    public static int loading_shape1 = 2131233762;
    /**
     * Names sort as text, so loading_shape10 follows loading_shape1 and takes the next id,
     * 2131233763.
     */
    public static int loading_shape10 = 2131233763;
    public static int loading_shape11 = 2131233764;
    public static int loading_shape12 = 2131233765;
    public static int loading_shape13 = 2131233766;
    public static int loading_shape14 = 2131233767;
    public static int loading_shape15 = 2131233768;
    public static int loading_shape16 = 2131233769;
    public static int loading_shape17 = 2131233770;
    public static int loading_shape18 = 2131233771;
    public static int loading_shape19 = 2131233772;
    /**
     * loading_shape2 is 2131233773, one past loading_shape19 at 2131233772, so adding a frame's
     * number to loading_shape0 does not give its id.
     */
    public static int loading_shape2 = 2131233773;
    public static int loading_shape20 = 2131233774;
    public static int loading_shape21 = 2131233775;
    public static int loading_shape22 = 2131233776;
    public static int loading_shape23 = 2131233777;
    public static int loading_shape24 = 2131233778;
    public static int loading_shape25 = 2131233779;
    public static int loading_shape26 = 2131233780;
    public static int loading_shape27 = 2131233781;
    public static int loading_shape28 = 2131233782;
    public static int loading_shape29 = 2131233783;
    public static int loading_shape3 = 2131233784;
    public static int loading_shape30 = 2131233785;
    public static int loading_shape31 = 2131233786;
    public static int loading_shape32 = 2131233787;
    public static int loading_shape33 = 2131233788;
    public static int loading_shape34 = 2131233789;
    public static int loading_shape35 = 2131233790;
    public static int loading_shape36 = 2131233791;
    public static int loading_shape37 = 2131233792;
    public static int loading_shape38 = 2131233793;
    public static int loading_shape39 = 2131233794;
    public static int loading_shape4 = 2131233795;
    public static int loading_shape40 = 2131233796;
    public static int loading_shape41 = 2131233797;
    public static int loading_shape42 = 2131233798;
    public static int loading_shape43 = 2131233799;
    public static int loading_shape44 = 2131233800;
    public static int loading_shape45 = 2131233801;
    public static int loading_shape46 = 2131233802;
    public static int loading_shape47 = 2131233803;
    public static int loading_shape48 = 2131233804;
    public static int loading_shape49 = 2131233805;
    public static int loading_shape5 = 2131233806;
    public static int loading_shape50 = 2131233807;
    public static int loading_shape51 = 2131233808;
    public static int loading_shape52 = 2131233809;
    public static int loading_shape53 = 2131233810;
    public static int loading_shape54 = 2131233811;
    public static int loading_shape55 = 2131233812;
    public static int loading_shape56 = 2131233813;
    public static int loading_shape57 = 2131233814;
    public static int loading_shape58 = 2131233815;
    public static int loading_shape59 = 2131233816;
    public static int loading_shape6 = 2131233817;
    public static int loading_shape60 = 2131233818;
    public static int loading_shape61 = 2131233819;
    public static int loading_shape62 = 2131233820;
    public static int loading_shape63 = 2131233821;
    public static int loading_shape64 = 2131233822;
    public static int loading_shape65 = 2131233823;
    /**
     * loading_shape7, 8 and 9 come last and end the frame block at 2131233826.
     */
    public static int loading_shape7 = 2131233824;
    public static int loading_shape8 = 2131233825;
    public static int loading_shape9 = 2131233826;
    public static int navbar_icon_return = 2131233938;
    public static int shape_round_blue = 2131234062;

    private R$drawable() {
    }
}
