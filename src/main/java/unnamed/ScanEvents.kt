package unnamed

/** Posted on EventBus when a scan of the given type came back with a result. */
class ScanTypeEvent(val type: Int)

/** Posted on EventBus when a scan used up one of the free scans. */
class ScanSuccessEvent
