package com.landatix.weather;

public final class R {

  private R() {
  }

  public static final class mipmap {
    public static final int bg = 2131689472;
    public static final int clear_day = 2131689473;
    public static final int clear_night = 2131689474;
    public static final int cloudy_day_night = 2131689475;
    public static final int fog_day_night = 2131689476;
    public static final int humidity = 2131689477;
    public static final int ic_launcher = 2131689478;
    public static final int ic_launcher_round = 2131689479;
    public static final int mostly_cloudy_day_night = 2131689480;
    public static final int partly_cloudy_day = 2131689481;
    public static final int partly_cloudy_night = 2131689482;
    public static final int rain_day_night = 2131689483;
    public static final int scattered_thundershowers_night = 2131689484;
    public static final int scatttered_thundershowers_day = 2131689485;
    public static final int snow_day_night = 2131689486;
    public static final int temp = 2131689487;
    public static final int thundershowers_day_night = 2131689488;
    public static final int wind = 2131689489;

    private mipmap() {
    }
  }

  public static final class drawable {
    public static final int bg1 = 2131230850;
    public static final int bg2 = 2131230851;
    public static final int bg3 = 2131230852;
    public static final int bg4 = 2131230853;
    public static final int baseline_check_24 = 2131230845;
    public static final int baseline_delete_24 = 2131230846;
    public static final int baseline_edit_24 = 2131230847;
    public static final int baseline_edit_note_24 = 2131230848;
    public static final int baseline_search_24 = 2131230849;
    public static final int temp_max = 2131230975;
    public static final int temp_min = 2131230976;

    private drawable() {
    }
  }

  public static final class string {
    public static final int weather_notification_updated = 2131820769;
    public static final int my_location_header = 2131820722;
    public static final int rate_this_app = 2131820748;
    public static final int weather_north_east = 2131820767;
    public static final int weather_east = 2131820765;
    public static final int weather_ratemyapp_text = 2131820770;
    public static final int ok = 2131820741;
    public static final int loc_name = 2131820624;
    public static final int location_add = 2131820625;
    public static final int deep_linking_add_location_add = 2131820610;
    public static final int humidity = 2131820620;
    public static final int weather_north_west = 2131820768;
    public static final int remove_current_location_label = 2131820749;
    public static final int wind = 2131821375;
    public static final int notification_show_temperature = 2131820729;
    public static final int weather_north = 2131820766;
    public static final int pressure = 2131820747;
    public static final int n_a = 2131820723;
    public static final int location_remove = 2131820626;
    public static final int weather_south_east = 2131820776;
    public static final int admob_banner_id = 2131820572;
    public static final int weather_south_west = 2131820777;
    public static final int lang = 2131820623;
    public static final int admob_app_id = 2131820571;
    public static final int weather_west = 2131820778;
    public static final int navigation_drawer_open = 2131820728;
    public static final int weather_south = 2131820775;
    public static final int cancel = 2131820586;
    public static final int navigation_drawer_close = 2131820727;

    private string() {
    }
  }

  public static final class color {
    public static final int black2 = 2131099686;
    public static final int secondary_text = 2131100309;
    public static final int white = 2131100322;
    public static final int icons = 2131099772;
    public static final int black4 = 2131099688;
    public static final int divider = 2131099765;
    public static final int black6 = 2131099690;
    public static final int primary = 2131100295;
    public static final int bg_city = 2131099682;
    public static final int c_city_day = 2131099703;
    public static final int accent = 2131099673;
    public static final int primary_dark = 2131100296;
    public static final int c_spliter = 2131099704;
    public static final int c_temp_max = 2131099706;
    public static final int black1 = 2131099685;
    public static final int white1 = 2131100323;
    public static final int primary_light = 2131100299;
    public static final int black3 = 2131099687;
    public static final int c_status = 2131099705;
    public static final int white3 = 2131100324;
    public static final int black5 = 2131099689;
    public static final int primary_text = 2131100302;
    public static final int bg_container = 2131099683;
    public static final int c_temp_min = 2131099707;

    private color() {
    }
  }

  public static final class style {
    public static final int tvWeatherLabel = 2131887183;
    public static final int tvWeatherDetail = 2131887182;
    public static final int AppTheme = 2131886090;
    public static final int AppTheme_PopupOverlay = 2131886093;
    public static final int tvWeatherShadow = 2131887184;
    public static final int AppTheme_NoActionBar = 2131886092;
    public static final int AppTheme_AppBarOverlay = 2131886091;
    public static final int tvWeatherUpdated = 2131887185;
    public static final int MyActionBar = 2131886390;

    private style() {
    }
  }

  public static final class dimen {
    public static final int nav_header_vertical_spacing = 2131165873;
    public static final int activity_horizontal_margin = 2131165265;
    public static final int fab_margin = 2131165332;
    public static final int nav_header_height = 2131165872;
    public static final int activity_vertical_margin = 2131165266;

    private dimen() {
    }
  }

  public static final class layout {
    public static final int activity_city_list = 2131492892;
    public static final int city_item = 2131492900;
    public static final int city_sidebar = 2131492901;
    public static final int content_main = 2131492902;
    public static final int activity_main = 2131492893;
    public static final int app_bar_main = 2131492895;
    public static final int forecast_item = 2131492919;

    private layout() {
    }
  }

  public static final class id {
    public static final int tvWindLabel = 2131296750;
    public static final int btnSelectCity = 2131296359;
    public static final int gvForecast = 2131296459;
    public static final int app_bar_main = 2131296339;
    public static final int layoutContainer = 2131296491;
    public static final int rvSavedCities = 2131296617;
    public static final int tvWeather = 2131296748;
    public static final int rvCity = 2131296616;
    public static final int tvHumidity = 2131296745;
    public static final int fab = 2131296435;
    public static final int tvCityName = 2131296739;
    public static final int itvCheck = 2131296479;
    public static final int searchView = 2131296628;
    public static final int adLayout = 2131296328;
    public static final int divider = 2131296413;
    public static final int tvFDate = 2131296741;
    public static final int layoutTop = 2131296493;
    public static final int tvDate = 2131296740;
    public static final int ivHumidity = 2131296483;
    public static final int tvCityLocName = 2131296738;
    public static final int ivEdit = 2131296481;
    public static final int drawer_layout = 2131296420;
    public static final int ivPressure = 2131296485;
    public static final int tvWind = 2131296749;
    public static final int ivWind = 2131296486;
    public static final int tvFWeather = 2131296744;
    public static final int tvCity = 2131296737;
    public static final int tvFTempMax = 2131296742;
    public static final int toolbar = 2131296725;
    public static final int layoutFContainer = 2131296492;
    public static final int ivIcon = 2131296484;
    public static final int tvFTempMin = 2131296743;
    public static final int tvTemp = 2131296747;
    public static final int tvPressure = 2131296746;
    public static final int itvDelete = 2131296480;
    public static final int city_sidebar = 2131296373;
    public static final int sv_city = 2131296688;
    public static final int swipeRefreshLayout = 2131296689;
    public static final int ivFIcon = 2131296482;
    public static final int appBarLayout = 2131296338;
    public static final int content_main = 2131296384;

    private id() {
    }
  }

  public static final class menu {
    public static final int activity_city_menu = 2131623936;

    private menu() {
    }
  }

  public static final class array {
    public static final int default_city_ids = 2130903040;

    private array() {
    }
  }
}
