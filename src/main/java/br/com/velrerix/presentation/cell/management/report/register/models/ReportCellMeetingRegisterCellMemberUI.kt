/*
 * A member's name with a menu resource id, checked by @MenuRes.
 */
package br.com.velrerix.presentation.cell.management.report.register.models

import androidx.annotation.MenuRes

data class ReportCellMeetingRegisterCellMemberUI(val name: String, @MenuRes val menuRes: Int)
