/*
 * Passes all four values to ThemeConfig's constructor and exposes two of them under other names:
 * getThemeResId reads the theme id and getColor reads the bar colour.
 */
package unnamed;

import com.gardanex.codenote.config.ThemeConfig;

/** A theme's bar and text colours with its screen and dialog styles, as BaseActivity applies them. */
public class ThemeProvider extends ThemeConfig {

    public ThemeProvider(int colorBar, int colorText, int themeId, int themeDialogId) {
        super(colorBar, colorText, themeId, themeDialogId);
    }

    public int getThemeResId() {
        return getThemeid();
    }

    public int getColor() {
        return getColor_bar();
    }
}
