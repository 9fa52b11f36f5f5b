/*
 * Sections of shared content; value is a plain string, the form ShareRequest.section takes.
 */
package br.com.velrerix.domain.model.share

enum class ShareSection(val value: String) {
    EVENT("event")
}
