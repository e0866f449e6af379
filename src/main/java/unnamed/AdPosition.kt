package unnamed

/** Ad positions, as the ad events (ContinueEvent, AdSkipEvent) name them. */
object AdPosition {
    /** The rewarded ads that unlock a scan type, by how often the user unlocked it today. */
    const val UNLOCK_FIRST = 3001
    const val UNLOCK_SECOND = 3002
    const val UNLOCK_THIRD = 3003
}
