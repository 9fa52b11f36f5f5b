/*
 * An adapter that takes its whole data as one value.
 */
package adapter

interface BindableAdapter<T> {
    fun setItems(data: T)
}
