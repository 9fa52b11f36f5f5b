package br.com.velrerix.presentation.event.model

import android.content.Context
import br.com.velrerix.redecomuna.R
import eventdomain.EventSchedule

/**
 * Modelo de exibição das programações de um dia de um evento
 */
class EventScheduleDayModel(val date: String, private val eventScheduleList: List<EventSchedule>) {

    /**
     * Lista das programações do dia
     */
    val schedulesInfo: List<EventScheduleModel> get() = eventScheduleList.map { EventScheduleModel(entity = it) }

    /**
     * The date is inserted into the title exactly as received, with no formatting.
     */
    fun getTitle(context: Context): String = context.applicationContext.resources.getString(R.string.event_detail_time_schedule_info_title, date)
}
