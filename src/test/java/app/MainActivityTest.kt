/*
 * Robolectric tests of MainActivity's start. It records the bundle id in AppInfo and shows a
 * SearchFragment whose list has an adapter. The other tests save preach queries through the
 * SaveSearchUseCase taken from Koin, which must already be running before any activity is built.
 * They then check the row order, the contrast in night mode, the snackbar that a tapped row shows,
 * the rows after the activity is recreated, and the clear button.
 */
package app

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.presentation.search.SearchFragment
import br.com.velrerix.redecomuna.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import searchmodel.SearchItem
import searchusecase.SaveSearchUseCase
import searchusecase.SearchHistoryStore
import testutil.awaitUntil
import utils.AppInfo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Stopping Koin after each test lets the next test's application start it again.
     */
    @After fun tearDown() = stopKoin()

    @Test fun startsOnThePreachSearchScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("br.com.velrerix.redecomuna", AppInfo.getInstance().bundleId)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is SearchFragment)
        assertTrue(fragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter != null)
    }

    @Config(qualifiers = "night")
    @Test fun keepsTheSavedQueriesDarkOnLightInNightMode() {
        KoinContextHandler.get().get<SaveSearchUseCase>().execute(SearchItem("graça", SearchType.PREACHES))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The saved row arrives through a posted LiveData value, so the test waits for it.
        awaitUntil { list.childCount == 1 }
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        val background = attrs.getColor(0, 0).also { attrs.recycle() }

        // Under the night qualifier, the theme background must still be light (luminance above
        // 0.5) and the query text dark.
        assertTrue(Color.luminance(background) > 0.5f)
        assertTrue(Color.luminance(list.getChildAt(0).findViewById<TextView>(R.id.item_search_query).currentTextColor) < 0.5f)
    }

    @Test fun listsTapsAndClearsTheSavedPreachQueries() {
        val save = KoinContextHandler.get().get<SaveSearchUseCase>()
        save.execute(SearchItem("graça", SearchType.PREACHES))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = controller.get()
        // Saving after the activity is up checks that the list updates live, and saving graça
        // again moves it ahead of fé without adding a second row.
        save.execute(SearchItem("fé", SearchType.PREACHES))
        save.execute(SearchItem("graça", SearchType.PREACHES))
        var list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_search_query).text.toString() }

        awaitUntil { rows() == listOf("graça", "fé") }
        // A new store reads the preferences again, so this checks that the order was persisted and
        // not only posted.
        assertEquals(listOf("graça", "fé"), SearchHistoryStore(activity).list(SearchType.PREACHES).value!!.map { it.query })
        // Row 1 is fé, and tapping a row shows its query as the snackbar text.
        list.getChildAt(1).performClick()
        awaitUntil { activity.findViewById<TextView>(R.id.snackbar_text)?.text == "fé" }

        // The recreated activity must rebuild the same rows from storage.
        activity = controller.recreate().get()
        list = activity.findViewById(R.id.recycler_view)
        awaitUntil { rows() == listOf("graça", "fé") }
        list.getChildAt(0).performClick()
        awaitUntil { activity.findViewById<TextView>(R.id.snackbar_text)?.text == "graça" }
        activity.findViewById<View>(R.id.search_clear_history_button).performClick()
        // Clearing the history hides the list and leaves its adapter with no items.
        awaitUntil { list.visibility == View.GONE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
