/*
 * A receiver of loaded results, handed to it as one value.
 */
package base

interface DataAdapter<T> {
    fun showResults(data: T)
}
