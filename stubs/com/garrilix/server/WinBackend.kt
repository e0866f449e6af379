// Part of the backend stand-in (see BackendServer): the operations of the 赢千元 challenge (issue 13).
package com.garrilix.server

object WinBackend {
    fun install() {
    }
}
