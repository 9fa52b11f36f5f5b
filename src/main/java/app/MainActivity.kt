package app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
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
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SearchFragment(SearchParams(SearchType.PREACHES, this)))
                .commitNow()
        }
    }

    override fun onItemClick(searchItem: SearchItem) {
        SnackbarHelper.showShortSnackbarText(this, findViewById(R.id.fragment_container), searchItem.query)
    }
}
