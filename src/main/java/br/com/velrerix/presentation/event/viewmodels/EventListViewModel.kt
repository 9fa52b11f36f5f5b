/*
 * Loads pages of events through the use case and publishes a loading, success, empty or error
 * state, plus the latest pagination metadata, as LiveData. Each request combines the subclass's
 * default filters with the user's current filters. fetchData starts again from the first page, and
 * loadMore requests the next page based on pageMeta. Every new request cancels the previous job,
 * so a request that is still running when a new one starts may never post its result.
 */
package br.com.velrerix.presentation.event.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.event.fragments.event_list.EventListType
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import br.com.velrerix.presentation.event.pages.filter.EventFilterType
import c8.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import s6.RetryListener
import v4.EventPage
import br.com.velrerix.models.event.Event
import v4.Pagination

/**
 * Subclasses must supply the starting pagination and may override defaultFilters. A null listType
 * falls back to ALL_EVENTS.
 */
abstract class EventListViewModel constructor(
    private val listType: EventListType?,
    private val listEventUseCase: ListEventUseCase,
) : ViewModel(), RetryListener {

    /* LiveData com o tipo de grade dos eventos. */
    private val eventListTypeLazy by lazy { MutableLiveData(listType ?: defaultListType()) }
    /**
     * Reading the lazy delegate here evaluates it while the object is constructed, so the initial
     * list type is fixed at that point.
     */
    private val eventListTypeLiveData: LiveData<EventListType> = eventListTypeLazy

    /* LiveData Mutável com o estado de grade dos eventos. */
    private val mutableState = MutableLiveData<Resource<EventPage<Event>>>()
    val state: LiveData<Resource<EventPage<Event>>>
        get() = mutableState

    /* LiveData com os metadados de paginação dos eventos. */
    private val pageMetaLiveData by lazy { MutableLiveData(createPageMeta()) }

    /* Job com a busca de eventos. */
    private var job: Job? = null

    /* Lista de filtros de eventos. */
    var filters = mutableListOf<EventFilter>()
        private set

    // Implementação da interface para o Botão de "Tentar Novamente" de Erro.
    // -------------------------------------------------------------------

    override fun onRetryClick() {
        fetchData(filters)
    }

    // Configuração da recarga de eventos.
    // -------------------------------------------------------------------

    abstract fun createPageMeta(): Pagination

    /**
     * No loading state is posted here. The previous state stays visible until the next page
     * replaces it.
     */
    fun loadMore() {
        job?.cancel()
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Until the first response arrives, this holds the value from createPageMeta().
                pageMeta.value?.let {
                    // With offset 15 and limit 15, this asks for 15 events from offset 30.
                    getEventList(it.limit, it.offset.plus(it.limit))
                }
            }
        }
    }

    fun removeFilter(item: EventFilter) {
        // Removal matches by equals. If the item is not in the list, the data is still fetched
        // again.
        filters.remove(item)
        fetchData(filters)
    }

    // Configuração da recarga de eventos.
    // -------------------------------------------------------------------

    fun fetchData(eventFilterList: List<EventFilter>) {
        // Loading is posted before the old job is cancelled, so observers react right away.
        mutableState.postValue(Resource.loading())
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // A copy is stored, so later changes to the caller's list do not affect the filters
            // kept here.
            filters = eventFilterList.toMutableList()
            getEventList(15L, 0L)
        }
    }

    private suspend fun getEventList(limit: Long, offset: Long) {
        // A fresh list is built on every call, so the defaults are never added to filters and do
        // not pile up.
        val baseFilters = defaultFilters().toMutableList()
        baseFilters.addAll(filters)
        val result = listEventUseCase.execute(limit, offset, baseFilters)
        when (result) {
            is Result.Success -> {
                result.data.let {
                    // Pagination is posted even when there are no items, so the offset always
                    // follows the last response.
                    pageMetaLiveData.postValue(it.pagination)
                    if (it.items.isEmpty()) {
                        mutableState.postValue(Resource.empty())
                    } else {
                        mutableState.postValue(Resource.success(it))
                    }
                }
            }
            is Result.Error -> {
                mutableState.postValue(Resource.error(Throwable(result.message)))
            }
        }
    }

    open fun defaultFilters(): List<EventFilter> {
        return listOf(EventFilter(null, null, EventFilterType.NEXT))
    }

    private fun defaultListType(): EventListType {
        return EventListType.ALL_EVENTS
    }

    val eventListTypeLiveDataPublic: LiveData<EventListType>
        get() = eventListTypeLiveData

    val pageMeta: LiveData<Pagination>
        get() = pageMetaLiveData
}
