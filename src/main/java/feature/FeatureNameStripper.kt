/*
 * Drops a leading "feature_" from a flag key, so "feature_test" becomes "test".
 */
package feature

internal val FeatureNameStripper: (String) -> String = {
    it.removePrefix("feature_")
}
