// Part of the backend stand-in (see BackendServer): the operations of the home step page and step withdraw (issue 10).
package com.garrilix.server

object HomeBackend {
    fun install() {
    }
}
