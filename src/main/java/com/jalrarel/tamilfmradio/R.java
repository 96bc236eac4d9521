package com.jalrarel.tamilfmradio;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int back_circle_color = 2130968652;
        public static int back_circle_radius = 2130968653;
        public static int border = 2130968701;
        public static int border_color = 2130968703;
        public static int border_width = 2130968704;
        public static int direction = 2130968952;
        public static int indicator_color = 2130969147;
        public static int indicator_width = 2130969148;
        public static int insetForeground_ui = 2130969151;
        public static int isCircleDraw = 2130969153;
        public static int is_continuous = 2130969158;
        public static int label = 2130969194;
        public static int label_color = 2130969198;
        public static int label_size = 2130969199;
        public static int main_circle_color = 2130969313;
        public static int main_circle_radius = 2130969314;
        public static int max = 2130969366;
        public static int maxx = 2130969377;
        public static int min = 2130969382;
        public static int progress = 2130969494;
        public static int progress_primary_circle_size = 2130969497;
        public static int progress_primary_color = 2130969498;
        public static int progress_primary_stroke_width = 2130969499;
        public static int progress_radius = 2130969500;
        public static int progress_secondary_circle_size = 2130969501;
        public static int progress_secondary_color = 2130969502;
        public static int progress_secondary_stroke_width = 2130969503;
        public static int pstsDividerColor = 2130969504;
        public static int pstsDividerPadding = 2130969505;
        public static int pstsDividerWidth = 2130969506;
        public static int pstsIndicatorColor = 2130969507;
        public static int pstsIndicatorHeight = 2130969508;
        public static int pstsPaddingMiddle = 2130969509;
        public static int pstsScrollOffset = 2130969510;
        public static int pstsShouldExpand = 2130969511;
        public static int pstsTabBackground = 2130969512;
        public static int pstsTabPaddingLeftRight = 2130969513;
        public static int pstsTextAllCaps = 2130969514;
        public static int pstsTextAlpha = 2130969515;
        public static int pstsTextSelectedAlpha = 2130969516;
        public static int pstsTextSelectedStyle = 2130969517;
        public static int pstsTextStyle = 2130969518;
        public static int pstsUnderlineColor = 2130969519;
        public static int pstsUnderlineHeight = 2130969520;
        public static int shadow = 2130969565;
        public static int shadow_color = 2130969566;
        public static int shadow_radius = 2130969567;
        public static int start_offset = 2130969631;
        public static int sweep_angle = 2130969662;
        public static int umanoAnchorPoint = 2130969834;
        public static int umanoClipPanel = 2130969835;
        public static int umanoDragView = 2130969836;
        public static int umanoFadeColor = 2130969837;
        public static int umanoFlingVelocity = 2130969838;
        public static int umanoInitialState = 2130969839;
        public static int umanoOverlay = 2130969840;
        public static int umanoPanelHeight = 2130969841;
        public static int umanoParalaxOffset = 2130969842;
        public static int umanoShadowHeight = 2130969843;

        private attr() {
        }
    }

    public static final class color {
        public static int bgcolor = 2131099681;
        public static int colorAccent = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;
        public static int textcolor = 2131100447;

        private color() {
        }
    }

    public static final class dimen {
        public static int card_margin = 2131165268;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int blue_button = 2131230844;
        public static int green_button = 2131230958;
        public static int home = 2131230959;
        public static int ic_favorites = 2131230969;
        public static int ic_favorites_active = 2131230970;
        public static int ic_home = 2131230971;
        public static int ic_notification = 2131230980;
        public static int ic_pause = 2131230981;
        public static int ic_play = 2131230982;
        public static int ic_stop = 2131230984;
        public static int ic_volume_mute = 2131230985;
        public static int ic_volume_up = 2131230986;
        public static int red_button = 2131231062;
        public static int tamilradio_small = 2131231063;
        public static int tamilvoicetyping_logo = 2131231064;
        public static int yellow_button = 2131231068;

        private drawable() {
        }
    }

    public static final class font {
        public static int muliregular = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int adSquareContainer = 2131361860;
        public static int adSquareContainer1 = 2131361861;
        public static int adSquareContainer2 = 2131361862;
        public static int adView = 2131361863;
        public static int ad_advertiser = 2131361864;
        public static int ad_app_icon = 2131361865;
        public static int ad_body = 2131361866;
        public static int ad_call_to_action = 2131361867;
        public static int ad_choices_container = 2131361868;
        public static int ad_headline = 2131361869;
        public static int ad_media = 2131361870;
        public static int ad_price = 2131361871;
        public static int ad_stars = 2131361872;
        public static int ad_store = 2131361873;
        public static int ad_view_container = 2131361874;
        public static int ad_view_container2 = 2131361875;
        public static int adinstall = 2131361877;
        public static int adlayout = 2131361880;
        public static int adlayout1 = 2131361881;
        public static int adlogo = 2131361882;
        public static int adtext = 2131361883;
        public static int adtitle = 2131361884;
        public static int anchored = 2131361889;
        public static int animationView = 2131361892;
        public static int artist = 2131361894;
        public static int artistheading = 2131361895;
        public static int artistviewall = 2131361896;
        public static int bgImage = 2131361908;
        public static int bglayout = 2131361909;
        public static int both = 2131361912;
        public static int bottom = 2131361913;
        public static int buttons = 2131361921;
        public static int carouselView = 2131361924;
        public static int collapsed = 2131361941;
        public static int devotional = 2131361971;
        public static int devotionalheading = 2131361972;
        public static int devotionalviewall = 2131361973;
        public static int exit = 2131362002;
        public static int expanded = 2131362054;
        public static int favorites = 2131362057;
        public static int favoritesall = 2131362058;
        public static int favoritesheading = 2131362059;
        public static int favoriteslayout = 2131362060;
        public static int fl_adplaceholder = 2131362074;
        public static int fmstations = 2131362077;
        public static int header = 2131362089;
        public static int hidden = 2131362091;
        public static int icon = 2131362097;
        public static int image = 2131362103;
        public static int imageView = 2131362104;
        public static int international = 2131362107;
        public static int internationalheading = 2131362108;
        public static int internationalviewall = 2131362109;
        public static int myads = 2131362190;
        public static int name = 2131362191;
        public static int news = 2131362200;
        public static int newsheading = 2131362201;
        public static int newsviewall = 2131362202;
        public static int pg = 2131362242;
        public static int playTrigger = 2131362244;
        public static int playTriggerlayout = 2131362245;
        public static int popular = 2131362247;
        public static int popularheading = 2131362248;
        public static int popularviewall = 2131362249;
        public static int rateme = 2131362257;
        public static int rateus = 2131362258;
        public static int rateusbutton = 2131362259;
        public static int recycler_view = 2131362262;
        public static int seekBar = 2131362293;
        public static int shimmerFrameLayout = 2131362297;
        public static int site = 2131362303;
        public static int splash = 2131362314;
        public static int srilanka = 2131362323;
        public static int srilankaheading = 2131362324;
        public static int srilankaviewall = 2131362325;
        public static int stationame = 2131362333;
        public static int stationimage = 2131362334;
        public static int sub_player = 2131362338;
        public static int subplayerimage = 2131362341;
        public static int subplayername = 2131362342;
        public static int text = 2131362358;
        public static int toolbar = 2131362380;
        public static int top = 2131362381;

        private id() {
        }
    }

    public static final class layout {
        public static int cards_layout = 2131558431;
        public static int dashs = 2131558433;
        public static int detailed = 2131558449;
        public static int exit = 2131558450;
        public static int list_item = 2131558464;
        public static int myplayers = 2131558516;
        public static int native_banner = 2131558517;
        public static int recyclerhorizontal = 2131558534;
        public static int shimmer_dash = 2131558538;
        public static int splash = 2131558539;

        private layout() {
        }
    }

    public static final class raw {
        public static int artist = 2131755008;
        public static int devotional = 2131755009;
        public static int international = 2131755012;
        public static int news = 2131755013;
        public static int popular = 2131755014;
        public static int srilanka = 2131755015;
        public static int tamil = 2131755016;
        public static int wave1 = 2131755017;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int appid = 2131820574;
        public static int banneradid = 2131820575;
        public static int bollywoodradio = 2131820576;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820594;
        public static int default_web_client_id = 2131820614;
        public static int englishradio = 2131820615;
        public static int firebase_database_url = 2131820677;
        public static int gcm_defaultSenderId = 2131820678;
        public static int google_api_key = 2131820679;
        public static int google_app_id = 2131820680;
        public static int google_crash_reporting_api_key = 2131820681;
        public static int google_storage_bucket = 2131820682;
        public static int hindiradio = 2131820684;
        public static int interstitialadid = 2131820686;
        public static int malayalamradio = 2131820704;
        public static int nativeadid = 2131820792;
        public static int project_id = 2131820809;
        public static int punjabiradio = 2131820810;
        public static int rateusquote = 2131820811;
        public static int teluguradio = 2131820826;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_ActionBar = 2131886092;
        public static int AppTheme_AdAttribution = 2131886093;
        public static int AppTheme_AppBarOverlay = 2131886094;
        public static int AppTheme_Dialog = 2131886095;
        public static int AppTheme_NoActionBar = 2131886096;
        public static int AppTheme_PopupOverlay = 2131886097;

        private style() {
        }
    }

    public static final class xml {
        public static int global_tracker = 2132017153;
        public static int remote_config_defaults = 2132017156;

        private xml() {
        }
    }

    public static final class styleable {
        public static int CircleImageView_border = 0;
        public static int CircleImageView_border_color = 1;
        public static int CircleImageView_border_width = 2;
        public static int CircleImageView_shadow = 3;
        public static int CircleImageView_shadow_color = 4;
        public static int CircleImageView_shadow_radius = 5;
        public static int Croller_back_circle_color = 0;
        public static int Croller_back_circle_radius = 1;
        public static int Croller_indicator_color = 2;
        public static int Croller_indicator_width = 3;
        public static int Croller_is_continuous = 4;
        public static int Croller_label = 5;
        public static int Croller_label_color = 6;
        public static int Croller_label_size = 7;
        public static int Croller_main_circle_color = 8;
        public static int Croller_main_circle_radius = 9;
        public static int Croller_max = 10;
        public static int Croller_progress = 11;
        public static int Croller_progress_primary_circle_size = 12;
        public static int Croller_progress_primary_color = 13;
        public static int Croller_progress_primary_stroke_width = 14;
        public static int Croller_progress_radius = 15;
        public static int Croller_progress_secondary_circle_size = 16;
        public static int Croller_progress_secondary_color = 17;
        public static int Croller_progress_secondary_stroke_width = 18;
        public static int Croller_start_offset = 19;
        public static int Croller_sweep_angle = 20;
        public static int CustomAttributes_maxx = 0;
        public static int CustomAttributes_min = 1;
        public static int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static int PagerSlidingTabStrip_pstsDividerWidth = 2;
        public static int PagerSlidingTabStrip_pstsIndicatorColor = 3;
        public static int PagerSlidingTabStrip_pstsIndicatorHeight = 4;
        public static int PagerSlidingTabStrip_pstsPaddingMiddle = 5;
        public static int PagerSlidingTabStrip_pstsScrollOffset = 6;
        public static int PagerSlidingTabStrip_pstsShouldExpand = 7;
        public static int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 9;
        public static int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        public static int PagerSlidingTabStrip_pstsTextAlpha = 11;
        public static int PagerSlidingTabStrip_pstsTextSelectedAlpha = 12;
        public static int PagerSlidingTabStrip_pstsTextSelectedStyle = 13;
        public static int PagerSlidingTabStrip_pstsTextStyle = 14;
        public static int PagerSlidingTabStrip_pstsUnderlineColor = 15;
        public static int PagerSlidingTabStrip_pstsUnderlineHeight = 16;
        public static int PlayPause_isCircleDraw = 0;
        public static int ScrimInsetsView_insetForeground_ui = 0;
        public static int SlidingUpPanelLayout_umanoAnchorPoint = 0;
        public static int SlidingUpPanelLayout_umanoClipPanel = 1;
        public static int SlidingUpPanelLayout_umanoDragView = 2;
        public static int SlidingUpPanelLayout_umanoFadeColor = 3;
        public static int SlidingUpPanelLayout_umanoFlingVelocity = 4;
        public static int SlidingUpPanelLayout_umanoInitialState = 5;
        public static int SlidingUpPanelLayout_umanoOverlay = 6;
        public static int SlidingUpPanelLayout_umanoPanelHeight = 7;
        public static int SlidingUpPanelLayout_umanoParalaxOffset = 8;
        public static int SlidingUpPanelLayout_umanoShadowHeight = 9;
        public static int SwipeRefreshLayout_direction = 0;
        public static int[] CircleImageView = {R.attr.border, R.attr.border_color, R.attr.border_width, R.attr.shadow, R.attr.shadow_color, R.attr.shadow_radius};
        public static int[] Croller = {R.attr.back_circle_color, R.attr.back_circle_radius, R.attr.indicator_color, R.attr.indicator_width, R.attr.is_continuous, R.attr.label, R.attr.label_color, R.attr.label_size, R.attr.main_circle_color, R.attr.main_circle_radius, R.attr.max, R.attr.progress, R.attr.progress_primary_circle_size, R.attr.progress_primary_color, R.attr.progress_primary_stroke_width, R.attr.progress_radius, R.attr.progress_secondary_circle_size, R.attr.progress_secondary_color, R.attr.progress_secondary_stroke_width, R.attr.start_offset, R.attr.sweep_angle};
        public static int[] CustomAttributes = {R.attr.maxx, R.attr.min};
        public static int[] PagerSlidingTabStrip = {R.attr.pstsDividerColor, R.attr.pstsDividerPadding, R.attr.pstsDividerWidth, R.attr.pstsIndicatorColor, R.attr.pstsIndicatorHeight, R.attr.pstsPaddingMiddle, R.attr.pstsScrollOffset, R.attr.pstsShouldExpand, R.attr.pstsTabBackground, R.attr.pstsTabPaddingLeftRight, R.attr.pstsTextAllCaps, R.attr.pstsTextAlpha, R.attr.pstsTextSelectedAlpha, R.attr.pstsTextSelectedStyle, R.attr.pstsTextStyle, R.attr.pstsUnderlineColor, R.attr.pstsUnderlineHeight};
        public static int[] PlayPause = {R.attr.isCircleDraw};
        public static int[] ScrimInsetsView = {R.attr.insetForeground_ui};
        public static int[] SlidingUpPanelLayout = {R.attr.umanoAnchorPoint, R.attr.umanoClipPanel, R.attr.umanoDragView, R.attr.umanoFadeColor, R.attr.umanoFlingVelocity, R.attr.umanoInitialState, R.attr.umanoOverlay, R.attr.umanoPanelHeight, R.attr.umanoParalaxOffset, R.attr.umanoShadowHeight};
        public static int[] SwipeRefreshLayout = {R.attr.direction};

        private styleable() {
        }
    }
}
