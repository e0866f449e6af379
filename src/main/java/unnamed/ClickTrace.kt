package unnamed

/** Marks a click handler whose clicks the analytics aspect counts. */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClickTrace
