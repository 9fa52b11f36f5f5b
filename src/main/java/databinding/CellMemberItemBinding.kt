/*
 * Inflates a cell_member_item row and looks up its name view once, so each setMember call only
 * writes the CellMember's name into it. parent and attachToParent pass straight to
 * LayoutInflater.inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.velrerix.redecomuna.R

import members.CellMember

/**
 * Binding of cell_member_item: one row of the paged members list, showing the member's name.
 */
class CellMemberItemBinding private constructor(val root: View) {

    private val name: TextView = root.findViewById(R.id.cell_member_name)

    fun setMember(member: CellMember) {
        name.text = member.name
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CellMemberItemBinding =
            CellMemberItemBinding(inflater.inflate(R.layout.cell_member_item, parent, attachToParent))
    }
}
