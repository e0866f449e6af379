// Part of the backend stand-in (see BackendServer): the operations of the red-envelope rain (issue 11).
package com.garrilix.server

object RedRainBackend {
    fun install() {
    }
}
