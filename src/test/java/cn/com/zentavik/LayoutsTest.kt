/*
 * Checks layouts and custom views against a bare Activity. It inflates every generated view
 * binding by reflection and reports null view fields or inflation errors. It drives SwitchView and
 * a settings item through their listeners. It also records the circles that the two ring views
 * draw through a Canvas subclass, then checks their spacing and fit with assertRings.
 */
package cn.com.zentavik

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.com.zentavik.databinding.ActivityPersonalcenterBinding
import cn.com.zentavik.ui.widget.ConfigFileCutRingView
import cn.com.zentavik.ui.widget.CutRingView
import cn.com.zentavik.views.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun everyBindingInflatesItsLayout() {
        // This only works while the binding classes are a directory on the test classpath, since
        // toURI is turned into a File.
        val dir = File(javaClass.classLoader!!.getResource("cn/com/zentavik/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("cn.com.zentavik.databinding." + it.removeSuffix(".class")) }
        // Pins the count, so adding or removing a layout fails here until the number is changed.
        assertEquals(106, bindings.size)
        // An exception thrown inside inflate arrives wrapped in InvocationTargetException, and its
        // cause becomes the entry; for each binding only the first null view field is reported.
        val failures = bindings.mapNotNull { binding ->
            try {
                val bound = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(activity))
                binding.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(bound) == null }.map { "${binding.simpleName}.${it.name} is null" }.firstOrNull()
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${e.cause}"
            }
        }
        // Comparing against an empty string prints every failure in the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun switchViewTogglesThroughItsListener() {
        val switch = SwitchView(activity)
        val seen = ArrayList<String>()
        switch.setOnClickListener { seen.add("click ${switch.isOpened}") }
        switch.performClick()
        switch.performClick()
        // Without a state listener, each click flips isOpened before the click listener runs:
        // true, then false.
        assertEquals(listOf("click true", "click false"), seen)
        // A screen's listener decides: one that refuses keeps the switch off and is asked to turn it on again.
        switch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) { seen.add("on") }
            override fun toggleToOff(view: SwitchView) { seen.add("off") }
        })
        switch.performClick()
        switch.performClick()
        // The listener only records, so the switch stays off, and each click asks toggleToOn
        // again.
        assertEquals(listOf("on", "click false", "on", "click false"), seen.drop(2))
        switch.isOpened = true
        switch.performClick()
        // When already open, a click asks toggleToOff, which is the seventh entry.
        assertEquals("off", seen[6])
        switch.setOnStateChangedListener(null)
        switch.performClick()
        // With the listener removed, a click flips the open switch off itself.
        assertEquals(false, switch.isOpened)
    }

    @Test
    fun settingItemShowsItsAttributes() {
        val binding = ActivityPersonalcenterBinding.inflate(LayoutInflater.from(activity))
        val item = binding.lsClean
        assertEquals("Clear cache", (item.getChildAt(0) as TextView).text.toString())
        assertEquals("", (item.getChildAt(1) as TextView).text.toString())
        item.setRightText("12 MB")
        assertEquals("12 MB", (item.getChildAt(1) as TextView).text.toString())
        var clicks = 0
        item.setmOnLSettingItemClick { clicks++ }
        item.performClick()
        assertEquals(1, clicks)
    }

    private fun rings(view: View): List<FloatArray> {
        val drawn = ArrayList<FloatArray>()
        val canvas = object : Canvas() {
            // Each drawCircle becomes (cx, cy, radius); any other drawing falls through to a plain
            // Canvas.
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { drawn.add(floatArrayOf(cx, cy, radius)) }
        }
        // onDraw is protected, so it is called by reflection with isAccessible set.
        view.javaClass.getDeclaredMethod("onDraw", Canvas::class.java).apply { isAccessible = true }.invoke(view, canvas)
        return drawn
    }

    /** Rows run along x, lines along y; the busier axis fills the side edge to edge, neighbours r√2 apart, centred. */
    private fun assertRings(drawn: List<FloatArray>, rows: Int, lines: Int, width: Float, height: Float) {
        assertEquals(rows * lines, drawn.size)
        val r = drawn[0][2]
        val xs = drawn.map { it[0] }.distinct().sorted()
        val ys = drawn.map { it[1] }.distinct().sorted()
        assertEquals(rows, xs.size)
        assertEquals(lines, ys.size)
        for (axis in listOf(xs, ys)) axis.zipWithNext { a, b -> assertEquals(r * sqrt(2f), b - a, 0.01f) }
        assertEquals(width / 2, xs.average().toFloat(), 0.01f)
        assertEquals(height / 2, ys.average().toFloat(), 0.01f)
        // When rows equal lines, rows count as the busier axis.
        val busy = if (rows >= lines) xs else ys
        // For 3 rows and 2 lines on side s, the x centres span 2·r√2, and 2·r√2 + 2r = s, so r = s
        // / (2√2 + 2), about 99.4 for s = 480.
        assertEquals(minOf(width, height), busy.last() - busy.first() + 2 * r, 0.01f)
    }

    @Test
    fun cutRingsFillTheSquare() {
        val cut = CutRingView(activity)
        // measure(0, 0) is unspecified in both directions, and the view still sizes itself to the
        // screen width.
        cut.measure(0, 0)
        val side = activity.resources.displayMetrics.widthPixels.toFloat()
        assertEquals(side.toInt(), cut.measuredHeight)
        cut.setLine(2)
        cut.setRow(3)
        assertRings(rings(cut), 3, 2, side, side)
        cut.setLine(10)
        cut.setRow(1)
        assertRings(rings(cut), 1, 10, side, side)

        val tips = ConfigFileCutRingView(activity)
        // Gives the view a 400x300 size directly, so the rings fit the shorter side of 300 and are
        // centred in the rectangle.
        tips.layout(0, 0, 400, 300)
        tips.setLine(4)
        tips.setRow(1)
        assertRings(rings(tips), 1, 4, 400f, 300f)
        tips.setRow(5)
        // With 5 rows and 4 lines, x becomes the busier axis, and its span plus 2r must equal 300.
        assertRings(rings(tips), 5, 4, 400f, 300f)
    }
}
