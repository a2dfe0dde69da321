/*
 * Checks the blood-pressure marker: a candle entry's text and date, that a plain entry leaves both
 * unchanged, and its place 16 dp above the point. It also runs the edge check that it shares with
 * AnalysisMarkerViewTest.
 */
package com.tortevo.mobile.analysis.historical_view.details_fragment.chart_custom_view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.tortevo.mobile.analysis.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalysisBloodPressureMarkerViewTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh marker and fresh
     * views.
     */
    private val marker = AnalysisBloodPressureMarkerView(
        RuntimeEnvironment.getApplication(), R.layout.analysis_marker_view, listOf("01 Jan", "02 Jan")
    )
    private val valueText = marker.findViewById<TextView>(R.id.value_text)
    private val dateText = marker.findViewById<TextView>(R.id.date_text)

    @Test
    fun candleShowsTruncatedCloseOverOpenAndDate16dpAboveThePoint() {
        marker.refreshContent(CandleEntry(1, 80.2f, 120.7f), Highlight())
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        marker.draw(Canvas(bitmap), 160f, 200f)

        // Close 120.7 over open 80.2, each truncated; rounding would give "121/80".
        assertEquals("120/80", valueText.text.toString())
        assertEquals("02 Jan", dateText.text.toString())
        // Taking 1 dp as 1 px, the marker's bottom edge is 200 - 16 = 184, so row 183 is its last
        // painted row and row 184 stays transparent.
        assertEquals(0xFF37474F.toInt(), bitmap.getPixel(160, 183))
        assertEquals(0, bitmap.getPixel(160, 184))
    }

    @Test
    fun plainEntryLeavesTheTextsAlone() {
        // This sets known texts first, so the checks below show that the plain Entry changed
        // nothing.
        marker.refreshContent(CandleEntry(0, 80.2f, 120.7f), Highlight())
        marker.refreshContent(Entry(95f, 1), Highlight())

        assertEquals("120/80", valueText.text.toString())
        assertEquals("01 Jan", dateText.text.toString())
    }

    @Test
    fun markerSitsAboveThePointInsideTheEdgesWithTheTriangleOverIt() {
        assertEquals(-(marker.height + 16), marker.getYOffset(100f))
        assertKeptInsideTheEdgesWithTheTriangleOverThePoint(marker)
    }
}
