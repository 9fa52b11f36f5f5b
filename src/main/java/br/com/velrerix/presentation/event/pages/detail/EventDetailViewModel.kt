/*
 * Loads one event by its id and exposes it, along with share results and navigation requests, as
 * LiveData for a detail screen. Construction starts fetchData, which posts loading and then an
 * EventModel or an error from an IO coroutine. User actions, including the contact callbacks that
 * EventModel gets through this object as its listener, all go through navigate, which posts one
 * EventDetailNavigation holding an option and its payload. Two mapped streams pick site and
 * schedule-day payloads out of that navigation.
 */
package br.com.velrerix.presentation.event.pages.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.domain.usecase.user.GetUserUseCase
import br.com.velrerix.presentation.event.model.EventActionListener
import br.com.velrerix.presentation.event.model.EventModel
import br.com.velrerix.presentation.event.model.EventScheduleDayModel
import br.com.velrerix.presentation.event.model.EventSiteModel
import c8.Resource
import j6.ShareUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n5.ShareRequest
import s6.RetryListener
import br.com.velrerix.models.event.Event
import z5.PassEventToPurchaseUseCase
import z5.ViewEventUseCase

class EventDetailViewModel(
    val eventId: Int,
    private val viewEventUseCase: ViewEventUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val shareUseCase: ShareUseCase,
    private val passEventToPurchaseUseCase: PassEventToPurchaseUseCase,
) : ViewModel(), EventActionListener, RetryListener {

    private val mutableEvent = MutableLiveData<Resource<EventModel>>()
    val event: LiveData<Resource<EventModel>> get() = mutableEvent

    private val mutableNavigation = MutableLiveData<EventDetailNavigation>()
    val navigation: LiveData<EventDetailNavigation> get() = mutableNavigation

    private val mutableShare = MutableLiveData<Resource<Any?>>()
    val share: LiveData<Resource<Any?>> get() = mutableShare

    private val shareSection = ShareSection.EVENT

    /**
     * Runs during construction, so the first load starts as soon as the model is created. Values
     * arrive later because fetchData only posts them.
     */
    init {
        fetchData()
    }

    /**
     * Emits the payload only when the latest navigation carries an EventSiteModel. Any other
     * payload, IDLE included, maps to null.
     */
    val siteNavigation = Transformations.map(mutableNavigation) { nav ->
        if (nav.data is EventSiteModel) nav.data else null
    }
    val ticketNavigation = Transformations.map(mutableNavigation) { nav ->
        if (nav.data is EventScheduleDayModel) nav.data else null
    }

    fun openEventSite() {
        navigate(EventDetailNavigationOptions.ACCESS_EVENT_SITE, event.value?.data?.event?.siteUrl)
    }

    fun accessSite() {
        // Reads the mapped value, which LiveData keeps current only while siteNavigation has an
        // active observer. Without one, the site passed on may be null or stale.
        navigate(EventDetailNavigationOptions.ACCESS_SITE, siteNavigation.value?.site)
    }

    fun purchaseTicket() {
        // A null current user selects the not-logged-in option. Neither branch passes a payload.
        getUserUseCase.currentUser()?.let {
            navigate(EventDetailNavigationOptions.TICKET_PURCHASE, null)
        } ?: run {
            navigate(EventDetailNavigationOptions.TICKET_PURCHASE_FAIL_USER_NOT_LOGGED_IN, null)
        }
    }

    fun openMap() {
        navigate(EventDetailNavigationOptions.OPEN_MAP, event.value?.data?.address)
    }

    fun addToCalendar() {
        navigate(EventDetailNavigationOptions.CALENDAR, event.value?.data)
    }

    fun share() {
        // Posted before the coroutine starts, so observers see loading before any result.
        mutableShare.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            val request = ShareRequest(
                eventId,
                null,
                shareSection.value,
                null,
                event.value?.data?.shareUrl
            )

            // Every Error result becomes a new Throwable, so the original error detail does not
            // reach observers.
            when (val result = shareUseCase.execute(request)) {
                is Result.Success -> {
                    mutableShare.postValue(Resource.success(result.data))
                }
                is Result.Error -> mutableShare.postValue(Resource.error(Throwable("")))
            }
        }
    }

    override fun callPhone(phone: String) {
        navigate(EventDetailNavigationOptions.PHONE_CALL, phone)
    }

    override fun openWhatsappChat(phone: String) {
        navigate(EventDetailNavigationOptions.OPEN_WHATSAPP_CHAT, phone)
    }

    override fun openUrl(url: String) {
        navigate(EventDetailNavigationOptions.OPEN_URL, url)
    }

    override fun sendEmail(email: String) {
        navigate(EventDetailNavigationOptions.SEND_EMAIL, email)
    }

    /**
     * Restarts the whole load, posting loading again before the new result.
     */
    override fun onRetryClick() {
        fetchData()
    }

    /**
     * Hands the event straight to the use case on the caller's thread, without touching any
     * LiveData here.
     */
    fun passEventToPurchase(event: Event) {
        passEventToPurchaseUseCase.execute(event)
    }

    /**
     * Leaves IDLE as the stored navigation, so the handled request is no longer the last value.
     */
    fun resetNavigation() {
        navigate(EventDetailNavigationOptions.IDLE, null)
    }

    fun fetchData() {
        mutableEvent.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = viewEventUseCase.execute(eventId)) {
                is Result.Success -> {
                    // Passing this view model as the listener routes callPhone, openUrl and the
                    // other contact overrides back into navigate.
                    mutableEvent.postValue(
                        Resource.success(
                            EventModel(
                                event = result.data,
                                eventActionListener = this@EventDetailViewModel
                            )
                        )
                    )
                }
                is Result.Error -> mutableEvent.postValue(Resource.error(Throwable("")))
            }
        }
    }

    /**
     * postValue lets callers use any thread. Posts made before the main thread runs collapse to
     * the last one: navigate(PHONE_CALL, phone) followed at once by resetNavigation() delivers
     * only IDLE.
     */
    fun navigate(option: EventDetailNavigationOptions, data: Any?) {
        mutableNavigation.postValue(EventDetailNavigation(option, data))
    }
}
