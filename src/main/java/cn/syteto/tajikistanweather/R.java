package cn.syteto.tajikistanweather;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int default_city_ids = 0x7f030000;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060024;
        public static final int white = 0x7f0602a2;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f0800ac;
        public static final int ic_launcher_foreground = 0x7f0800ad;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int bg = 0x7f0f0000;
        public static final int clear_day = 0x7f0f0001;
        public static final int clear_night = 0x7f0f0002;
        public static final int cloudy_day_night = 0x7f0f0003;
        public static final int fog_day_night = 0x7f0f0004;
        public static final int humidity = 0x7f0f0005;
        public static final int ic_launcher = 0x7f0f0006;
        public static final int mostly_cloudy_day_night = 0x7f0f0008;
        public static final int partly_cloudy_day = 0x7f0f0009;
        public static final int partly_cloudy_night = 0x7f0f000a;
        public static final int rain_day_night = 0x7f0f000b;
        public static final int scattered_thundershowers_night = 0x7f0f000c;
        public static final int scatttered_thundershowers_day = 0x7f0f000d;
        public static final int snow_day_night = 0x7f0f000e;
        public static final int temp = 0x7f0f000f;
        public static final int thundershowers_day_night = 0x7f0f0010;
        public static final int wind = 0x7f0f0011;
    }

    public static final class string {
        private string() {}

        public static final int admob_app_id = 0x7f11001b;
        public static final int admob_banner_id = 0x7f11001c;
        public static final int app_name = 0x7f11001e;
        public static final int loc_name = 0x7f110050;
    }

    public static final class style {
        private style() {}

        public static final int Base_Theme_WeatherKazakh = 0x7f120077;
        public static final int Theme_WeatherKazakh = 0x7f12026a;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
    }
}
