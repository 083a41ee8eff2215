/*
 * Four compile-time int constants whose values rise with their names; classes reading them compile
 * the numbers in directly.
 */
package app.resources.ids;

public final class BoolResourceIds {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_allow_stacked_button_bar = 0x7f050001;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;

  public static final int is_tablet = 0x7f050004;
}
