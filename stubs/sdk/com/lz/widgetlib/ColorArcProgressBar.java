// Stand-in for lz widgetlib's ColorArcProgressBar (com.lz.widgetlib), which no registry here serves.
// A plain view that keeps its current and maximum values and draws the share as an arc with the value in the middle.
package com.lz.widgetlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorArcProgressBar extends View {
    private float currentValues;
    private float maxValues = 60f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ColorArcProgressBar(Context context) {
        super(context);
    }

    /**
     * The attrs are only passed on to View here, so a maximum, colours or labels set in layout XML
     * are ignored. The library's view reads its own styled attributes.
     */
    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = Math.max(0f, currentValues);
        invalidate();
    }

    public float getCurrentValues() {
        return currentValues;
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public float getMaxValues() {
        return maxValues;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135f, 270f, false, paint);
        float share = maxValues > 0f ? Math.min(1f, currentValues / maxValues) : 0f;
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawArc(oval, 135f, 270f * share, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 2f);
        paint.setColor(Color.BLACK);
        canvas.drawText(String.valueOf((int) currentValues), cx, cy + r / 6f, paint);
    }
}
