/*
 * Carries the four int values of one theme: a bar color, a text color, a theme id and a dialog
 * theme id. They are set only in the constructor and read through getters, with no setters.
 */
package com.gardanex.codenote.config;

/**
 * 主题配置
 */
public class ThemeConfig {
    private int color_bar;
    private int color_text;
    private int themeid;
    private int themedialogid;

    public ThemeConfig(int color_bar, int color_text, int themeid, int themedialogid) {
        this.color_bar = color_bar;
        this.color_text = color_text;
        this.themeid = themeid;
        this.themedialogid = themedialogid;
    }

    public int getColor_bar() {
        return color_bar;
    }

    public int getColor_text() {
        return color_text;
    }

    public int getThemeid() {
        return themeid;
    }

    public int getThemedialogid() {
        return themedialogid;
    }
}
