/*
 * Keeps a normal EditText for input but hides its own text, cursor and background, and draws six
 * rounded boxes in onDraw with the entered digits centered in them. Input filters limit the text
 * to digits and at most six characters. onSelectionChanged pins the cursor to the end.
 * onTextChanged hides the keyboard when the sixth digit arrives and redraws on every change.
 * onMeasure makes the height equal to one box's width unless the height is exact.
 */
package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Verification code input: 6 boxes, digits only, at most 6, one per box; the next box to fill has a
 * dark border. Six digits complete the input and hide the keyboard.
 */
public class SplitEditTextView extends AppCompatEditText {
    public static final int CELL_COUNT = 6;
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * The gap between boxes is 10dp in pixels; the border stroke is 1dp, also derived from
     * density.
     */
    private final float cellGap = 10 * density;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();

    public SplitEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(CELL_COUNT)});
        // onDraw paints the digits into the boxes; the view's own text, cursor and background are hidden
        setTextColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    public String getContent() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height from the layout is kept as given, so the boxes are then not forced
        // square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Square boxes
            setMeasuredDimension(getMeasuredWidth(), (int) cellSize(getMeasuredWidth()));
        }
    }

    private float cellSize(int width) {
        // The width minus five gaps, divided by six; e.g. 360px at density 2 gives (360 - 100) / 6
        // ≈ 43.3px per box, clamped to 0 when the gaps exceed the width.
        return Math.max(0, (width - cellGap * (CELL_COUNT - 1)) / CELL_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String content = getContent();
        float size = cellSize(getWidth());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CELL_COUNT; i++) {
            float left = i * (size + cellGap);
            // Inset by half the stroke width so the 1dp border is drawn fully inside the box.
            cell.set(left + density / 2, density / 2, left + size - density / 2, getHeight() - density / 2);
            // The box at index content.length() is the next to fill and gets the dark border only
            // while the view is focused; with six digits entered no box is highlighted.
            borderPaint.setColor(i == content.length() && isFocused() ? Color.parseColor("#272B3F") : Color.parseColor("#CBCBCB"));
            canvas.drawRoundRect(cell, 4 * density, 4 * density, borderPaint);
            if (i < content.length()) {
                // Shifting the baseline by half of ascent plus descent centers the glyph
                // vertically in the box.
                canvas.drawText(content.substring(i, i + 1), cell.centerX(), cell.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The cursor stays at the end, so only the last digit can be edited
        int end = getContent().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only a change that inserted characters and left exactly six digits hides the keyboard,
        // so deleting a digit never does.
        if (text.length() == CELL_COUNT && lengthAfter > 0) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        // Redraws the boxes because the visible digits come from onDraw, not from the hidden text.
        invalidate();
    }
}
