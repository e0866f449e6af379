package unnamed

import com.garrilix.common.bean.RequestFailModel

/** The two outcomes of a request to the app's server: its data, or why it failed. */
class RequestCallback<T>(val onSuccess: (T?) -> Unit, val onFail: (RequestFailModel) -> Unit)
