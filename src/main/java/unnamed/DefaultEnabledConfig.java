/*
 * A JsBridge.UrlHandler that always reports itself enabled, whatever the static enabled field
 * holds.
 */
package unnamed;

public class DefaultEnabledConfig extends JsBridge.UrlHandler {
    public static boolean enabled;
    @Override
    public boolean isEnabled() {
        return true;
    }
}
