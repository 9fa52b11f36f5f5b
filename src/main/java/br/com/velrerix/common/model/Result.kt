/*
 * An API call's outcome: parsed data, or a possibly null error message.
 */
package br.com.velrerix.common.model

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val message: String?) : Result<Nothing>()
}
