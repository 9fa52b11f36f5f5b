/*
 * An interface with no members, serving as a marker type.
 */
package br.com.velrerix.presentation.cell.management.report.register.models

interface ReportCellMeetingRegisterMemberStatus
