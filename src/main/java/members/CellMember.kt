/*
 * A cell member, carrying only the name that CellMemberItemBinding shows.
 */
package members

data class CellMember(val name: String)
