// Part of the backend stand-in (see BackendServer): the operations of the wallets (issue 14).
package com.garrilix.server

object WalletBackend {
    fun install() {
    }
}
