package com.velneria.games.DinoRun;

public final class R {
    public static final class attr {
        public static final int badgeTextColor=0x7f010002;
        public static final int cuDisplayOptions=0x7f010001;
        public static final int placementTag=0x7f010000;
    }
    public static final class drawable {
        public static final int com_facebook_button_check_off=0x7f020000;
        public static final int com_facebook_button_check_on=0x7f020001;
        public static final int com_facebook_close=0x7f020002;
        public static final int com_facebook_icon=0x7f020003;
        public static final int com_facebook_loginbutton_blue_focused=0x7f020004;
        public static final int com_facebook_loginbutton_blue_normal=0x7f020005;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f020006;
        public static final int com_facebook_logo=0x7f020007;
        public static final int com_facebook_place_default_icon=0x7f020008;
        public static final int com_facebook_profile_default_icon=0x7f020009;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02000a;
        public static final int com_facebook_profile_picture_blank_square=0x7f02000b;
        public static final int corona_statusbar_icon_default=0x7f02000c;
        public static final int gc_overlay_spinner=0x7f02000d;
        public static final int ic_maps_indicator_current_position=0x7f02000e;
        public static final int ic_maps_indicator_current_position_anim1=0x7f02000f;
        public static final int ic_maps_indicator_current_position_anim2=0x7f020010;
        public static final int ic_maps_indicator_current_position_anim3=0x7f020011;
        public static final int ic_menu_camera=0x7f020012;
        public static final int ic_menu_refresh=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int ouya_icon=0x7f020015;
        public static final int playhaven=0x7f020016;
        public static final int playhaven_badge=0x7f020017;
        public static final int playhaven_overlay=0x7f020018;
        public static final int rounded_corners=0x7f020019;
        public static final int spinner_1=0x7f02001a;
        public static final int spinner_10=0x7f02001b;
        public static final int spinner_11=0x7f02001c;
        public static final int spinner_12=0x7f02001d;
        public static final int spinner_2=0x7f02001e;
        public static final int spinner_3=0x7f02001f;
        public static final int spinner_4=0x7f020020;
        public static final int spinner_5=0x7f020021;
        public static final int spinner_6=0x7f020022;
        public static final int spinner_7=0x7f020023;
        public static final int spinner_8=0x7f020024;
        public static final int spinner_9=0x7f020025;
    }
    public static final class id {
        public static final int animation=0x7f060003;
        public static final int auto=0x7f060000;
        public static final int com_playhaven_android_view_Exit=0x7f060008;
        public static final int com_playhaven_android_view_Exit_button=0x7f060009;
        public static final int com_playhaven_android_view_LoadingAnimation=0x7f06000a;
        public static final int com_playhaven_android_view_Overlay=0x7f06000b;
        public static final int modal_alert_container=0x7f060004;
        public static final int modal_overlay_container=0x7f060005;
        public static final int none=0x7f060001;
        public static final int overlay=0x7f060002;
        public static final int playhaven_activity_view=0x7f060006;
        public static final int playhaven_dialog_view=0x7f060007;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int modal_alert_container=0x7f030000;
        public static final int modal_overlay_container=0x7f030001;
        public static final int playhaven_activity=0x7f030002;
        public static final int playhaven_dialog=0x7f030003;
        public static final int playhaven_exit=0x7f030004;
        public static final int playhaven_loadinganim=0x7f030005;
        public static final int playhaven_overlay=0x7f030006;
    }
    public static final class raw {
        public static final int corona_3rd_party_licenses=0x7f040000;
        public static final int corona_asset_widget_theme_android=0x7f040001;
        public static final int corona_asset_widget_theme_android_2x=0x7f040002;
        public static final int corona_asset_widget_theme_android_holo_dark=0x7f040003;
        public static final int corona_asset_widget_theme_android_holo_dark_2x=0x7f040004;
        public static final int corona_asset_widget_theme_android_holo_dark_4x=0x7f040005;
        public static final int corona_asset_widget_theme_android_holo_light=0x7f040006;
        public static final int corona_asset_widget_theme_android_holo_light_2x=0x7f040007;
        public static final int corona_asset_widget_theme_android_holo_light_4x=0x7f040008;
        public static final int corona_asset_widget_theme_ios=0x7f040009;
        public static final int corona_asset_widget_theme_ios7=0x7f04000a;
        public static final int corona_asset_widget_theme_ios7_2x=0x7f04000b;
        public static final int corona_asset_widget_theme_ios_2x=0x7f04000c;
        public static final int corona_asset_widget_theme_onoff_mask=0x7f04000d;
        public static final int corona_asset_widget_theme_onoff_mask_android_holo=0x7f04000e;
        public static final int corona_asset_widget_theme_pickerwheel_mask=0x7f04000f;
        public static final int corona_map_view=0x7f040010;
    }
    public static final class string {
        public static final int app_id=0x7f050000;
        public static final int playhaven_public_api_server=0x7f050001;
        public static final int playhaven_request_content=0x7f050004;
        public static final int playhaven_request_event=0x7f050008;
        public static final int playhaven_request_iap_tracking=0x7f050006;
        public static final int playhaven_request_install=0x7f050009;
        public static final int playhaven_request_open_v3=0x7f050002;
        public static final int playhaven_request_open_v4=0x7f050003;
        public static final int playhaven_request_push=0x7f050007;
        public static final int playhaven_request_subcontent=0x7f050005;
    }
    public static final class style {
        public static final int com_playhaven_android_view_LoadingAnimation_indicator=0x7f070001;
        public static final int com_playhaven_android_view_LoadingAnimation_layout=0x7f070000;
    }
    public static final class styleable {
        public static final int[] com_playhaven_android_view_Badge={0x7f010000, 0x7f010002};
        public static final int com_playhaven_android_view_Badge_badgeTextColor=1;
        public static final int com_playhaven_android_view_Badge_placementTag=0;
        public static final int[] com_playhaven_android_view_PlayHavenView={0x7f010000, 0x7f010001};
        public static final int com_playhaven_android_view_PlayHavenView_cuDisplayOptions=1;
        public static final int com_playhaven_android_view_PlayHavenView_placementTag=0;
    }
}
