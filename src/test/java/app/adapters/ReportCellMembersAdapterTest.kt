/*
 * Robolectric test of ReportCellMembersAdapter. Two members bind their names to the rows. Each
 * row's options button opens a popup menu: the first entry calls acceptJesus and the second calls
 * removeMember, each with the row's position. Tapping the checkbox area flips the checkbox. The
 * action calls are recorded as strings, so their order and arguments can be compared in one
 * assertion.
 */
package app.adapters

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainActivity
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.redecomuna.R
import members.ReportCellMembershipActions
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportCellMembersAdapterTest {
    @After fun tearDown() = stopKoin()

    private val calls = mutableListOf<String>()

    /**
     * Each call records the member's name and the position it was given, as in "accept Bia 1".
     */
    private val actions = object : ReportCellMembershipActions {
        override fun acceptJesus(m: ReportCellMeetingRegisterCellMemberUI, p: Int) { calls += "accept ${m.name} $p" }
        override fun removeMember(m: ReportCellMeetingRegisterCellMemberUI, p: Int) { calls += "remove ${m.name} $p" }
    }

    private fun rows(): RecyclerView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The status object overrides nothing, so only the interface's default members apply.
        val adapter = ReportCellMembersAdapter(actions, object : ReportCellMeetingRegisterMemberStatus {})
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        // The list becomes the activity's content, so it is attached and laid out inside a real
        // activity.
        activity.setContentView(list)
        adapter.showResults(listOf("Ana", "Bia").map { ReportCellMeetingRegisterCellMemberUI(it, R.menu.report_cell_member_menu) })
        // Idling the main looper runs the posted layout so that both rows exist as children.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun choose(row: View, index: Int) {
        row.findViewById<View>(R.id.report_cell_member_options_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu that the click opened is taken from the most recent popup window Robolectric
        // recorded; its content is a ListView of the menu entries.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        menu.performItemClick(null, index, 0)
    }

    @Test fun rowsShowMembersTheirMenuActsAndTheCheckboxFlips() {
        val list = rows()
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.report_cell_member_name).text.toString() }
        assertEquals(listOf("Ana", "Bia"), names)
        choose(list.getChildAt(1), 0)
        // Both choices come from row 1, so each call reports position 1.
        choose(list.getChildAt(1), 1)
        assertEquals(listOf("accept Bia 1", "remove Bia 1"), calls)
        val box = list.getChildAt(0).findViewById<CheckBox>(R.id.report_cell_member_checkbox)
        val area = list.getChildAt(0).findViewById<View>(R.id.report_cell_member_checkbox_container)
        area.performClick()
        assertTrue(box.isChecked)
        area.performClick()
        assertFalse(box.isChecked)
    }
}
