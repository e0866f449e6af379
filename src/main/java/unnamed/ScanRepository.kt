/*
 * Each scan posts through HttpRequester and turns its ResultCallback into the caller's
 * RequestCallback. The server's code is dropped, and an error message is wrapped in a
 * RequestFailModel.
 */
package unnamed

import com.common.scan.bean.ToolCarScanResultModel
import com.common.scan.bean.ToolScanResultModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.HttpRequester

/** The scan requests to the app's server: the uploaded image at path, recognised as the scan type. */
class ScanRepository {
    fun scanImage(token: String, path: String?, type: String, callback: RequestCallback<ToolScanResultModel>) =
        HttpRequester.post("scanImage", mapOf("image_url" to path, "type" to type), ToolScanResultModel::class.java, answer(callback))

    fun scanCar(token: String, path: String?, type: String, callback: RequestCallback<ToolCarScanResultModel.Result>) =
        HttpRequester.post("scanCar", mapOf("image_url" to path, "type" to type), ToolCarScanResultModel.Result::class.java, answer(callback))

    /**
     * This adapter is shared by both scans.
     */
    private fun <T> answer(callback: RequestCallback<T>) = object : ResultCallback<T> {
        override fun onSuccess(data: T, code: Int) = callback.onSuccess(data)
        override fun onError(msg: String, code: Int) = callback.onFail(RequestFailModel(msg))
    }
}
