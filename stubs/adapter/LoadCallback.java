// Stand-in for Unity Ads' SCAR adapter (not served), a class the app's copy of the adapter names: the listener a load reports to.
package adapter;

public interface LoadCallback {
}
