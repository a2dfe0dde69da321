/*
 * Shows one numeric value with its unit and date in a chart marker bubble, plus a small dot on the
 * highlighted point. refreshContent sets the texts, and getXOffset and getYOffset position the
 * bubble and record the point's coordinates. draw draws the bubble first, then places the dot at
 * those recorded coordinates. The bubble is kept on screen the same way as in the blood pressure
 * marker, with its triangle slid back under the point.
 */
package com.tortevo.mobile.analysis.historical_view.details_fragment.chart_custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.tortevo.mobile.analysis.R
import com.tortevo.mobile.core.dynamic_branding.BrandingColorFactory
import com.tortevo.mobile.core.util.UIUtils

import java.text.NumberFormat
import java.util.Locale

class AnalysisMarkerView(
    context: Context,
    layoutResource: Int,
    private val markerUnit: String,
    private val isDecimal: Boolean,
    private val markerDates: List<String>
) : MarkerView(context, layoutResource) {
    /**
     * US locale without grouping turns 1234.567 into 1234.57 when isDecimal, or 1235 when not.
     */
    private val numberFormat: NumberFormat by lazy {
        NumberFormat.getInstance(Locale.US).apply {
            isGroupingUsed = false
            maximumFractionDigits = if (isDecimal) 2 else 0
        }
    }
    private val uiScreenWidth: Int = UIUtils.getScreenWidth(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val valueText: TextView = rootView.findViewById(R.id.value_text)
    private val dateText: TextView = rootView.findViewById(R.id.date_text)
    private val triangleView: View = rootView.findViewById(R.id.triangle)

    override fun draw(canvas: Canvas, posx: Float, posy: Float) {
        super.draw(canvas, posx, posy)
        // The color is read on every draw, so the current branding color applies.
        paint.color = BrandingColorFactory.getActiveDynamicColor(context)
        canvas.drawCircle(xPos, yPos, CIRCLE_RADIUS.toFloat(), paint)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        dateText.text = markerDates[e.xIndex]
        valueText.text = String.format("%s %s", numberFormat.format(e.`val`), markerUnit)
    }

    private var xPos: Float = 0f

    // Keeps the marker inside the screen edges and shifts the triangle accordingly.
    override fun getXOffset(xpos: Float): Int {
        // Saved so that draw can centre the dot on the point itself, not on the shifted bubble.
        xPos = xpos
        val offset = width / 2

        if (offset > xpos) {
            triangleView.translationX = xpos - offset - SIDE_MARGIN
            return -xpos.toInt() + SIDE_MARGIN
        }

        return if (uiScreenWidth - xpos < offset) {
            triangleView.translationX = uiScreenWidth - xpos
            -(offset + (uiScreenWidth - xpos)).toInt()
        } else {
            triangleView.translationX = 0F
            -offset
        }
    }

    private var yPos: Float = 0f
    override fun getYOffset(ypos: Float): Int {
        // Saved for the dot; the bubble sits its own height plus 3 dp above the point.
        yPos = ypos
        return -(height + MARKER_BOTTOM_MARGIN)
    }

    companion object {
        private val CIRCLE_RADIUS = UIUtils.dpToPx(2)
        private val MARKER_BOTTOM_MARGIN = UIUtils.dpToPx(3)
        private val SIDE_MARGIN = UIUtils.dpToPx(16)
    }
}
