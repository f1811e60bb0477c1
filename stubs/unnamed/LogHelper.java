/*
 * Stand-in for QQ's sign-in SDK: its log helper; it has no list of secret keys, so it masks
 * nothing.
 */
package unnamed;

import android.os.Bundle;

public class LogHelper {
    public static Bundle maskParams(Bundle params) {
        return params;
    }
}
