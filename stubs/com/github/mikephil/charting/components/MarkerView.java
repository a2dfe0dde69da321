/*
 * Stand-in for MPAndroidChart 2.x's MarkerView, which no registry here serves: only the members
 * that this project calls, written from its callers. It does the chart's part of drawing a marker.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends FrameLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    /** Called when the chart highlights an entry, before the marker is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal move, in px, from the highlighted point to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical move, in px, from the highlighted point to the marker's top edge. */
    public abstract int getYOffset(float ypos);

    /** Draws the marker for the point (posx, posy) of the canvas and puts the canvas back. */
    public void draw(Canvas canvas, float posx, float posy) {
        measureAndLayout();
        float left = posx + getXOffset(posx);
        float top = posy + getYOffset(posy);
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }

    private void measureAndLayout() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
