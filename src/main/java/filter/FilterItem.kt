/*
 * A filter with an optional value; because T is out, a FilterItem<String> passes as a
 * FilterItem<Any>.
 */
package filter

interface FilterItem<out T> {
    val value: T?
}
