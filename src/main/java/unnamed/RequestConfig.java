/*
 * An immutable set of ad request settings built from a RequestConfigBuilder. Most fields are
 * copied as they are, but the constructor derives three of them. The first is an AdRequestData
 * copied from the builder's base request, with manual impressions switched on if either side asks.
 * The second is app info taken from the builder or from its content info, and the third is a
 * content info that is set only when click URLs exist. getVideo reads video info from the fill
 * source or, if there is none, from the ad slot.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestConfig {
    public final RequestInfo requestInfo;

    public final String adUnitId;

    public final FillSource fillUrls;
    public final AdRequestData adRequest;
    public final AdSlot adSlot;

    public final com.google.android.gms.internal.ads.sg adResponse;

    public final int threadPriority;

    public final ContentInfo contentInfo;

    public final ArrayList<String> clickUrls;

    public final ArrayList<String> impressionUrls;
    public final com.google.android.gms.internal.ads.ng ngInfo;
    public final InlineInfo inlineInfo;
    public final AppInfo appInfo;

    public final AdRenderer adRenderer;
    public final boolean isTest;
    public final com.google.android.gms.internal.ads.fn adLoader;
    public final AdOptions adOptions;

    RequestConfig(RequestConfigBuilder builder, ConstructionKey key) {
        this.requestInfo = builder.requestInfo;
        this.adUnitId = builder.adUnitId;
        this.adResponse = builder.adResponse;

        // Every argument comes from builder.baseRequest except two. manualImpressionsEnabled is
        // true if either the base request or the builder sets it; for example, false on the base
        // and true on the builder gives true. neighboringContentUrls is passed through a1.A first.
        AdRequestData adRequest = new AdRequestData(builder.baseRequest.versionCode, builder.baseRequest.birthday,
                builder.baseRequest.extras, builder.baseRequest.gender, builder.baseRequest.keywords,
                builder.baseRequest.isTestDevice, builder.baseRequest.tagForChildDirectedTreatment,
                builder.baseRequest.manualImpressionsEnabled || builder.manualImpressionsEnabled,
                builder.baseRequest.publisherProvidedId, builder.baseRequest.searchAdRequest,
                builder.baseRequest.location, builder.baseRequest.contentUrl, builder.baseRequest.networkExtras,
                builder.baseRequest.customTargeting, builder.baseRequest.categoryExclusionKeywords,
                builder.baseRequest.requestAgent, builder.baseRequest.requestPackage,
                builder.baseRequest.isDesignedForFamilies, builder.baseRequest.adInfo,
                builder.baseRequest.tagForUnderAgeOfConsent, builder.baseRequest.maxAdContentRating,
                builder.baseRequest.adString,
                com.google.android.gms.ads.internal.util.a1.A(builder.baseRequest.neighboringContentUrls),
                builder.baseRequest.httpTimeoutMillis);
        this.adRequest = adRequest;

        // builder.appInfo wins, then the builder's contentInfo.appInfo, and null if both are
        // missing. This reads builder.contentInfo, not the possibly defaulted field set below.
        this.appInfo = builder.appInfo != null ? builder.appInfo : builder.contentInfo != null ? builder.contentInfo.appInfo : null;
        this.clickUrls = builder.clickUrls;
        this.impressionUrls = builder.impressionUrls;

        // With click URLs present, a missing builder contentInfo is replaced by one built from
        // default ContentOptions. Without click URLs the field is null, even when the builder
        // supplied a contentInfo.
        this.contentInfo = builder.clickUrls != null ? builder.contentInfo == null ? new ContentInfo(new ContentOptions.Builder().build()) : builder.contentInfo : null;

        this.inlineInfo = builder.inlineInfo;

        this.threadPriority = builder.threadPriority;
        this.adSlot = builder.adSlot;
        this.fillUrls = builder.fillUrls;
        this.ngInfo = builder.ngInfo;
        this.adLoader = builder.adLoader;

        // A new AdOptions is built from the builder's spec each time, with null as the second
        // argument.
        this.adOptions = new AdOptions(builder.adOptionsSpec, null);
        this.isTest = builder.isTest;
        this.adRenderer = builder.adRenderer;
    }

    public final com.google.android.gms.internal.ads.vl getVideo() {
        // Returns null only when both sources are null; when both are set, fillUrls takes
        // precedence over adSlot.
        if (fillUrls == null && adSlot == null) {
            return null;
        }

        return fillUrls != null ? fillUrls.getVideoInfo() : adSlot.getVideoInfo();
    }
}
