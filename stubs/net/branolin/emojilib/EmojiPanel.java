package net.branolin.emojilib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for the emoji input library's panel, which no package registry serves (its
 * TextChangedListener is part of the app's sources). init() puts an input row into the given
 * frame: the emoji button, which opens and closes a row of a few emoji, the text field, the size
 * button and send. The panel counts as attached while that frame is visible, which is how the
 * activity shows and hides it.
 */
public class EmojiPanel {

    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\u2764\uFE0F", "\uD83D\uDC4D", "\uD83C\uDF89"};

    private Activity activity;
    private FrameLayout frame;
    private EmojiClickCallback callback;
    private TextChangedListener textChangedListener;
    private View.OnClickListener sizeClickListener;
    private int emojiIcon, sendIcon, sizeIcon;
    private EditText input;
    private LinearLayout emojiRow;

    public interface EmojiClickCallback {
        void sendClicked(Spannable span);

        void stickerClicked(String url);

        void emojiPopupRemoved();
    }

    public EmojiPanel(Activity activity, FrameLayout frame, EmojiClickCallback callback) {
        this.activity = activity;
        this.frame = frame;
        this.callback = callback;
    }

    public void setTextChangedListener(TextChangedListener listener) {
        textChangedListener = listener;
    }

    public void iconsInit(int emojiIcon, int sendIcon, int sizeIcon) {
        this.emojiIcon = emojiIcon;
        this.sendIcon = sendIcon;
        this.sizeIcon = sizeIcon;
    }

    public void setIconSizeClickListener(View.OnClickListener listener) {
        sizeClickListener = listener;
    }

    public void init() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        emojiRow = new LinearLayout(activity);
        emojiRow.setVisibility(View.GONE);
        for (final String emoji : EMOJI) {
            TextView view = new TextView(activity);
            view.setText(emoji);
            view.setTextSize(24);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A selection made backwards has its start after its end.
                    int a = input.getSelectionStart(), b = input.getSelectionEnd();
                    input.getText().replace(Math.min(a, b), Math.max(a, b), emoji);
                }
            });
            emojiRow.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(emojiRow);

        LinearLayout row = new LinearLayout(activity);
        row.addView(button(emojiIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEmojiPopUp();
            }
        }));
        input = new EditText(activity);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(new SpannableString(s));
                }
            }
        });
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(button(sizeIcon, sizeClickListener));
        row.addView(button(sendIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.sendClicked(new SpannableString(input.getText()));
            }
        }));
        panel.addView(row);

        frame.addView(panel);
    }

    private ImageView button(int icon, View.OnClickListener listener) {
        ImageView button = new ImageView(activity);
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public void showSoftKeyboard() {
        keyboard().showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        keyboard().hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void requestFocus() {
        input.requestFocus();
    }

    /**
     * The cursor goes to the end, so typing continues the text.
     */
    public void setInputText(String text) {
        input.setText(text);
        input.setSelection(input.length());
    }

    public void toggleEmojiPopUp() {
        if (emojiRow.getVisibility() == View.VISIBLE) {
            dissmissEmojiPopup();
        } else {
            emojiRow.setVisibility(View.VISIBLE);
        }
    }

    public void dissmissEmojiPopup() {
        if (emojiRow.getVisibility() == View.VISIBLE) {
            emojiRow.setVisibility(View.GONE);
            callback.emojiPopupRemoved();
        }
    }

    public boolean isEmojiAttached() {
        return frame.getVisibility() == View.VISIBLE;
    }
}
