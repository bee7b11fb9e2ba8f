/*
 * Adds chainable helpers that restyle part of the view's current text. Each one wraps the text in
 * a SpannableString, which keeps spans already on it, adds one span from start to end (end
 * exclusive) and sets the text back. Because earlier spans are kept, calls can be chained to stack
 * colors and underlines.
 */
package com.ralmevan.www.xfddy.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class StatuTextView extends TextView {
    public StatuTextView(Context context) {
        super(context);
    }

    public StatuTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatuTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatuTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Indices must lie within the text: on a five-character text, start 2 and end 10 make setSpan
     * throw, which is printed and leaves the text unchanged.
     */
    public  StatuTextView _ChangePartColorTextView(int color, int start, int end) {
        try {
            SpannableString str = new SpannableString(this.getText());
            str.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  this;
    }

    /**
     *给一部分文字添加下划线
     *
     */
    public  StatuTextView _AddUnderLineTextView(int start,int end) {
        // Same bounds rule as the color helper; a later setText call drops the underline.
        try {
            SpannableString str = new SpannableString(this.getText());
            str.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setText(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  this;
    }

    private void colorParse(){

    }
}
