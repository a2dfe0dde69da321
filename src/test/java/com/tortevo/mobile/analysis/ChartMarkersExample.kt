/*
 * Renders two chart markers the way a chart would, saves the picture under target, and builds a
 * client through its injection factory. Each marker gets refreshContent before it is drawn,
 * because that call sets the texts it shows. show then draws the marker, reads its texts back and
 * prints its offsets.
 */
package com.tortevo.mobile.analysis

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.tortevo.mobile.analysis.historical_view.details_fragment.chart_custom_view.AnalysisBloodPressureMarkerView
import com.tortevo.mobile.analysis.historical_view.details_fragment.chart_custom_view.AnalysisMarkerView
import com.tortevo.mobile.core.model.UserCredentials
import com.tortevo.mobile.core.util.UIUtils
import com.tortevo.mobile.register.usecases.ILocalisationUseCase
import com.tortevo.mobile.virtual_classes.client.VirtualClassesClient_Factory
import com.tortevo.mobile.virtual_classes.feature.IVirtualClassesFeature
import java.io.File
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The callers' part: a chart that highlights points, and a DI component that builds a client. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartMarkersExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // A marker picks its date label by the entry's x index, so index 1 shows "02 Jan" and
        // index 2 shows "03 Jan".
        val dates = listOf("01 Jan", "02 Jan", "03 Jan")
        // "kg" is appended to the value, and true asks for two fraction digits, so 72.456 shows as
        // "72.46 kg".
        val weight = AnalysisMarkerView(context, R.layout.analysis_marker_view, "kg", true, dates)
        val pressure = AnalysisBloodPressureMarkerView(context, R.layout.analysis_marker_view, dates)
        weight.refreshContent(Entry(72.456f, 1), Highlight())
        // Open 80.2 and close 120.7 show as "120/80": close over open, each truncated.
        pressure.refreshContent(CandleEntry(2, 80.2f, 120.7f), Highlight())

        val bitmap = Bitmap.createBitmap(UIUtils.getScreenWidth(context), 240, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        show("measurement", weight, canvas, 60f, 100f)
        show("blood pressure", pressure, canvas, 250f, 220f)
        val png = File("target/chart-markers.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")

        // Each Provider builds a new object on every call, so each get() yields a client with its
        // own dependencies. The credentials Provider is handed over as it is.
        val factory = VirtualClassesClient_Factory.create(
            Provider { UserCredentials() },
            Provider { ObjectMapper() },
            Provider { OkHttpClient() },
            Provider<IVirtualClassesFeature> { object : IVirtualClassesFeature {} },
            Provider<ILocalisationUseCase> { object : ILocalisationUseCase {} }
        )
        println("client: ${factory.get()}")
    }

    private fun show(name: String, marker: MarkerView, canvas: Canvas, x: Float, y: Float) {
        // draw measures and lays the marker out again, draws it at (x + xOffset, y + yOffset), and
        // restores the canvas so the next marker starts untranslated.
        marker.draw(canvas, x, y)
        val value = marker.findViewById<TextView>(R.id.value_text).text
        val date = marker.findViewById<TextView>(R.id.date_text).text
        println("$name at ($x, $y): \"$value\" \"$date\", offsets ${marker.getXOffset(x)}, ${marker.getYOffset(y)}")
    }
}
