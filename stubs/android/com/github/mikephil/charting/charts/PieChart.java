/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.PieChart), which is not
 * served: a View that holds its PieData and draws it as a pie (a ring when it has a hole), slices
 * clockwise from the top, inset by the data set's selection shift, with the legend and description
 * while they are enabled. animateY grows the slices from nothing with the given easing.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    /** Radius of the hole, in percent of the pie's radius. */
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean touchEnabled = true;
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap or drag neither highlights nor rotates a slice in this stub, unlike
        // MPAndroidChart's PieChart, which does both by default.
        return touchEnabled && super.onTouchEvent(event);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which writes its no-data
        // text in the chart.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) total += entry.getValue();
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12f * density;
        paint.setTextSize(textSize);
        float bottom = getHeight() - (legend.isEnabled() || description.isEnabled() ? textSize * 2 : 0f);
        float radius = Math.min(getWidth(), bottom) / 2f - set.getSelectionShift() * density;
        if (radius <= 0f) return;
        float cx = getWidth() / 2f, cy = bottom / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (data.isDrawValues()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                paint.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(entries.get(i).getValue()),
                        cx + (float) Math.cos(mid) * radius * 0.7f, cy + (float) Math.sin(mid) * radius * 0.7f, paint);
            }
            angle += sweep;
        }
        if (holeRadius > 0f) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        paint.setColor(Color.BLACK);
        // The legend here is one box in the first colour with the data set's label, unlike
        // MPAndroidChart, which lists an entry for each slice.
        if (legend.isEnabled() && set.getLabel() != null) {
            paint.setColor(set.getColor(0));
            canvas.drawRect(0f, getHeight() - textSize, textSize * 0.8f, getHeight() - textSize * 0.2f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), textSize * 1.2f, getHeight() - textSize * 0.3f, paint);
        }
        if (description.isEnabled()) {
            String text = description.getText();
            canvas.drawText(text, getWidth() - paint.measureText(text), getHeight() - textSize * 0.3f, paint);
        }
    }
}
