/*
 * Builds the app's object graph for Koin. One ApiClient, built from the api_base_url string
 * resource, feeds the use cases and the news repository, and the view models take those through
 * get(). The two stores are single instances, so the use cases that save, read and clear them all
 * share the same history and filters. Use cases are built anew on each request.
 */
package app

import app.newsdata.NewsFetcher
import br.com.velrerix.data.api.ApiClient
import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.domain.usecase.user.GetUserUseCase
import br.com.velrerix.presentation.event.fragments.event_calendar.EventCalendarViewModel
import br.com.velrerix.presentation.event.pages.detail.EventDetailViewModel
import br.com.velrerix.presentation.event.viewmodels.AllEventsListViewModel
import br.com.velrerix.presentation.preach.pages.search.PreachSeriesSearchViewModel
import br.com.velrerix.presentation.search.SearchParams
import br.com.velrerix.presentation.search.SearchViewModel
import br.com.velrerix.redecomuna.R
import j6.ShareUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preachusecase.GetPreachFilterListUseCase
import preachusecase.PreachFilterStore
import preachusecase.SavePreachFilterListUseCase
import profile.ProfileViewModel
import repository.NewsRepository
import searchusecase.ClearHistoryUseCase
import searchusecase.GetSearchListUseCase
import searchusecase.SaveSearchUseCase
import searchusecase.SearchHistoryStore
import z5.PassEventToPurchaseUseCase
import z5.ViewEventUseCase

/**
 * Every view model of the app, with the use cases, stores and HTTP client they take.
 */
val appModule = module {
    // ApiClient trims slashes where it joins base and path, so this resource may end with or
    // without '/'.
    single { ApiClient(androidContext().getString(R.string.api_base_url)) }
    single { SearchHistoryStore(androidContext()) }
    // Saved preach filters are read back only because GetPreachFilterListUseCase and
    // SavePreachFilterListUseCase get this same instance.
    single { PreachFilterStore() }
    single { PassEventToPurchaseUseCase() }

    factory { ListEventUseCase(get()) }
    factory { ViewEventUseCase(get()) }
    factory { ShareUseCase(get()) }
    factory { NewsRepository(get()) }
    factory { NewsFetcher(get()) }
    factory { GetUserUseCase() }
    factory { GetPreachFilterListUseCase(get()) }
    factory { SavePreachFilterListUseCase(get()) }
    factory { SaveSearchUseCase(get()) }
    factory { GetSearchListUseCase(get()) }
    factory { ClearHistoryUseCase(get()) }

    // SearchParams is not in the graph, so the caller must pass it as a parameter where the view
    // model is injected.
    viewModel { (searchParams: SearchParams) -> SearchViewModel(searchParams, get(), get()) }
    viewModel { PreachSeriesSearchViewModel(get(), get(), get()) }
    viewModel { EventCalendarViewModel(get()) }
    viewModel { AllEventsListViewModel(get()) }
    // The event id comes from the caller; the other four arguments are resolved from the graph by
    // type.
    viewModel { (eventId: Int) -> EventDetailViewModel(eventId, get(), get(), get(), get()) }
    viewModel { ProfileViewModel() }
}
