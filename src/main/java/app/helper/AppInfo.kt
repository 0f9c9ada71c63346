/*
 * Holds fixed package and version values assigned in the initializer.
 */
package app.helper

class AppInfo {
    val packageName: String
    val versionCode: Int
    val versionName: String

    init {
        packageName = "com.example.savefromNew"
        versionCode = 2789
        versionName = "2.3.53 "
    }
}
