// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: the ad's saved state, which its presenter is given and restores.
package settings;

public class Settings {
}
