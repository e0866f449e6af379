package unnamed

/** Marks a method whose calls the analytics aspect reports as event key of page name. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackEvent(val desc: String, val key: String, val name: String)
