// Part of the backend stand-in (see BackendServer): the operations of the idiom quiz (issue 12).
package com.garrilix.server

object QuizBackend {
    fun install() {
    }
}
