// Part of the backend stand-in (see BackendServer): the operations of the camera scan: object storage and recognition (issue 9).
package com.garrilix.server

object ScanBackend {
    fun install() {
    }
}
