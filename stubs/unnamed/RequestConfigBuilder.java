// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import java.util.ArrayList;

/** The settings a RequestConfig is copied from. */
public class RequestConfigBuilder {
    public RequestInfo requestInfo;
    public String adUnitId;
    public com.google.android.gms.internal.ads.sg adResponse;
    public AdRequestData baseRequest;
    public boolean manualImpressionsEnabled;
    public AppInfo appInfo;
    public ContentInfo contentInfo;
    public ArrayList<String> clickUrls;
    public ArrayList<String> impressionUrls;
    public InlineInfo inlineInfo;
    public int threadPriority;
    public AdSlot adSlot;
    public FillSource fillUrls;
    public com.google.android.gms.internal.ads.ng ngInfo;
    public com.google.android.gms.internal.ads.fn adLoader;
    public Object adOptionsSpec;
    public boolean isTest;
    public AdRenderer adRenderer;
}
