/*
 * Holds two shared millisecond durations: 60 seconds and 5 seconds.
 */
package core.util.multiplatform

const val LOCATION_FRESHNESS_THRESHOLD_MS = 60_000L
const val LOCATION_LIVE_TIMEOUT_MS = 5_000L
