/*
 * Shows a blood pressure reading and its date in a chart marker bubble that stays on screen.
 * refreshContent fills the texts from the highlighted entry, while getXOffset and getYOffset place
 * the bubble relative to the touched point. When the bubble is pushed in from an edge, the pointer
 * triangle slides back under the point.
 */
package com.tortevo.mobile.analysis.historical_view.details_fragment.chart_custom_view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.tortevo.mobile.analysis.R
import com.tortevo.mobile.core.util.UIUtils

class AnalysisBloodPressureMarkerView(
    context: Context,
    layoutResource: Int,
    private val markerDates: List<String>
) : MarkerView(context, layoutResource) {
    private val uiScreenWidth: Int = UIUtils.getScreenWidth(context)

    private val valueText: TextView = rootView.findViewById(R.id.value_text)
    private val dateText: TextView = rootView.findViewById(R.id.date_text)
    private val triangleView: View = rootView.findViewById(R.id.triangle)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        if (e is CandleEntry) {
            // Close is shown before open, both truncated to ints; entries that are not candles
            // leave the previous texts in place.
            valueText.text = "${e.close.toInt()}/${e.open.toInt()}"
            dateText.text = markerDates[e.xIndex]
        }
    }

    private var xPos: Float = 0f

    // Keeps the marker inside the screen edges and shifts the triangle accordingly.
    override fun getXOffset(xpos: Float): Int {
        xPos = xpos
        val offset = width / 2

        // Left edge: with width 200 and xpos 40, the bubble starts one margin from the screen
        // edge, and the triangle shifts by -60 minus the margin to stay under the point.
        if (offset > xpos) {
            triangleView.translationX = xpos - offset - MARKER_MARGIN
            return -xpos.toInt() + MARKER_MARGIN
        }

        return if (uiScreenWidth - xpos < offset) {
            triangleView.translationX = uiScreenWidth - xpos
            -(offset + (uiScreenWidth - xpos)).toInt()
        } else {
            triangleView.translationX = 0F
            -offset
        }

    }

    override fun getYOffset(ypos: Float): Int {
        return -(height + MARKER_MARGIN)
    }

    companion object {
        private val MARKER_MARGIN = UIUtils.dpToPx(16)
    }
}
