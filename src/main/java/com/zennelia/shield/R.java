package com.zennelia.shield;

public final class R {
    private R() {}

    public static final class color {
        public static int background_dark = 2131034141;
        public static int black = 2131034146;
        public static int card_dark = 2131034157;
        public static int cyan = 2131034162;
        public static int green = 2131034209;
        public static int purple = 2131034873;
        public static int red = 2131034874;
        public static int text_primary = 2131034887;
        public static int text_secondary = 2131034888;
        public static int white = 2131034891;

        private color() {}
    }

    public static final class drawable {
        public static int aegis_sigma_badge = 2131165303;
        public static int btn_primary = 2131165310;
        public static int card_bg = 2131165315;
        public static int config_box_bg = 2131165316;
        public static int edit_text_bg = 2131165322;
        public static int ic_bolt = 2131165324;
        public static int ic_launcher_background = 2131165334;
        public static int ic_launcher_foreground = 2131165335;
        public static int ic_lock = 2131165336;
        public static int ic_shield = 2131165345;
        public static int qr_bg = 2131165418;

        private drawable() {}
    }

    public static final class id {
        public static int activateBtn = 2131230789;
        public static int advancedCard = 2131230792;
        public static int agreeBtn = 2131230793;
        public static int badgeImage = 2131230810;
        public static int clientIdText = 2131230840;
        public static int dnsHeader = 2131230882;
        public static int dnsLogList = 2131230883;
        public static int dnsStats = 2131230884;
        public static int emailInput = 2131230902;
        public static int featureList = 2131230912;
        public static int icon1 = 2131230945;
        public static int icon2 = 2131230946;
        public static int icon3 = 2131230947;
        public static int infoText = 2131230957;
        public static int loadingSpinner = 2131230974;
        public static int loginSection = 2131230975;
        public static int onboardingDesc = 2131231057;
        public static int onboardingIcon = 2131231058;
        public static int onboardingPrivacy = 2131231059;
        public static int onboardingTitle = 2131231060;
        public static int powerToggle = 2131231092;
        public static int protocolLabel = 2131231096;
        public static int protocolValue = 2131231097;
        public static int publicKeyText = 2131231098;
        public static int speedLabel = 2131231150;
        public static int speedValue = 2131231151;
        public static int statsCard = 2131231168;
        public static int statusText = 2131231169;
        public static int tagline = 2131231189;
        public static int title = 2131231207;

        private id() {}
    }

    public static final class layout {
        public static int activity_config = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_onboarding = 2131427358;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {}
    }

    public static final class string {
        public static int activate = 2131689499;
        public static int app_name = 2131689501;
        public static int app_version = 2131689502;
        public static int check_updates = 2131689520;
        public static int config_label = 2131689522;
        public static int connecting = 2131689523;
        public static int download_config = 2131689524;
        public static int error_invalid_key = 2131689527;
        public static int error_network = 2131689528;
        public static int license_hint = 2131689535;
        public static int loading = 2131689536;
        public static int open_wireguard = 2131689637;
        public static int scan_qr_hint = 2131689643;
        public static int tile_label = 2131689651;

        private string() {}
    }

    public static final class style {
        public static int Theme_AEGISSHIELD = 2131755531;

        private style() {}
    }
}
