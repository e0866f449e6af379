// Stand-in for JetpackMvvm's network-state watcher (me.hgj.jetpackmvvm, not served): pages observe the
// connection's state here; the library's broadcast receiver, which posts it, is not part of this app.
package me.hgj.jetpackmvvm.network.manager

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** Whether the connection is up. */
class NetState(var isSuccess: Boolean = true)

class NetworkStateManager private constructor() {
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance by lazy { NetworkStateManager() }
    }
}
