/*
 * Lists download states, each paired with an integer code from -1 to 5.
 */
package download

enum class DownloadStatus(val code: Int) {
    ERROR(-1),
    PENDING(0),
    PREPARING(1),
    RUNNING(2),
    PAUSED(3),
    CONVERTING(4),
    SUCCESS(5)
}
