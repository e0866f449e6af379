// Stand-in for JetpackMvvm's Ktx (me.hgj.jetpackmvvm, not served): the application, here as utilcode
// (which the app initialises) holds it.
package me.hgj.jetpackmvvm.base

import android.app.Application
import com.blankj.utilcode.util.Utils

val appContext: Application
    get() = Utils.getApp()

/** JetpackMvvm's holder of the application. */
class Ktx {
    companion object {
        val app: Application
            get() = appContext
    }
}
