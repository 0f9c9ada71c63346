// Stand-in for the LevelPlay (Unity mediation) SDK, not served: a failed ad load, which the app's
// banner-listener functions take. No member is called.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
