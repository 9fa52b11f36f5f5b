/*
 * Filter on an optional date that describes itself with a localized string: a not-filled message
 * when the date is null, otherwise the date formatted as dd/MM/yyyy.
 */
package app.filter

import android.content.Context

import br.com.velrerix.domain.model.filter.FilterType
import br.com.velrerix.redecomuna.R

import java.util.Date

import utils.format

class DateFilter(date: Date?): BaseFilter<Date>(FilterType.DATE, date) {

    override fun describe(context: Context): String {
        return if (null == value) {
            context.getString(R.string.preach_series_filter_publish_date_date_not_filled)
        } else {
            context.getString(
                R.string.preach_series_filter_publish_date_date_filled, value.format("dd/MM/yyyy")
            )
        }
    }
}
