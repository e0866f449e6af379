// Part of the backend stand-in (see BackendServer): the operations of the me page and its settings (issue 8).
package com.garrilix.server

object MeBackend {
    fun install() {
    }
}
