// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: the ad's configuration, which its presenter is given.
package settings;

public class Config {
}
