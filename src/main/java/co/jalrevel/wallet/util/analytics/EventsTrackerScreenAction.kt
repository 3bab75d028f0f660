/*
 * Function type for screen tracking callbacks, with a shared no-op default.
 */
package co.jalrevel.wallet.util.analytics

typealias AnalyticsScreenTrackingAction = () -> Unit

internal val EVENTS_TRACKER_ACTION_DO_NOTHING: AnalyticsScreenTrackingAction = {}
