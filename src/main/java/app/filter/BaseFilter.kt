package app.filter

import android.content.Context
import br.com.velrerix.domain.model.filter.FilterType
import filter.FilterItem

/**
 * A filter of a given type; a null value means not filled.
 */
abstract class BaseFilter<T>(val type: FilterType, final override val value: T?) : FilterItem<T> {

    abstract fun describe(context: Context): String
}
