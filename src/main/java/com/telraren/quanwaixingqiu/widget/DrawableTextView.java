/*
 * Builds a SpannableString over the given text and marks the first occurrence of each non-empty
 * key with a ClickableSpan. That span paints the key in the chosen color and applies the bold and
 * underline flags, and the result is set as the view's text. Clicks reach the listener only after
 * setProtocolClickeListner installs LinkMovementMethod. Each span reads the listener field at
 * click time, so the listener may be set before or after setTitle.
 */
package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text whose keywords (keys, each at its first occurrence) are shown in a given color, optionally
 * bold and underlined. With a ProtocolClickeListner set the keywords are clickable, and the listener
 * gets the keyword's index in keys and its text (e.g. an agreement's name).
 */
public class DrawableTextView extends AppCompatTextView {
    private ProtocolClickeListner protocolClickeListner;

    public interface ProtocolClickeListner {
        void protocol(int index, String text);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView setTitle(Context context, int color, String text, String[] keys) {
        return setTitle(context, color, false, false, text, keys);
    }

    public DrawableTextView setTitle(Context context, int color, boolean bold, String text, String[] keys) {
        return setTitle(context, color, bold, false, text, keys);
    }

    public DrawableTextView setTitle(Context context, int color, boolean bold, boolean underline, String text, String[] keys) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            // Null or empty keys, and keys absent from the text, get no span, and only the first
            // match is styled; e.g. text "agree A and A" with key "A" styles only the character at
            // index 6.
            int start = key == null || key.isEmpty() ? -1 : text.indexOf(key);
            if (start < 0) {
                continue;
            }
            // The loop index is copied so each span reports its own position in keys, counting
            // skipped keys, and indexes match the caller's array.
            final int index = i;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (protocolClickeListner != null) {
                        protocolClickeListner.protocol(index, key);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                    if (bold) {
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        return this;
    }

    public void setProtocolClickeListner(ProtocolClickeListner protocolClickeListner) {
        this.protocolClickeListner = protocolClickeListner;
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // hides the selection tint drawn on tap.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
}
