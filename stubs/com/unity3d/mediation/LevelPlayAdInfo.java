// Stand-in for the LevelPlay (Unity mediation) SDK, not served: the info of a loaded ad, which the
// app's banner-listener functions take. No member is called.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
