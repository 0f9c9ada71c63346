/*
 * Builds the FirebaseRemoteConfig instance that Koin hands out. It takes the shared instance,
 * reads key/value pairs from an XML resource into a map, installs them as defaults and sets a zero
 * minimum fetch interval. The XML is walked event by event: the last start tag decides whether
 * text is a key or a value, and each closing entry tag commits the pair. Parse and I/O errors are
 * logged rather than thrown, so entries read before the failure still become defaults.
 */
package xn

import android.content.Context
import android.util.Log
import com.example.savefromNew.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as f_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

object FirebaseRemoteConfigFactory : (b_2, a_2) -> f_2 {
    override fun invoke(scope: b_2, parameters: a_2): f_2 {
        val firebase = f_2.getInstance()

        val context = scope.get<Context>()

        val map = HashMap<String, Any>()
        val key = "key"
        val value = "value"
        val entry = "entry"
        val tag = "FirebaseRemoteConfig"


        try {
            // Read and parse the defaults XML.
            val resourceParser = context.resources?.getXml(R.xml.firebase_config_defaults)
            if (resourceParser == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                var currentKey: String? = null
                var currentValue: String? = null
                var currentTag: String? = null
                var text: String?
                var eventType = resourceParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = resourceParser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (resourceParser.name == entry) {
                            if (currentKey != null && currentValue != null) {
                                // Values stay strings, and a repeated key overwrites the earlier
                                // one, so two entries with key a keep the later value.
                                map[currentKey] = currentValue
                            } else {
                                Log.w(
                                    tag,
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }

                            // Reset so that a pair missing its value cannot borrow the previous
                            // entry's value.
                            currentKey = null
                            currentValue = null
                        }

                        // Any closing tag clears the tag, so text that follows it is not taken as
                        // a key or value.
                        currentTag = null
                    } else if (eventType == XmlPullParser.TEXT) {
                        text = resourceParser.text

                        if (currentTag != null) {
                            when (currentTag) {
                                key -> currentKey = text
                                value -> currentValue = text
                                else -> Log.w(tag, "Encountered an unexpected tag while parsing the defaults XML.")
                            }
                        }
                    }

                    eventType = resourceParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(tag, "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e(tag, "Encountered an error while parsing the defaults XML file.", e)
        }

        // Runs even after a failed or missing parse, so an empty or partial map can become the
        // defaults.
        firebase.setDefaultsAsync(map)

        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // A zero interval lets every fetchAndActivate call reach the server instead of reusing a
        // recent fetch.
        ZeroFetchIntervalSettings.invoke(settingsBuilder)
        val settings = settingsBuilder.build()
        // Not awaited, so the instance may be returned before the settings take effect.
        firebase.setConfigSettingsAsync(settings)

        return firebase
    }
}
