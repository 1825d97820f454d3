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
 * 列表里的可展开文字: 超过 3 行时收起为 3 行加"...全文", 展开后末尾是"收起"; 点这两个字切换并通知监听。
 * 展开状态由 adapter 按位置保存, 绑定时经 updateForRecyclerView 传回。
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TIP_EXPAND = "全文";
    private static final String TIP_SHRINK = " 收起";
    private static final int TIP_COLOR = Color.parseColor("#5489B7");

    private CharSequence origText = "";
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
     * futureTextViewWidth 为 0 时(宽度还没量出), 等本 View 布局后用它自己的宽度再排一次。
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.futureWidth = futureTextViewWidth;
        this.expandState = expandState;
        apply();
        if (futureTextViewWidth <= 0) {
            post(this::apply);
        }
    }

    private void apply() {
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
            // 收起: 从第 3 行末尾往回删字, 直到"...全文"也能放进 3 行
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
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
