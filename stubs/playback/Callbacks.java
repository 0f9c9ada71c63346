// Stand-in for the Vungle ad SDK (com.vungle.warren, not served), under the obfuscated name the app's code uses: the play callbacks of an ad and the info of their listener.
package playback;

public class Callbacks {

    public static class ListenerInfo {
    }
}
