/*
 * Looks up the views of an inflated fragment_search once and links them to a SearchViewModel.
 * Setting viewModel wires the clear-history click and, when a lifecycleOwner is already set, shows
 * or hides the list from hasResults.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import br.com.velrerix.presentation.search.SearchViewModel
import br.com.velrerix.redecomuna.R

/**
 * Binding of fragment_search: the clear-history button above the included list of saved searches.
 */
class FragmentSearchBinding private constructor(val root: View) {
    private val clearHistoryButton: Button = root.findViewById(R.id.search_clear_history_button)

    val includeList = IncludeListBinding(root.findViewById(R.id.recycler_view))

    /**
     * Must be set before viewModel: hasResults is observed with it.
     */
    var lifecycleOwner: LifecycleOwner? = null

    var viewModel: SearchViewModel? = null
        set(value) {
            field = value
            // setOnClickListener replaces any earlier listener, so setting a new view model
            // rebinds the button to it.
            clearHistoryButton.setOnClickListener { value?.clearSearchHistory() }
            // With no lifecycleOwner yet, nothing is observed and the list keeps its layout
            // visibility; a null or false hasResults hides it.
            lifecycleOwner?.let { owner ->
                value?.hasResults?.observe(owner) { hasResults ->
                    includeList.recyclerView.visibility = if (hasResults == true) View.VISIBLE else View.GONE
                }
            }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSearchBinding =
            FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, null, false))
    }
}
