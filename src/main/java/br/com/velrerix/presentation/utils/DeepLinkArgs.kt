/*
 * The argument keys of deep links, each with its string value.
 */
package br.com.velrerix.presentation.utils

enum class DeepLinkArgs(val value: String) {
    TITLE("title"),
    CONTENT("content"),
}
