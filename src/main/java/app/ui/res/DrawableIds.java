/*
 * Seven named integer id constants; as static final literals, their values are copied into each
 * class that reads them, so changing one means recompiling those readers.
 */
package app.ui.res;

public final class DrawableIds {
    public static final int ic_progress = 2131689715;

    public static final int ic_red_shadow_bg = 2131689722;

    public static final int ic_single_checked = 2131689740;

    public static final int ic_star_light = 2131689751;

    public static final int ir_detail_right_arrow = 2131689840;
    public static final int ir_invite_award = 2131689841;

    public static final int subscribe_checked = 2131689921;
}
