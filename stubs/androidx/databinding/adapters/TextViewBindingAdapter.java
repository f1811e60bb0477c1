/*
 * Stand-in for the databinding runtime's TextViewBindingAdapter: sets a bound text.
 */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text even when it is unchanged; the library's adapter returns early when the new
     * text has the same contents.
     */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
