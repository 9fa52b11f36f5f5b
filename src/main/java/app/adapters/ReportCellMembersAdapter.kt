/*
 * Lists the members of a cell meeting report for registration. Each row binds its member, a
 * checkbox container that flips its checkbox, and an options button that opens a popup menu. The
 * menu's items call the ReportCellMembershipActions given to the adapter, passing the member and
 * its row position. showResults always replaces the whole list.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterCellMemberUI
import br.com.velrerix.presentation.cell.management.report.register.models.ReportCellMeetingRegisterMemberStatus
import br.com.velrerix.redecomuna.R

import base.DataAdapter

import databinding.ReportCellMemberItemBinding

import members.ReportCellMembershipActions

class ReportCellMembersAdapter(
    val reportCellMeetingRegisterMembershipActions: ReportCellMembershipActions,
    val reportCellMeetingRegisterMemberStatus: ReportCellMeetingRegisterMemberStatus
) : RecyclerView.Adapter<ReportCellMembersAdapter.MemberViewHolder>(),
    DataAdapter<List<ReportCellMeetingRegisterCellMemberUI>> {

    val members: MutableList<ReportCellMeetingRegisterCellMemberUI> = mutableListOf()

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // The position at bind time is captured by the row's click listeners and handed to the
        // actions, so it reflects the list as of the last bind.
        holder.bind(members[position], position, reportCellMeetingRegisterMembershipActions)
    }

    override fun showResults(data: List<ReportCellMeetingRegisterCellMemberUI>) {
        // Full replace: earlier rows are dropped, and every row is redrawn.
        members.clear()
        members.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder.create(parent)

    class MemberViewHolder(val binding: ReportCellMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(member: ReportCellMeetingRegisterCellMemberUI, position: Int, actions: ReportCellMembershipActions) {
            binding.setMember(member)

            // The row's own context is used to build the popup menu.
            binding.root.context.let {
                binding.optionsButton.setOnClickListener { view ->
                    onMemberClick(it, member, position, actions, view)
                }
                // A tap anywhere in the container toggles the box, not just a tap on the checkbox
                // itself.
                binding.checkboxContainer.setOnClickListener { view ->
                    onCheckBoxClick(view)
                }
            }
        }

        private fun onMemberClick(
            context: Context,
            member: ReportCellMeetingRegisterCellMemberUI,
            position: Int,
            actions: ReportCellMembershipActions,
            view: View
        ) {
            showMemberMenu(context, view, member, position, actions)
        }

        private fun onCheckBoxClick(view: View) {
            // Only the view's checked state changes here; the bound member is not updated by this
            // method.
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }

        // Returns the listener's handled flag: removing reports true, while accept and unknown
        // item ids report false.
        private fun onMenuItemSelected(
            actions: ReportCellMembershipActions,
            member: ReportCellMeetingRegisterCellMemberUI,
            position: Int,
            it: MenuItem
        ) = when (it.itemId) {
            R.id.report_cell_meeting_register_cellmembership_accept_jesus_btn -> {
                actions.acceptJesus(member, position)
                false
            }
            R.id.report_cell_meeting_register_cellmembership_remove_btn -> {
                actions.removeMember(member, position)
                true
            }
            else -> false
        }

        @SuppressLint("RestrictedApi")
        private fun showMemberMenu(
            context: Context,
            view: View,
            member: ReportCellMeetingRegisterCellMemberUI,
            position: Int,
            actions: ReportCellMembershipActions
        ) {
            PopupMenu(context, view).apply {
                // The menu resource comes from the member, so different members can show different
                // items.
                menuInflater.inflate(member.menuRes, menu)

                setOnMenuItemClickListener {
                    onMenuItemSelected(actions, member, position, it)
                }

                (menu as MenuBuilder).also { menu -> MenuPopupHelper(context, menu, view).apply {
                    // Forces item icons to appear, which is why the restricted MenuBuilder and
                    // MenuPopupHelper are used and the lint warning is suppressed.
                    setForceShowIcon(true)
                    // The helper, not the PopupMenu, displays the menu, anchored to the tapped
                    // options view.
                    show()
                } }
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup): MemberViewHolder {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = ReportCellMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MemberViewHolder(binding)
            }
        }
    }
}
