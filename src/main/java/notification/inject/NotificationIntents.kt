package notification.inject

import android.content.Intent

/**
 * Интерфейс для создания Intent, используемых в уведомлениях.
 */
interface NotificationIntents {

    /** Создаёт Intent для открытия главной активити. */
    fun createHomeIntent(): Intent

    /** Создаёт Intent для перехода по URL. */
    fun createUrlIntent(url: String): Intent

    /** Создаёт Intent для открытия настроек. */
    fun createSettingsIntent(): Intent

    /** Создаёт Intent для "Поделиться". */
    fun createShareIntent(): Intent

    /** Создаёт Intent для deep-link (по параметрам). */
    fun createDeepLinkIntent(params: Map<String, String>): Intent
}
