package preachusecase

import filter.FilterItem

/**
 * The preach filters chosen in this run of the app.
 */
class PreachFilterStore {
    var filters: List<FilterItem<Any>> = listOf()
}
