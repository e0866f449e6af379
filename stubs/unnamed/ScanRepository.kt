// Stand-in for the app's scan backend: these machines have no image-recognition server, so every
// request fails on the main thread, as one to an unreachable server would.
package unnamed

import android.os.Handler
import android.os.Looper
import com.common.scan.bean.ToolCarScanResultModel
import com.common.scan.bean.ToolScanResultModel
import com.garrilix.common.bean.RequestFailModel

class ScanRepository {
    fun scanImage(token: String, path: String?, type: String, callback: RequestCallback<ToolScanResultModel>) =
        fail(callback)

    fun scanCar(token: String, path: String?, type: String, callback: RequestCallback<ToolCarScanResultModel.Result>) =
        fail(callback)

    private fun fail(callback: RequestCallback<*>) {
        Handler(Looper.getMainLooper()).post { callback.onFail(RequestFailModel("no recognition service")) }
    }
}
