/*
 * Maps layout names to int identifiers in the same two forms as the drawable table: inline
 * constants that javac copies into callers, and blank finals that the static block assigns at
 * class initialization. The values rise with declaration order from 2131427328 to 2131427517, none
 * repeated, with gaps after 2131427355.
 */
package app.resources;

public final class LayoutIds {
    /**
     * Blank final set to 2131427328 in the static block, the lowest value here. Because it is not
     * a compile-time constant, each read goes through this class at run time.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Inline constant 2131427329, copied into callers at compile time, so editing it requires
     * recompiling them.
     */
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131427354;
    public static final int abc_tooltip;
    /**
     * The numbering jumps from 2131427355 to 2131427378 here, and again before the notification
     * entries, which start at 2131427484.
     */
    public static final int custom_dialog = 2131427378;
    public static final int notification_action = 2131427484;
    public static final int notification_action_tombstone = 2131427485;
    public static final int notification_template_custom_big = 2131427492;
    public static final int notification_template_icon_group = 2131427493;
    public static final int notification_template_part_chronometer = 2131427497;
    public static final int notification_template_part_time = 2131427498;
    public static final int select_dialog_item_material = 2131427513;
    public static final int select_dialog_multichoice_material = 2131427514;
    public static final int select_dialog_singlechoice_material = 2131427515;
    /**
     * Declared last and assigned 2131427517 in the static block, the highest value. 2131427516 is
     * left unused between it and select_dialog_singlechoice_material.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Assigns each blank final once during class initialization; a missing or duplicate
        // assignment fails compilation.
        abc_action_bar_title_item = 2131427328;
        abc_action_menu_item_layout = 2131427330;
        abc_action_menu_layout = 2131427331;
        abc_action_mode_close_item_material = 2131427333;
        abc_cascading_menu_item_layout = 2131427339;
        abc_dialog_title_material = 2131427340;
        abc_expanded_menu_layout = 2131427341;
        abc_list_menu_item_checkbox = 2131427342;
        abc_list_menu_item_icon = 2131427343;
        abc_list_menu_item_layout = 2131427344;
        abc_list_menu_item_radio = 2131427345;
        abc_popup_menu_header_item_layout = 2131427346;
        abc_popup_menu_item_layout = 2131427347;
        abc_screen_simple = 2131427349;
        abc_screen_simple_overlay_action_mode = 2131427350;
        abc_screen_toolbar = 2131427351;
        abc_search_dropdown_item_icons_2line = 2131427352;
        abc_search_view = 2131427353;
        abc_tooltip = 2131427355;
        // The only static-block entry without the abc_ prefix; it follows abc_tooltip (2131427355)
        // here, matching the field order.
        support_simple_spinner_dropdown_item = 2131427517;
    }
}
