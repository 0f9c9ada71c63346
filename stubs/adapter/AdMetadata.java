// Stand-in for Unity Ads' SCAR adapter (not served), a class the app's copy of the adapter names: an ad's placement, query id, ad unit and ad markup.
package adapter;

public class AdMetadata {

    public final String placementId;
    public final String queryId;
    private final String adUnitId;
    private final String adString;

    public AdMetadata(String placementId, String queryId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.queryId = queryId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
