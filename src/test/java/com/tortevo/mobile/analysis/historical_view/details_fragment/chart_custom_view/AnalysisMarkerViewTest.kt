/*
 * Checks the value marker: its date and value texts, two or no fraction digits, its place 3 dp
 * above the point, and a dot whose colour follows the theme at each draw. The file also holds the
 * edge check that both marker tests share. That check compares getXOffset with the shift of the
 * triangle.
 */
package com.tortevo.mobile.analysis.historical_view.details_fragment.chart_custom_view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.tortevo.mobile.analysis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalysisMarkerViewTest {
    private val dates = listOf("01 Jan", "02 Jan")
    /**
     * A themed wrapper, so colorAccent resolves; dotTakesTheThemeAccentAtEachDraw changes this
     * theme in place.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light)

    private fun marker(isDecimal: Boolean = true) =
        AnalysisMarkerView(context, R.layout.analysis_marker_view, "kg", isDecimal, dates)

    /**
     * Reads the accent from the context's current theme, so after applyStyle it returns the new
     * accent.
     */
    private fun accent() = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent)).getColor(0, 0)

    private fun drawAt(marker: AnalysisMarkerView, x: Float, y: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        marker.draw(Canvas(bitmap), x, y)
        return bitmap
    }

    @Test
    fun highlightedEntryShowsDateAndValueAboveTheDot() {
        val marker = marker()
        marker.refreshContent(Entry(72.456f, 1), Highlight())
        val bitmap = drawAt(marker, 160f, 200f)

        assertEquals("02 Jan", marker.findViewById<TextView>(R.id.date_text).text.toString())
        assertEquals("72.46 kg", marker.findViewById<TextView>(R.id.value_text).text.toString())
        // The dot sits on the point itself, below the marker's lowest row.
        assertEquals(accent(), bitmap.getPixel(160, 200))
        // The triangle, the marker's lowest part, ends 3 dp above the point.
        assertEquals(0xFF37474F.toInt(), bitmap.getPixel(160, 196))
        assertEquals(0, bitmap.getPixel(160, 197))
    }

    @Test
    fun decimalMarkerShowsTwoFractionDigitsAndWholeMarkerNone() {
        val decimal = marker(isDecimal = true)
        val whole = marker(isDecimal = false)
        decimal.refreshContent(Entry(72.456f, 0), Highlight())
        whole.refreshContent(Entry(72.456f, 0), Highlight())

        // 72.456 rounds to 72.46 with two fraction digits and to 72 with none.
        assertEquals("72.46 kg", decimal.findViewById<TextView>(R.id.value_text).text.toString())
        assertEquals("72 kg", whole.findViewById<TextView>(R.id.value_text).text.toString())
    }

    @Test
    fun markerSitsAboveThePointInsideTheEdgesWithTheTriangleOverIt() {
        val marker = marker()
        // The MarkerView constructor already measured and laid out the marker, so its height is
        // known before any draw.
        assertEquals(-(marker.height + 3), marker.getYOffset(100f))
        assertKeptInsideTheEdgesWithTheTriangleOverThePoint(marker)
    }

    @Test
    fun dotTakesTheThemeAccentAtEachDraw() {
        val marker = marker()
        val light = accent()
        assertEquals(light, drawAt(marker, 160f, 200f).getPixel(160, 200))

        // force = true overrides the light theme's attributes with the dark one's, on the same
        // context the marker was built with.
        context.theme.applyStyle(android.R.style.Theme_Material, true)
        assertNotEquals(light, accent())
        // The same marker, drawn again, takes the new accent, so the dot's colour is not fixed at
        // construction.
        assertEquals(accent(), drawAt(marker, 160f, 200f).getPixel(160, 200))
    }
}

/** On the 320 px screen: centred in the middle, pinned 16 dp in at the left, shifted at the right. */
fun assertKeptInsideTheEdgesWithTheTriangleOverThePoint(marker: MarkerView) {
    val triangle = marker.findViewById<View>(R.id.triangle)
    val half = marker.width / 2
    fun triangleX(xpos: Float) =
        xpos + marker.getXOffset(xpos) + triangle.left + triangle.width / 2f + triangle.translationX

    // Each getXOffset call sets the triangle's translationX for that x, so the translationX checks
    // depend on this order. The 1 px tolerance covers halving an odd width.
    assertEquals(-half, marker.getXOffset(160f))
    assertEquals(0f, triangle.translationX)
    assertEquals(160f, triangleX(160f), 1f)

    // At x 5 a centred marker would start off screen, so it is pinned 16 px in. The triangle then
    // moves 5 - half - 16 to stay over the point.
    assertEquals(-5 + 16, marker.getXOffset(5f))
    assertEquals(5f - half - 16, triangle.translationX)
    assertEquals(5f, triangleX(5f), 1f)

    // Near the right edge the marker moves 5 px further left and the triangle 5 px right, so the
    // triangle's centre stays at 315.
    assertEquals(-(half + 5), marker.getXOffset(315f))
    assertEquals(5f, triangle.translationX)
    assertEquals(315f, triangleX(315f), 1f)
}
