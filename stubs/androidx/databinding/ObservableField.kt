// Stand-in for androidx.databinding.ObservableField of databinding-runtime, which no registry here
// serves: a value holder with the constructor, get and set that the app calls.
package androidx.databinding

open class ObservableField<T>(private var value: T? = null) {

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }
}
