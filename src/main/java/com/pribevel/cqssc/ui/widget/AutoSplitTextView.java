package com.pribevel.cqssc.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TextView that breaks its text into lines at its own width, character by character, instead of
 * at word boundaries. The text as set is kept, and the broken form is shown and rebuilt whenever
 * the width changes. A wrap_content width is not split, since its width follows the text.
 */
public class AutoSplitTextView extends TextView {
    // Not initialised here: TextView's constructor calls setText before field initialisers run.
    private CharSequence rawText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text == null ? "" : text;
        super.setText(split(rawText), type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted, so the text is not replaced in the middle of a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(rawText);
                }
            });
        }
    }

    private CharSequence split(CharSequence text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (width <= 0 || (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            return text;
        }
        Paint paint = getPaint();
        StringBuilder builder = new StringBuilder();
        String[] lines = text.toString().replaceAll("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append("\n");
            }
            String line = lines[i];
            int start = 0;
            for (int end = 1; end <= line.length(); end++) {
                // A line keeps at least one character even when that one is wider than the view.
                if (end - start > 1 && paint.measureText(line, start, end) > width) {
                    builder.append(line, start, end - 1).append("\n");
                    start = end - 1;
                }
            }
            builder.append(line, start, line.length());
        }
        return builder.toString();
    }
}
