package unnamed

/** A task to run later on the main thread (see ThreadUtils). */
abstract class DelayedTask : Runnable
