package unnamed

/** Receives a loaded bitmap (null when it could not be loaded). */
typealias BitmapCallback<T, R> = (T) -> R
