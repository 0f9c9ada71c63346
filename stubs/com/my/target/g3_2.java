// Stand-in for the myTarget SDK (com.my.target, not served): the type of an ad's item row, which
// the app's merged click listener hands to r3_2. No member is called.
package com.my.target;

public class g3_2 {
}
