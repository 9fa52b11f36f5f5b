/*
 * Called when the user clicks to retry.
 */
package s6

interface RetryListener {
    fun onRetryClick()
}
