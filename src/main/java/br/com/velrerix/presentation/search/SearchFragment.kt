/*
 * Shows the search history list for the given SearchParams. Koin builds the view model with
 * searchParams as its parameter, and the layout binds to it under the view lifecycle. Once the
 * view exists, the RecyclerView gets a vertical SearchAdapter, and each searchList update is
 * pushed into it.
 */
package br.com.velrerix.presentation.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentSearchBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchFragment(searchParams: SearchParams) : Fragment() {
    private lateinit var binding: FragmentSearchBinding

    private val viewModel: SearchViewModel by viewModel { parametersOf(searchParams) }

    private var adapter: SearchAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing, because the observer can fire at once with the
        // current list and adapter?.setItems skips it while adapter is null.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // Row clicks go to the listener carried in the view model's searchParams.
        adapter = SearchAdapter(viewModel.searchParams.searchItemListener)
        binding.includeList.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.includeList.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.searchList.observe(viewLifecycleOwner) { searchList ->
            adapter?.setItems(searchList)
        }
    }
}
