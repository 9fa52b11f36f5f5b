/*
 * Robolectric tests of small UI helpers: the newline-to-<br/> conversion, a RecyclerView
 * bottom-reached listener, and the six show methods of SnackbarHelper. The snackbar checks read
 * private Material fields by reflection to recover the snackbar, its duration and its background
 * tint.
 */
package app.ui

import android.content.res.ColorStateList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainActivity
import br.com.velrerix.redecomuna.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    @After fun tearDown() = stopKoin()

    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The activity is built on first use, so a test that needs none does not start one.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * Reads a field declared on exactly the given class, which is why callers pass the superclass
     * that declares it.
     */
    private fun Any.read(type: Class<*>, name: String): Any? = type.getDeclaredField(name).also { it.isAccessible = true }.get(this)

    @Test fun htmlLineBreaks() {
        assertEquals("a<br/>b<br/>", HtmlText.toHtmlLineBreaks("a\nb\n"))
        // Input made only of whitespace and a newline gives an empty string rather than a lone
        // break.
        assertEquals("", HtmlText.toHtmlLineBreaks(" \n"))
    }

    @Test fun bottomReachedFiresWhenScrollingStopsAtTheEnd() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 50
            // Fifty rows of at least 100 pixels each are taller than the screen, so the list can
            // scroll.
            override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(activity).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {}
        }
        activity.setContentView(list)
        looper.idle()
        var reached = 0
        list.addOnBottomReachedListener { reached++ }
        list.smoothScrollToPosition(10)
        // Five seconds of looper time let the smooth scroll finish and settle; row 10 is not the
        // bottom, so nothing fires.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(0, reached)
        list.smoothScrollToPosition(49)
        looper.idleFor(Duration.ofSeconds(5))
        // Reaching the last row fires the listener once, not once for each scroll step.
        assertEquals(1, reached)
    }

    private fun shown(show: (View) -> Unit): List<Any?> {
        show(activity.findViewById(R.id.fragment_container))
        looper.idleFor(Duration.ofSeconds(1))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The snackbar's layout is added as the last child of the activity's content view.
        val bar = content.getChildAt(content.childCount - 1) as Snackbar.SnackbarLayout
        val base = bar.javaClass.superclass
        // The attach-state listener is an inner object of the snackbar, and its this$0 field holds
        // the snackbar that owns it.
        val snackbar = bar.read(base, "onAttachStateChangeListener")!!.let { it.read(it.javaClass, "this\$0")!! }
        val text = bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The manager holds a queued snackbar only weakly, so each one is gone before the next is shown.
        (snackbar as Snackbar).dismiss().also { looper.idleFor(Duration.ofSeconds(1)) }
        // Returns the text, duration, background tint and text colour, so that one assertEquals
        // compares all four.
        return listOf(text.text.toString(), snackbar.read(BaseTransientBottomBar::class.java, "duration"),
            (bar.read(base, "backgroundTint") as ColorStateList).defaultColor, text.currentTextColor)
    }

    @Test fun snackbarsShowTextForTheirDurationInSecondaryColours() {
        // Every snackbar is expected in the secondary colour with on_secondary text.
        fun expect(text: String, duration: Int) = listOf(text, duration,
            activity.getColor(R.color.secondary), activity.getColor(R.color.on_secondary))
        val name = R.string.app_name
        with(SnackbarHelper) {
            // The six calls cover a string resource and plain text at short, indefinite and 4000
            // ms durations.
            assertEquals(expect("Rede Comuna", Snackbar.LENGTH_SHORT), shown { showShortSnackbar(activity, it, name) })
            assertEquals(expect("a", Snackbar.LENGTH_SHORT), shown { showShortSnackbarText(activity, it, "a") })
            assertEquals(expect("Rede Comuna", Snackbar.LENGTH_INDEFINITE), shown { showIndefiniteSnackbar(activity, it, name) })
            assertEquals(expect("b", Snackbar.LENGTH_INDEFINITE), shown { showIndefiniteSnackbarText(activity, it, "b") })
            assertEquals(expect("Rede Comuna", 4000), shown { showSnackbarWithDuration(activity, it, name, 4000) })
            assertEquals(expect("c", 4000), shown { showSnackbarTextWithDuration(activity, it, "c", 4000) })
        }
    }
}
