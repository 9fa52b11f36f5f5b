/*
 * Looks up the query view of one inflated item_search row and fills it from a SearchItemViewModel
 * whenever viewModel is set.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import br.com.velrerix.presentation.search.SearchItemViewModel
import br.com.velrerix.redecomuna.R

/**
 * Binding of item_search: one saved search, showing its query.
 */
class ItemSearchBinding private constructor(val root: View) {
    private val query: TextView = root.findViewById(R.id.item_search_query)

    var lifecycleOwner: LifecycleOwner? = null

    var viewModel: SearchItemViewModel? = null
        set(value) {
            field = value
            // A null view model sets null text, which leaves the view empty.
            query.text = value?.query
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSearchBinding =
            ItemSearchBinding(inflater.inflate(R.layout.item_search, parent, attachToParent))
    }
}
