package unnamed

/** The answer to one request to the app's server: its data with the server's code, or why not. */
interface ResultCallback<T> {
    fun onSuccess(data: T, code: Int)
    fun onError(msg: String, code: Int)
}
