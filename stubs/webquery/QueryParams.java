// Stand-in for the ad SDK (not rebuilt): only the members the app calls, with plain behaviour.
package webquery;

import java.util.TreeMap;

public class QueryParams {
    public final String query;
    public final String pubId;
    public final String appVersion;
    public final TreeMap<String, String> extras = new TreeMap<>();

    public QueryParams(String query, String pubId, String appVersion) {
        this.query = query;
        this.pubId = pubId;
        this.appVersion = appVersion;
    }
}
