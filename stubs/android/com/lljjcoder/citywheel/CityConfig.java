// Stand-in for citypickerview (com.lljjcoder) CityConfig: the picker's texts, colours and start place.
package com.lljjcoder.citywheel;

public class CityConfig {
    public String confirmText = "确定";
    public String cancelTextColorStr;
    public String confirmTextColorStr;
    public String defaultProvinceName;
    public String defaultCityName;

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
