/*
 * Actions on a member row of a cell meeting report, given the member and its position in the list.
 */
package members

import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI

interface ReportCellMembershipActions {
    fun acceptJesus(member: ReportCellMeetingRegisterCellMemberUI, position: Int)
    fun removeMember(member: ReportCellMeetingRegisterCellMemberUI, position: Int)
}
