/*
 * Lists the feature flags the app knows, each paired with the key used both in the remote config
 * and in the stored feature set.
 */
package feature

enum class FeatureFlag(val key: String) {

    SUBSCRIPTION("feature_subscription"),
    REMOVE_START_INTERSTITIAL("feature_remove_start_interstitial"),
    NEW_FILES("feature_new_files"),
    REMOVE_DUPLICATES("feature_remove_duplicates"),
    HTML_PAYWALL("feature_html_paywall"),
    VIDEO_COLLECTIONS("feature_video_collections"),
    ENTRANCE_OFFER("feature_entrance_offer"),
    PAYWALL_TRIAL("feature_paywall_trial"),
    TEST("feature_test")
}
