package br.com.velrerix.presentation.event.model

import android.content.Context
import br.com.velrerix.redecomuna.R
import eventdomain.EventSchedule

/**
 * Modelo de exibição de uma programação de um evento, a instancia entity representa a camada de dados
 */
class EventScheduleModel(
    private val entity: EventSchedule
) {

    /**
     * Formata o horário, removendo os segundos e trocando ":" por "h"
     */
    fun formatTime(time: String): String {
        // With more than one colon the seconds are dropped. For example, "14:30:00" becomes
        // "14:30" and then "14h30", and "14:00:00" becomes "14h".
        var formattedTime = if (time.count { it == ':' } > 1) time.substringBeforeLast(":") else time
        // The time needs at least two characters here, or substring throws.
        formattedTime = if (formattedTime.substring(formattedTime.length - 2) == "00") {
            formattedTime.substringBeforeLast(":") + "h"
        } else {
            formattedTime.replace(':', 'h')
        }
        return formattedTime
    }

    fun getFormattedTimeRange(context: Context): String {
        val startTime = entity.period.start.time
        val endTime = entity.period.end.time

        return context.applicationContext.resources.getString(
            R.string.event_calendar_formatted_date,
            formatTime(startTime),
            formatTime(endTime)
        )
    }

    /**
     * Intervalo de horário de tempo
     */
    val timeRange: String
        get() {
            val startTime = entity.period.start.time
            val endTime = entity.period.end.time

            val formattedStartTime = formatTime(startTime)
            val formattedEndTime = formatTime(endTime)

            return "$formattedStartTime • $formattedEndTime:"
        }

    /**
     * Nome da programação
     */
    val name: String
        get() = entity.name

    /**
     * Texto de exibição ao usuário
     */
    val displayName: String
        get() {
            // An empty label falls back to the schedule name.
            return if (entity.label.isNotEmpty()) entity.label else entity.name
        }
}
