/*
 * Reads both values from the JVM defaults on every call, so later changes to the defaults show
 * through.
 */
package locale;

import java.util.Locale;
import java.util.TimeZone;

public final class DefaultLocaleInfo implements LocaleInfo {
    @Override
    public final String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public final String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
