/*
 * Holds whole-string URL predicates for several media hosts, each needing https and a listed host.
 * @JvmField exposes each one to Java as a static field.
 */
package app.links

object VideoUrlMatchers {
    @JvmField
    val youtubeUrl = PatternUrlPredicate(Regex(
        "^https://(www|m|music)\\.youtube\\.com" +
                "/((watch.*[?&]v=.+)" +
                "|(shorts/.*))"
    ))
    /**
     * The empty alternative admits a bare facebook.com, and fb.watch or fb.gg match with any path
     * or with none.
     */
    @JvmField
    val facebookUrl = PatternUrlPredicate(Regex(
        "^https://((www\\.|m\\.|)facebook\\.com" +
                "/(watch|reel|story" +
                "|.*(posts|video|permalink))" +
                "|fb\\.(watch|gg)).*"
    ))
    @JvmField
    val instagramUrl = PatternUrlPredicate(Regex(
        "^https://(www\\.|)instagram\\.com/.+"
    ))
    @JvmField
    val vimeoUrl = PatternUrlPredicate(Regex(
        "^https://(player\\.|)vimeo\\.com/.+"
    ))
    @JvmField
    val soundcloudUrl = PatternUrlPredicate(Regex(
        "^https://(m\\.|on\\.|)soundcloud\\.com/.+"
    ))
    @JvmField
    val dailymotionUrl = PatternUrlPredicate(Regex(
        "^https://" +
                "(www.dailymotion\\.com" +
                "/(embed/|)video/|dai\\.ly)" +
                ".+"
    ))
    @JvmField
    val twitterUrl = PatternUrlPredicate(Regex(
        "^https://" +
                "(mobile\\.|publish\\.|)twitter\\.com" +
                "/.+"
    ))
    /**
     * The path must start with album, clip, music or video, followed by at least one more
     * character.
     */
    @JvmField
    val vkUrl = PatternUrlPredicate(Regex(
        "^https://" +
                "(m\\.|)vk\\.com" +
                "/(album|clip|music|video)" +
                ".+"
    ))
    /**
     * Only the five listed subdomains match, so a bare tiktok.com URL fails.
     */
    @JvmField
    val tiktokUrl = PatternUrlPredicate(Regex(
        "^https://" +
                "(m|www|vm|t|vt)\\.tiktok\\.com" +
                "/.+"
    ))
}
