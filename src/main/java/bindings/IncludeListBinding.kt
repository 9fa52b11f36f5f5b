package bindings

import androidx.recyclerview.widget.RecyclerView

/**
 * Binding of include_list, whose root is the list itself.
 */
class IncludeListBinding(val recyclerView: RecyclerView)
