package app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import app.ui.SnackbarHelper
import br.com.velrerix.domain.model.search.SearchType
import br.com.velrerix.presentation.search.SearchFragment
import br.com.velrerix.presentation.search.SearchItemListener
import br.com.velrerix.presentation.search.SearchParams
import br.com.velrerix.redecomuna.R
import searchmodel.SearchItem

/**
 * Opens the search history of the preaches.
 */
class MainActivity : AppCompatActivity(), SearchItemListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // SearchFragment takes its params in its constructor, also when it is restored on a recreate.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className == SearchFragment::class.java.name) searchFragment() else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A new fragment each time: the restored one keeps a SearchViewModel whose listener is the
        // previous activity, and is removed with it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, searchFragment())
            .commitNow()
    }

    private fun searchFragment() = SearchFragment(SearchParams(SearchType.PREACHES, this))

    override fun onItemClick(searchItem: SearchItem) {
        SnackbarHelper.showShortSnackbarText(this, findViewById(R.id.fragment_container), searchItem.query)
    }
}
