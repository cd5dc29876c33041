/*
 * Callback that is given the new text, as a Spannable, after a text change.
 */
package net.branolin.emojilib;

import android.text.Spannable;

public interface TextChangedListener {
    /**
     * Text is changed
     */
    void onTextChanged(Spannable text);
}
