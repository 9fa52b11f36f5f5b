/*
 * Robolectric tests of how MembersLoadMoreAdapter.showResults merges pages. Offset 0 replaces the
 * rows and a later offset appends to them. An empty page at a later offset changes nothing. A
 * success that holds a plain list rather than a PagedResult empties the rows and leaves pageMeta
 * null.
 */
package app.adapters

import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.redecomuna.R
import c8.Resource
import members.CellMember
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pagination.PagedResult
import v4.Pagination

@RunWith(RobolectricTestRunner::class)
class MembersLoadMoreAdapterTest {
    @After fun tearDown() = stopKoin()

    private val adapter = MembersLoadMoreAdapter()

    private val list by lazy {
        RecyclerView(RuntimeEnvironment.getApplication()).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }

    /**
     * Every page gives limit 2 and total 5 with no next value; only the offset and the names vary.
     */
    private fun page(offset: Long, vararg names: String) =
        Resource.success(PagedResult(Pagination(2, null, offset, 5), names.map { CellMember(it) }))

    /**
     * The list has no window, so it is measured and laid out by hand at 2000 by 2000 pixels before
     * the bound names are read.
     */
    private fun rows(): List<String> {
        val size = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 2000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cell_member_name).text.toString() }
    }

    @Test fun pagesFillTheList() {
        adapter.showResults(page(0, "Ana", "Bia"))
        assertEquals(listOf("Ana", "Bia"), rows())
        adapter.showResults(page(2, "Caio"))
        assertEquals(listOf("Ana", "Bia", "Caio"), rows())
        // Offset 0 starts over and drops the earlier three names.
        adapter.showResults(page(0, "Davi"))
        assertEquals(listOf("Davi"), rows())
    }

    @Test fun emptyPagesAndOtherData() {
        adapter.showResults(page(0, "Ana", "Bia"))
        // An empty page at offset 2 keeps Ana and Bia, while an empty page at offset 0 clears
        // them.
        adapter.showResults(page(2))
        assertEquals(listOf("Ana", "Bia"), rows())
        adapter.showResults(page(0))
        assertEquals(emptyList<String>(), rows())
        adapter.showResults(page(0, "Ana"))
        adapter.showResults(Resource.success(listOf(CellMember("Eva"))))
        assertEquals(emptyList<String>(), rows())
        assertNull(adapter.pageMeta)
    }
}
