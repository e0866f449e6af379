// Part of the backend stand-in (see BackendServer): the operations of the withdraw sheet (issue 15).
package com.garrilix.server

object WithdrawBackend {
    fun install() {
    }
}
