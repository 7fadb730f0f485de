package com.evvenor.monitor;

public final class R {
  private R() {
  }

  public static final class color {
    public static int accent = 2131034137;

    public static int accent_light = 2131034138;

    public static int black = 2131034147;

    public static int card_background = 2131034158;

    public static int divider = 2131034205;

    public static int primary = 2131034865;

    public static int primary_variant = 2131034874;

    public static int surface_dark = 2131034881;

    public static int surface_light = 2131034882;

    public static int text_primary = 2131034889;

    public static int text_secondary = 2131034890;

    public static int toolbar_bg = 2131034891;

    public static int white = 2131034894;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_driver = 2131165327;

    public static int ic_exit = 2131165328;

    public static int ic_history = 2131165329;

    public static int ic_info = 2131165330;

    public static int ic_launcher = 2131165332;

    public static int ic_launcher_foreground = 2131165333;

    public static int ic_print = 2131165341;

    public static int ic_refresh = 2131165342;

    public static int ic_settings = 2131165344;

    public static int ic_update = 2131165345;

    private drawable() {
    }
  }

  public static final class id {
    public static int action_about = 2131230771;

    public static int action_exit = 2131230782;

    public static int action_history = 2131230783;

    public static int action_print = 2131230790;

    public static int action_printer_driver = 2131230791;

    public static int action_reload = 2131230792;

    public static int action_settings = 2131230793;

    public static int btnCheckUpdateAbout = 2131230825;

    public static int btnDownloadNokoPrint = 2131230826;

    public static int btnDownloadPrinterShare = 2131230827;

    public static int btnDownloadQuickPrinter = 2131230828;

    public static int btnDownloadRawbt = 2131230829;

    public static int btnRetry = 2131230830;

    public static int btnSetCurrentUrl = 2131230831;

    public static int cardNokoPrint = 2131230836;

    public static int cardPrinterShare = 2131230837;

    public static int cardQuickPrinter = 2131230838;

    public static int cardRawbt = 2131230839;

    public static int etUrl = 2131230917;

    public static int inputLayoutUrl = 2131230963;

    public static int layoutError = 2131230972;

    public static int progressBar = 2131231094;

    public static int swipeRefreshLayout = 2131231169;

    public static int toolbar = 2131231205;

    public static int tvAboutVersion = 2131231217;

    public static int tvCurrentUrl = 2131231218;

    public static int tvHistoryTime = 2131231219;

    public static int tvHistoryTitle = 2131231220;

    public static int tvHistoryUrl = 2131231221;

    public static int webView = 2131231236;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_main = 2131427356;

    public static int dialog_about = 2131427373;

    public static int dialog_printer_driver = 2131427374;

    public static int dialog_settings = 2131427375;

    public static int item_history = 2131427378;

    private layout() {
    }
  }

  public static final class menu {
    public static int main_menu = 2131558400;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;

    private mipmap() {
    }
  }

  public static final class string {
    public static int about_creator = 2131755035;

    public static int about_creator_name = 2131755036;

    public static int about_desc_detail = 2131755037;

    public static int about_title = 2131755038;

    public static int app_name = 2131755040;

    public static int btn_cancel = 2131755048;

    public static int btn_clear_history = 2131755049;

    public static int btn_reset_default = 2131755050;

    public static int btn_retry = 2131755051;

    public static int btn_save = 2131755052;

    public static int btn_set_current_url = 2131755053;

    public static int dialog_settings_desc = 2131755065;

    public static int dialog_settings_title = 2131755066;

    public static int error_loading = 2131755069;

    public static int hint_url = 2131755074;

    public static int history_empty = 2131755075;

    public static int history_title = 2131755076;

    public static int loading = 2131755079;

    public static int menu_about = 2131755118;

    public static int menu_check_update = 2131755119;

    public static int menu_exit = 2131755120;

    public static int menu_history = 2131755121;

    public static int menu_print = 2131755122;

    public static int menu_printer_driver = 2131755123;

    public static int menu_reload = 2131755124;

    public static int menu_settings = 2131755125;

    public static int msg_history_cleared = 2131755126;

    public static int msg_invalid_url = 2131755127;

    public static int msg_url_saved = 2131755128;

    public static int print_job_title = 2131755196;

    public static int printer_driver_desc = 2131755197;

    public static int printer_driver_title = 2131755198;

    public static int toolbar_title = 2131755206;

    public static int update_available_title = 2131755207;

    public static int update_btn_download = 2131755208;

    public static int update_checking = 2131755209;

    public static int update_error = 2131755210;

    public static int update_latest_msg = 2131755211;

    public static int update_latest_title = 2131755212;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_CompactToolbarTitle = 2131820995;

    public static int Theme_JNETMonitor = 2131821096;

    private style() {
    }
  }
}
