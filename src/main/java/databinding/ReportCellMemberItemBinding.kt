/*
 * Inflates a report_cell_member_item row and looks up its views once. setMember fills only the
 * name. The options button, the checkbox container and the checkbox are public, so whoever binds
 * the row sets their listeners and state.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI
import br.com.velrerix.redecomuna.R

/**
 * Binding of report_cell_member_item: a member of a cell meeting report with its checkbox area and
 * options button.
 */
class ReportCellMemberItemBinding private constructor(val root: View) {

    private val name: TextView = root.findViewById(R.id.report_cell_member_name)

    /**
     * Gets no listener here; the code that binds the row handles its clicks.
     */
    val optionsButton: Button = root.findViewById(R.id.report_cell_member_options_button)

    val checkboxContainer: LinearLayout = root.findViewById(R.id.report_cell_member_checkbox_container)

    val checkbox: CheckBox = root.findViewById(R.id.report_cell_member_checkbox)

    fun setMember(member: ReportCellMeetingRegisterCellMemberUI) {
        name.text = member.name
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportCellMemberItemBinding =
            ReportCellMemberItemBinding(inflater.inflate(R.layout.report_cell_member_item, parent, attachToParent))
    }
}
