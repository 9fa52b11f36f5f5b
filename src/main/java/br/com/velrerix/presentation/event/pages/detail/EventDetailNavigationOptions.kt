/*
 * The options an EventDetailNavigation can carry, from IDLE through the contact actions and ticket
 * purchase.
 */
package br.com.velrerix.presentation.event.pages.detail

enum class EventDetailNavigationOptions {
    IDLE,
    ACCESS_EVENT_SITE,
    ACCESS_SITE,
    TICKET_PURCHASE,
    TICKET_PURCHASE_FAIL_USER_NOT_LOGGED_IN,
    OPEN_MAP,
    CALENDAR,
    PHONE_CALL,
    OPEN_WHATSAPP_CHAT,
    OPEN_URL,
    SEND_EMAIL,
}
