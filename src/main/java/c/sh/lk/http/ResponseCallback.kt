package c.sh.lk.http

/**
 * The answer to one RetrofitManager request, delivered on the main thread.
 */
abstract class ResponseCallback<T> {
    abstract fun onSuccess(t: T)

    abstract fun onFailure(errorMessage: String)
}
