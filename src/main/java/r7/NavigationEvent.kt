/*
 * A navigation request: any destination, with arguments that may be null.
 */
package r7

data class NavigationEvent(val destination: Any, val args: Any?)
