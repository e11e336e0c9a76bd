/*
 * Gson model nesting WeatherBean under data and CityBean under city; every value, temperature
 * included, is a string.
 */
package com.dralenix.zxg.xhsy.entity;

/**
 * 天气: city, temperature, description and the icon name of an asset.
 */
public class WeatherEntity {

    /**
     * Null when the reply has no data, so each level needs a check before use.
     */
    private WeatherBean data;

    public WeatherBean getData() {
        return data;
    }

    public static class WeatherBean {
        private CityBean city;
        /**
         * Kept as text, so numeric use needs parsing first.
         */
        private String temp;
        private String text;
        private String icon;

        public CityBean getCity() {
            return city;
        }

        public String getTemp() {
            return temp;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
