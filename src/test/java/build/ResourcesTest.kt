/*
 * Under a plain Application instead of the manifest's, checks that the app's string and the
 * Material library's theme and style resources resolve from the packaged resources.
 */
package build

import android.app.Application
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource APK that aapt packages is the one Robolectric loads, with the libraries' res/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun appAndLibraryResourcesResolve() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Media Helper", context.getString(R.string.app_name))
        // A Material widget needs the library theme and attributes packaged with the app.
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val button = MaterialButton(themed)
        // A nonzero sum shows that at least one dimension of the Material button style was read
        // through the theme.
        assertNotEquals(0, button.cornerRadius + button.insetTop)
    }
}
