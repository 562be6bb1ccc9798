/*
 * Names mipmap image ids under the 0x7f10 prefix for back, network, expand, reduce and
 * rotating-progress images. Code loads each one by passing its field.
 */
package com.heytap.research.common;

public final class R$mipmap {
    public static int default_ptr_rotate = 0x7f100000;
    public static int expend_btn = 0x7f100001;
    public static int ic_menu_back_dark = 0x7f100004;
    public static int ic_menu_back_light = 0x7f100005;
    public static int ic_network = 0x7f100006;
    public static int reduce_btn = 0x7f100009;
    public static int rotate_process_success = 0x7f10000a;
    /**
     * The two rotate_progress_ images, back and front, are adjacent ids, 0x7f10000b and
     * 0x7f10000c.
     */
    public static int rotate_progress_back_bg = 0x7f10000b;
    public static int rotate_progress_front_bg = 0x7f10000c;

    private R$mipmap() {
    }
}
