package com.velneria.games.BraveRun2;

public final class R {
	public static final class styleable
	{
		public static final int com_playhaven_android_view_Badge_badgeTextColor = 1;
		public static final int com_playhaven_android_view_Badge_placementTag = 0;
		public static final int com_playhaven_android_view_PlayHavenView_cuDisplayOptions = 1;
		public static final int com_playhaven_android_view_PlayHavenView_placementTag = 0;
		public static final int[] com_playhaven_android_view_Badge = { 
			2130771968, 2130771970
		};
		public static final int[] com_playhaven_android_view_PlayHavenView = { 
			2130771968, 2130771969
		};
	}
	
	public static final class style {
		public static final int com_playhaven_android_view_LoadingAnimation_indicator = 2131165185;
		public static final int com_playhaven_android_view_LoadingAnimation_layout = 2131165184;
	}
	
	public static final class string {
		public static final int app_id = 2131034112;
		public static final int playhaven_public_api_server = 2131034113;
		public static final int playhaven_request_content = 2131034116;
		public static final int playhaven_request_event = 2131034120;
		public static final int playhaven_request_iap_tracking = 2131034118;
		public static final int playhaven_request_install = 2131034121;
		public static final int playhaven_request_open_v3 = 2131034114;
		public static final int playhaven_request_open_v4 = 2131034115;
		public static final int playhaven_request_push = 2131034119;
		public static final int playhaven_request_subcontent = 2131034117;
	}
	
	public static final class raw {
		public static final int corona_3rd_party_licenses = 2130968576;
		public static final int corona_asset_widget_theme_android = 2130968577;
		public static final int corona_asset_widget_theme_android_2x = 2130968578;
		public static final int corona_asset_widget_theme_android_holo_dark = 2130968579;
		public static final int corona_asset_widget_theme_android_holo_dark_2x = 2130968580;
		public static final int corona_asset_widget_theme_android_holo_dark_4x = 2130968581;
		public static final int corona_asset_widget_theme_android_holo_light = 2130968582;
		public static final int corona_asset_widget_theme_android_holo_light_2x = 2130968583;
		public static final int corona_asset_widget_theme_android_holo_light_4x = 2130968584;
		public static final int corona_asset_widget_theme_ios = 2130968585;
		public static final int corona_asset_widget_theme_ios7 = 2130968586;
		public static final int corona_asset_widget_theme_ios7_2x = 2130968587;
		public static final int corona_asset_widget_theme_ios_2x = 2130968588;
		public static final int corona_asset_widget_theme_onoff_mask = 2130968589;
		public static final int corona_asset_widget_theme_onoff_mask_android_holo = 2130968590;
		public static final int corona_asset_widget_theme_pickerwheel_mask = 2130968591;
		public static final int corona_map_view = 2130968592;
	}
	
	public static final class layout {
		public static final int modal_alert_container = 2130903040;
		public static final int modal_overlay_container = 2130903041;
		public static final int playhaven_activity = 2130903042;
		public static final int playhaven_dialog = 2130903043;
		public static final int playhaven_exit = 2130903044;
		public static final int playhaven_loadinganim = 2130903045;
		public static final int playhaven_overlay = 2130903046;
	}
	
	public static final class integer {
		public static final int google_play_services_version = 2131230720;
	}
	
	public static final class id {
		public static final int animation = 2131099651;
		public static final int auto = 2131099648;
		public static final int com_playhaven_android_view_Exit = 2131099656;
		public static final int com_playhaven_android_view_Exit_button = 2131099657;
		public static final int com_playhaven_android_view_LoadingAnimation = 2131099658;
		public static final int com_playhaven_android_view_Overlay = 2131099659;
		public static final int modal_alert_container = 2131099652;
		public static final int modal_overlay_container = 2131099653;
		public static final int none = 2131099649;
		public static final int overlay = 2131099650;
		public static final int playhaven_activity_view = 2131099654;
		public static final int playhaven_dialog_view = 2131099655;
	}
	
	public static final class drawable {
		public static final int com_facebook_button_check_off = 2130837504;
		public static final int com_facebook_button_check_on = 2130837505;
		public static final int com_facebook_close = 2130837506;
		public static final int com_facebook_icon = 2130837507;
		public static final int com_facebook_loginbutton_blue_focused = 2130837508;
		public static final int com_facebook_loginbutton_blue_normal = 2130837509;
		public static final int com_facebook_loginbutton_blue_pressed = 2130837510;
		public static final int com_facebook_logo = 2130837511;
		public static final int com_facebook_place_default_icon = 2130837512;
		public static final int com_facebook_profile_default_icon = 2130837513;
		public static final int com_facebook_profile_picture_blank_portrait = 2130837514;
		public static final int com_facebook_profile_picture_blank_square = 2130837515;
		public static final int corona_statusbar_icon_default = 2130837516;
		public static final int gc_overlay_spinner = 2130837517;
		public static final int ic_maps_indicator_current_position = 2130837518;
		public static final int ic_maps_indicator_current_position_anim1 = 2130837519;
		public static final int ic_maps_indicator_current_position_anim2 = 2130837520;
		public static final int ic_maps_indicator_current_position_anim3 = 2130837521;
		public static final int ic_menu_camera = 2130837522;
		public static final int ic_menu_refresh = 2130837523;
		public static final int icon = 2130837524;
		public static final int ouya_icon = 2130837525;
		public static final int playhaven = 2130837526;
		public static final int playhaven_badge = 2130837527;
		public static final int playhaven_overlay = 2130837528;
		public static final int rounded_corners = 2130837529;
		public static final int spinner_1 = 2130837530;
		public static final int spinner_10 = 2130837531;
		public static final int spinner_11 = 2130837532;
		public static final int spinner_12 = 2130837533;
		public static final int spinner_2 = 2130837534;
		public static final int spinner_3 = 2130837535;
		public static final int spinner_4 = 2130837536;
		public static final int spinner_5 = 2130837537;
		public static final int spinner_6 = 2130837538;
		public static final int spinner_7 = 2130837539;
		public static final int spinner_8 = 2130837540;
		public static final int spinner_9 = 2130837541;
	}
	
	public static final class attr
	{
		public static final int badgeTextColor = 2130771970;
		public static final int cuDisplayOptions = 2130771969;
		public static final int placementTag = 2130771968;
	}
}
