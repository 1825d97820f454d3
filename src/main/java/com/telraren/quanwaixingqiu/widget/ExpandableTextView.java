/*
 * Counts lines by laying out the original text in a StaticLayout built with this view's paint and
 * spacing. Text of three lines or fewer is shown as is; longer text gets a clickable tip span
 * appended. updateForRecyclerView stores the text, width and state and renders. A tip tap flips
 * expandState, renders again and then calls the listener, so the adapter can store the new state
 * for that position.
 */
package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Expandable text for lists. Over 3 lines it shrinks to 3 lines plus "...全文"; expanded, it ends with
 * "收起". Tapping either tip toggles and notifies the listener. The adapter keeps the state per
 * position and passes it back through updateForRecyclerView when binding.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TIP_EXPAND = "全文";
    private static final String TIP_SHRINK = " 收起";
    private static final int TIP_COLOR = Color.parseColor("#5489B7");

    /**
     * Kept unmodified; every apply rebuilds from it, so tips are never appended twice.
     */
    private CharSequence origText = "";
    /**
     * Width supplied by the adapter; when it is 0 or less, apply falls back to getWidth().
     */
    private int futureWidth;
    private int expandState = STATE_SHRINK;
    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * When futureTextViewWidth is 0 (width not measured yet), lays out again with this view's own
     * width once it is laid out.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.futureWidth = futureTextViewWidth;
        this.expandState = expandState;
        apply();
        if (futureTextViewWidth <= 0) {
            // Before the first layout getWidth() is 0, so the first apply shows the raw text; the
            // posted apply runs after layout with the real width.
            post(this::apply);
        }
    }

    private void apply() {
        // Padding is subtracted because StaticLayout gets only the text area's width; a
        // non-positive result skips truncation entirely.
        int width = (futureWidth > 0 ? futureWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || layoutOf(origText, width).getLineCount() <= MAX_LINES_ON_SHRINK) {
            setText(origText);
            return;
        }
        SpannableStringBuilder builder;
        if (expandState == STATE_EXPAND) {
            builder = new SpannableStringBuilder(origText);
            appendTip(builder, TIP_SHRINK);
        } else {
            // Shrunk: drop characters back from the end of line 3 until "...全文" also fits in 3 lines
            int end = layoutOf(origText, width).getLineEnd(MAX_LINES_ON_SHRINK - 1);
            do {
                builder = new SpannableStringBuilder(origText.subSequence(0, end)).append(ELLIPSIS);
                appendTip(builder, TIP_EXPAND);
                end--;
            } while (end > 0 && layoutOf(builder, width).getLineCount() > MAX_LINES_ON_SHRINK);
        }
        setText(builder);
    }

    private void appendTip(SpannableStringBuilder builder, String tip) {
        int start = builder.length();
        builder.append(tip);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(TIP_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        // The state changes before apply, so the tip drawn matches the new state and listeners
        // already see it through getExpandState.
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        apply();
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private StaticLayout layoutOf(CharSequence text, int width) {
        // Uses the same paint, line spacing and font-padding setting as the view, so line counts
        // match what the view draws.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
