package unnamed

/** Outcomes of a model's request, tagged with the model's request type (a ModelRequestType ordinal). */
interface ModelListener<T> {
    fun onSuccess(data: T?, requestType: Int)
    fun onFail(msg: String?, requestType: Int)
}
