/*
 * Keeps sixteen Android view resource ids from R.id in mutable static int fields, named viewId1 to
 * viewId16 in declaration order. The fields are not final, so code elsewhere can reassign them at
 * run time. Each field starts with the R.id value it is given when the class loads.
 */
package app.resources;

public abstract class ViewIds {
    public static int viewId1 = R.id.progress_loading;
    public static int viewId2 = R.id.scroll_content;
    public static int viewId3 = R.id.camera_orientation_layout;
    public static int viewId4 = R.id.button_info_calsavo;
    public static int viewId5 = R.id.container_controls;
    public static int viewId6 = R.id.ib_take_photo;
    public static int viewId7 = R.id.txt_camera_orientation;
    public static int viewId8 = R.id.ib_switch_flash;
    public static int viewId9 = R.id.btn_photo_take;
    public static int viewId10 = R.id.calsavo_photo_preview;
    public static int viewId11 = R.id.scan_indicator;
    public static int viewId12 = R.id.toolbar;
    public static int viewId13 = R.id.txt_parking_requisites_title;
    public static int viewId14 = R.id.v_1rub;
    public static int viewId15 = R.id.v_2rub;
    public static int viewId16 = R.id.ll_switch_background;
}
