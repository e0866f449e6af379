package unnamed

/** A callback of three arguments. */
typealias ThreeArgCallback<A, B, C, R> = (A, B, C) -> R
