/*
 * Shows search history items in a RecyclerView that has load-more support from
 * LoadMoreRecyclerViewAdapter. setItems replaces the whole list, and each row binds a
 * SearchItemViewModel and forwards clicks to the listener given at construction.
 */
package br.com.velrerix.presentation.search

import adapter.BindableAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemSearchBinding
import br.com.velrerix.presentation.base.adapters.LoadMoreRecyclerViewAdapter
import searchmodel.SearchItem

class SearchAdapter(private val searchItemListener: SearchItemListener) : LoadMoreRecyclerViewAdapter(),
    BindableAdapter<List<SearchItem>> {
    private var items: MutableList<SearchItem> = ArrayList()

    /**
     * parent is taken as non-null; a null parent throws here.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder = SearchAdapterViewHolder.create(parent!!)

    override fun getDataCount(): Int = items.size

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? SearchAdapterViewHolder)?.bind(items[position], searchItemListener)
    }

    override fun setItems(data: List<SearchItem>) {
        // The base adapter's load-more state is reset each time the list is replaced.
        resetLoadMore()

        items.clear()
        items.addAll(data)

        // The whole list is redrawn, since no diff is computed.
        notifyDataSetChanged()
    }

    class SearchAdapterViewHolder(private val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) =
                SearchAdapterViewHolder(
                    ItemSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
        }

        fun bind(searchItem: SearchItem, searchItemListener: SearchItemListener) {
            // Assumes the row's context is a LifecycleOwner, such as an activity; otherwise this
            // cast throws.
            binding.lifecycleOwner = itemView.context as LifecycleOwner
            binding.viewModel = SearchItemViewModel(searchItem)
            binding.root.setOnClickListener {
                searchItemListener.onItemClick(searchItem)
            }
        }
    }


}
