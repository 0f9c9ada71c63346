// Stand-in for the myTarget SDK (com.my.target, not served): the type of an ad menu's action, which
// the app's merged click listener hands to g_2. No member is called.
package com.my.target.common.menu;

public class MenuAction {
}
