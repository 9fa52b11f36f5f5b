/*
 * Each list starts from what SharedPreferences holds when the store is built, and save and clear
 * then write the preferences and post the new list. Only the query strings are stored, as a JSON
 * array under the type's name, and read rebuilds SearchItems from them.
 */
package searchusecase

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.search.SearchType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import searchmodel.SearchItem

/**
 * The saved searches, newest first, kept in SharedPreferences: one list per SearchType, each served
 * as LiveData that changes on save and clear.
 */
class SearchHistoryStore(context: Context) {

    private val preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val lists = SearchType.values().associateWith { MutableLiveData(read(it)) }

    fun list(type: SearchType): LiveData<List<SearchItem>> = lists.getValue(type)

    @Synchronized
    fun save(item: SearchItem) {
        // The list is kept newest first with no repeats: with [fé, graça] stored, saving graça
        // gives [graça, fé]. It reads the preferences, which apply() updates in memory at once, so
        // saves made one after another see each other.
        val items = listOf(item) + read(item.type).filter { it.query != item.query }
        preferences.edit().putString(item.type.name, gson.toJson(items.map { it.query })).apply()
        lists.getValue(item.type).postValue(items)
    }

    @Synchronized
    fun clear() {
        preferences.edit().clear().apply()
        lists.values.forEach { it.postValue(listOf()) }
    }

    private fun read(type: SearchType): List<SearchItem> {
        val json = preferences.getString(type.name, null) ?: return listOf()
        val queries: List<String> = gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
        return queries.map { SearchItem(it, type) }
    }
}
