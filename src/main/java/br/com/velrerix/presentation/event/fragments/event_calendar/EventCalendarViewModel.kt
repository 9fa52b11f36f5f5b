/*
 * Loads a paged list of events for the month held in monthObservable and publishes each state
 * through events. fetchData starts again from the first page and cancels any running load, while
 * loadMore asks for the page after the stored pagination and queues behind an active load so pages
 * are requested in order. Item clicks are posted to navigation as NavigationEvent values, and
 * retry clicks rerun fetchData.
 */
package br.com.velrerix.presentation.event.fragments.event_calendar

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.event.pages.calendar.EventCalendarNavigationOptions
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import c8.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import r7.NavigationEvent
import s6.RetryListener
import v4.EventPage
import v4.Pagination
import br.com.velrerix.models.event.Event
import java.util.Date

class EventCalendarViewModel(private val listEventUseCase: ListEventUseCase) :
    ViewModel(), RetryListener {

    /**
     * The single handle on the current load: fetchData cancels it, and loadMore either waits on it
     * or replaces it.
     */
    private var loadJob: Job? = null
    private val mutableEvents = MutableLiveData<Resource<EventPage<Event>>>(Resource.Idle())
    val events: LiveData<Resource<EventPage<Event>>> = mutableEvents

    /**
     * Seeded from currentMonth, which works during construction because that getter has no backing
     * field; Date.month is zero-based, so January is 0.
     */
    val monthObservable = ObservableField<Int>(currentMonth)

    /**
     * Copied once at construction, so later changes to monthObservable don't update it, and
     * getEventList reads monthObservable instead.
     */
    var month: Int = monthObservable.get() ?: 0

    /**
     * Replaced by each successful response, so loadMore computes the next offset from the last
     * page received.
     */
    var pagination = Pagination(15, null, 0, 0)
        private set

    private val navigationEvents = MutableLiveData<NavigationEvent>()

    val navigation: LiveData<NavigationEvent>
        get() = navigationEvents

    fun fetchData() {
        mutableEvents.postValue(Resource.Loading())
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Always the first page, 15 items from offset 0, whatever pagination holds.
            getEventList(limit = 15, offset = 0)
        }
    }

    private suspend fun getEventList(limit: Long, offset: Long) {

        // The month is read at call time, so a change to monthObservable affects the next request.
        val eventFilters = listOf(
            EventFilter(monthObservable.get() ?: 0, null, EventFilterType.FROM_MONTH),
            EventFilter(0, null, EventFilterType.AGENDA_ENABLED)
        )

        when (val response = listEventUseCase.execute(limit, offset, eventFilters)) {
            is Result.Success -> {
                pagination = response.data.pagination
                mutableEvents.postValue(Resource.Success(response.data))
            }
            is Result.Error -> mutableEvents.postValue(Resource.Error(""))
        }
    }

    fun loadMore() {
        if (loadJob?.isActive == true) {
            // Wait for the running load before requesting the next page. The waiter becomes the
            // running load, so a further call waits for it in turn.
            val runningJob = loadJob
            loadJob = viewModelScope.launch {
                runningJob?.join()
                // Pagination is read after join, so it reflects the earlier page: with limit 15
                // and offset 15 this requests offset 30.
                getEventList(pagination.limit, pagination.offset + pagination.limit)
            }
        } else {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    getEventList(pagination.limit, pagination.offset + pagination.limit)
                }
            }
        }
    }

    fun onEventItemClick(event: Event) {
        navigate(
            destination = EventCalendarNavigationOptions.EVENT_DETAIL,
            args = event
        )
    }

    override fun onRetryClick() {
        fetchData()
    }

    fun navigate(destination: EventCalendarNavigationOptions, args: Any?) {
        // If several events are posted before the main thread runs, observers receive only the
        // latest.
        navigationEvents.postValue(NavigationEvent(destination, args))
    }

    val currentMonth: Int
        get() = Date().month
}
