package c8

/**
 * The state of data loaded for a screen: idle, loading, empty, loaded or failed.
 */
sealed class Resource<out T>(val data: T? = null) {
    class Idle<T> : Resource<T>()
    class Loading<T> : Resource<T>()
    class Empty<T> : Resource<T>()
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(val message: String?) : Resource<T>()

    companion object {
        fun <T> loading(): Resource<T> = Loading()
        fun <T> empty(): Resource<T> = Empty()
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> error(throwable: Throwable): Resource<T> = Error(throwable.message)
    }
}
