/*
 * Turns a ticket type, plus an optional limit date, into display state for a ticket list.
 * getDateAvailability places the current time against the ticket's sale period, or against
 * limitDate when there is no period. getAvailability and getDateAvailabilityText pair that state
 * with a localized text and a sold-out flag in an EventTicketTypeAvailability. The alpha and color
 * getters read isSelectable from a fresh getAvailability call. Every call reads the clock again
 * through Date(), so two calls can disagree if a boundary passes between them.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.core.content.ContextCompat
import br.com.velrerix.redecomuna.R
import date.DateTime
import br.com.velrerix.models.event.EventTicketType
import java.util.Date

/**
 * The entity supplies name, quantity, price and period; limitDate is consulted only when the
 * entity has no period.
 */
open class EventTicketTypeModel(
    val entity: EventTicketType,
    val limitDate: DateTime?
) {

    fun getName(): String {
        return entity.name
    }

    fun getQuantity(): Int? {
        return entity.quantity
    }

    /**
     * Get quantity representation, indicating if the ticket is sold out, available or unlimited
     */
    fun getAvailability(context: Context): EventTicketTypeAvailability {
        val dateAvailability = getDateAvailability()
        val quantity = entity.quantity

        // A null quantity means unlimited, zero means sold out, and any other value is formatted
        // into the text; for example, quantity 5 yields the alt string filled with 5 and soldOut
        // false, so selectability then depends only on the date state.
        return when {
            quantity == null -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_unlimited,
                )
                EventTicketTypeAvailability(dateAvailability, text)
            }
            quantity == 0 -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_sold_out,
                )
                // In the sold-out case every date state sets soldOut to true, so isSelectable is
                // false whatever the date; only UNKNOWN gets an empty text.
                when (dateAvailability) {
                    EventTicketTypeDateAvailability.BEFORE_START_DATE -> EventTicketTypeAvailability(dateAvailability, text, true)
                    EventTicketTypeDateAvailability.AFTER_END_DATE -> EventTicketTypeAvailability(dateAvailability, text, true)
                    EventTicketTypeDateAvailability.BETWEEN_START_END -> EventTicketTypeAvailability(dateAvailability, text, true)
                    EventTicketTypeDateAvailability.UNKNOWN -> EventTicketTypeAvailability(dateAvailability, "", true)
                    EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE -> EventTicketTypeAvailability(dateAvailability, text, true)
                    EventTicketTypeDateAvailability.AFTER_LIMIT_DATE -> EventTicketTypeAvailability(dateAvailability, text, true)
                }
            }
            else -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_alt,
                    entity.quantity,
                )
                EventTicketTypeAvailability(dateAvailability, text)
            }
        }
    }

    /**
     * Get the date availability with a text describing the purchase period
     */
    fun getDateAvailabilityText(context: Context): EventTicketTypeModel.EventTicketTypeAvailability {
        val dateAvailability = getDateAvailability()

        // BEFORE_START_DATE shows the period start, AFTER_END_DATE and BETWEEN_START_END show the
        // period end, and the two limit states show limitDate; every branch passes soldOut as
        // true, so isSelectable on this result is always false and selectability should come from
        // getAvailability.
        return when (dateAvailability) {
            EventTicketTypeDateAvailability.BEFORE_START_DATE -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_start,
                    entity.period?.start?.format("dd/MM/yyy '\u00e0s' HH:mm'h'"),
                )
                EventTicketTypeModel.EventTicketTypeAvailability(dateAvailability, text, true)
            }
            EventTicketTypeDateAvailability.AFTER_END_DATE -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_closed,
                    entity.period?.end?.format("dd/MM/yyy '\u00e0s' HH:mm'h'"),
                )
                EventTicketTypeModel.EventTicketTypeAvailability(dateAvailability, text, true)
            }
            EventTicketTypeDateAvailability.BETWEEN_START_END -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_subscriptions_until,
                    entity.period?.end?.format("dd/MM/yyy '\u00e0s' HH:mm'h'"),
                )
                EventTicketTypeModel.EventTicketTypeAvailability(dateAvailability, text, true)
            }
            EventTicketTypeDateAvailability.UNKNOWN -> EventTicketTypeModel.EventTicketTypeAvailability(
                dateAvailability,
                "",
                true,
            )
            EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_subscriptions_until,
                    limitDate?.format("dd/MM/yyy '\u00e0s' HH:mm'h'"),
                )
                EventTicketTypeModel.EventTicketTypeAvailability(dateAvailability, text, true)
            }
            EventTicketTypeDateAvailability.AFTER_LIMIT_DATE -> {
                val text = context.applicationContext.resources.getString(
                    R.string.event_ticket_purchase_select_item_description_closed,
                    limitDate?.format("dd/MM/yyy '\u00e0s' HH:mm'h'"),
                )
                EventTicketTypeModel.EventTicketTypeAvailability(dateAvailability, text, true)
            }
        }
    }

    /**
     * The period takes precedence and limitDate is only the fallback; both period bounds count as
     * inside, so with start 1000 ms and end 2000 ms, now = 2000 gives BETWEEN_START_END and now =
     * 2001 gives AFTER_END_DATE.
     */
    fun getDateAvailability(): EventTicketTypeModel.EventTicketTypeDateAvailability {
        val now = Date()

        return entity.period?.let {
            when {
                now.time < it.start.timeInMillis -> EventTicketTypeModel.EventTicketTypeDateAvailability.BEFORE_START_DATE
                now.time > it.end.timeInMillis -> EventTicketTypeModel.EventTicketTypeDateAvailability.AFTER_END_DATE
                else -> EventTicketTypeModel.EventTicketTypeDateAvailability.BETWEEN_START_END
            }
        } ?: run {
            // Without a period, a time strictly before limitDate gives BEFORE_LIMIT_DATE, an equal
            // or later time gives AFTER_LIMIT_DATE, and a null limitDate gives UNKNOWN.
            limitDate?.let {
                when {
                    now.before(Date(it.timeInMillis)) -> EventTicketTypeModel.EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE
                    else -> EventTicketTypeModel.EventTicketTypeDateAvailability.AFTER_LIMIT_DATE
                }
            } ?: EventTicketTypeModel.EventTicketTypeDateAvailability.UNKNOWN
        }
    }

    /**
     * The text is private and read through getText, so equality and copy still include it.
     */
    data class EventTicketTypeAvailability(
        val dateAvailability: EventTicketTypeModel.EventTicketTypeDateAvailability,
        private val text: String,
        val soldOut: Boolean = false
    ) {
        fun getText() = text
        /**
         * Only BETWEEN_START_END, UNKNOWN and BEFORE_LIMIT_DATE can be selected, and then only
         * when soldOut is false; for example, UNKNOWN with soldOut true is not selectable.
         */
        fun isSelectable() = (
            dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.BETWEEN_START_END ||
                dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.UNKNOWN ||
                dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.BEFORE_LIMIT_DATE
            ).and(soldOut.not())

        // checks if the purchase period has already ended.
        fun isAfterEnd() =
            dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.AFTER_END_DATE ||
                dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.AFTER_LIMIT_DATE

        // checks if the dates have not passed yet and cannot be purchased.
        fun isBeforeStartDate() =
            dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.BEFORE_START_DATE ||
                dateAvailability == EventTicketTypeModel.EventTicketTypeDateAvailability.BEFORE_START_DATE

        /**
         * True for a sold-out result whose state is neither after the end nor before the start.
         */
        fun isSoldOutWithinWindow() = soldOut && !isAfterEnd() && !isBeforeStartDate()
    }

    enum class EventTicketTypeDateAvailability {
        BEFORE_START_DATE,
        BEFORE_LIMIT_DATE,
        BETWEEN_START_END,
        AFTER_END_DATE,
        AFTER_LIMIT_DATE,
        UNKNOWN,
    }

    fun getPriceText(context: Context): String {
        // Comparing isZero with true keeps a null price out of the free branch; a null price
        // yields an empty string, and any other price uses its toString.
        return if (entity.price?.isZero == true) {
            context.getString(R.string.event_filter_item_free_to_participate)
        } else {
            entity.price?.toString() ?: ""
        }
    }

    /**
     * A selectable ticket is drawn fully opaque and any other at half opacity; like the color
     * getters, this recomputes the availability and so reads the clock and resources again.
     */
    fun getAlpha(context: Context): Float {
        return if (getAvailability(context).isSelectable()) 1F else 0.5F
    }

    fun getSurfaceColor(context: Context): Int {
        return if (getAvailability(context).isSelectable()) {
            ContextCompat.getColor(
                context,
                R.color.surface,
            )
        } else {
            ContextCompat.getColor(context, R.color.surface)
        }
    }

    fun getTextColor(context: Context): Int {
        // Selectable tickets use the on-surface color and the rest use the on-background color.
        return if (getAvailability(context).isSelectable()) {
            ContextCompat.getColor(
                context,
                R.color.on_surface,
            )
        } else {
            ContextCompat.getColor(context, R.color.on_background)
        }
    }

    fun getSecondaryTextColor(context: Context): Int {
        return if (getAvailability(context).isSelectable()) {
            ContextCompat.getColor(
                context,
                R.color.on_surface_variant,
            )
        } else {
            ContextCompat.getColor(context, R.color.on_background_secondary)
        }
    }
}
