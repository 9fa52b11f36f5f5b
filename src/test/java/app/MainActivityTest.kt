package app

import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.presentation.search.SearchFragment
import br.com.velrerix.redecomuna.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import utils.AppInfo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun startsOnThePreachSearchScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("br.com.velrerix.redecomuna", AppInfo.getInstance().bundleId)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is SearchFragment)
        assertTrue(fragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter != null)
    }
}
