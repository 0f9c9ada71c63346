/*
 * Abstracts reading the time-zone identifier and language code, both as strings.
 */
package locale;

public interface LocaleInfo {

    String getTimeZoneId();

    String getLanguage();
}
