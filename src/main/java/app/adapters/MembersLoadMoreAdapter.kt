/*
 * Shows a paged list of cell members in a RecyclerView with load-more rows handled by the base
 * adapter. showResults takes a Resource whose data should be a PagedResult: it stores the page
 * meta, then replaces the list for the first page or appends later pages, notifying the matching
 * change. Any other data clears both the list and the meta. The base adapter reads the rows
 * through getDataCount and the data view-holder methods, all backed by members.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.velrerix.presentation.base.adapters.LoadMoreRecyclerViewAdapter

import base.DataAdapter

import databinding.CellMemberItemBinding

import members.CellMember

import pagination.PagedResult

import c8.Resource
import v4.Pagination

/**
 * A paged list of cell members. pageMeta keeps the meta of the last page received.
 */
class MembersLoadMoreAdapter : LoadMoreRecyclerViewAdapter(), DataAdapter<Resource<*>> {

    /**
     * Backing list that positions index into; change it only together with a notify call so the
     * view stays in step.
     */
    val members: MutableList<CellMember> = mutableListOf()
    var pageMeta: Pagination? = null

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Rows that are not ResultViewHolder are left unbound.
        if (holder is ResultViewHolder)
            holder.bind(members[position])
    }

    override fun getDataCount() = members.size

    /**
     * Throws if the framework ever passes a null parent.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
        ResultViewHolder.create(parent!!)

    override fun showResults(data: Resource<*>) {
        // Called first, so it runs on every path, including the early return and the non-paged
        // branch.
        setLoaded()

        data.data.apply {
            if (this is PagedResult<*>) {
                this@MembersLoadMoreAdapter.pageMeta = this.meta

                // An empty first page clears the whole list; an empty later page appends nothing.
                if (this.results.isEmpty() && this.meta.offset == 0L) {
                    members.clear()
                    notifyDataSetChanged()
                    return
                }

                // The first page replaces the list, later pages are appended
                if (this@MembersLoadMoreAdapter.pageMeta == null || this.meta.offset == 0L ) {
                    members.clear()
                    // filterIsInstance drops any result that is not a CellMember, so the list can
                    // hold fewer rows than the page returned.
                    members.addAll(this.results.filterIsInstance<CellMember>())
                    notifyDataSetChanged()
                }
                else {
                    val currentLastIndex = members.size

                    members.addAll(this.results.filterIsInstance<CellMember>())
                    // Counts only what was actually added after filtering; for example, with 20
                    // rows and 10 new members this inserts positions 20 to 29.
                    notifyItemRangeInserted(currentLastIndex, members.size - currentLastIndex)
                }
            }
            else {
                // Reached for any non-paged payload, including null data, and resets paging so the
                // next page starts fresh.
                members.clear()
                this@MembersLoadMoreAdapter.pageMeta = null
                notifyDataSetChanged()
            }
        }
    }

    class ResultViewHolder(val binding: CellMemberItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(member: CellMember) {
            binding.setMember(member)
        }

        companion object Factory {
            fun create(parent: ViewGroup): ResultViewHolder = ResultViewHolder(
                CellMemberItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false))
        }
    }
}
