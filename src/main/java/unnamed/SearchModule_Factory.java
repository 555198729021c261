/*
 * Builds y80 instances on request. The constructor stores sixteen ProviderSource suppliers. Each
 * get call pulls one value from every supplier and passes them, in constructor order, to a new
 * y80. Nothing is cached, so each call makes a new instance and asks every supplier again.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result.
 */
public final class SearchModule_Factory implements Provider {
  /**
   * These fields are used only in get, and their order there must match the positional parameters
   * of the y80 constructor.
   */
  private final ProviderSource<Context> contextProvider;

  private final ProviderSource<AdConfiguration> serviceProvider;

  private final ProviderSource<JSONObject> configProvider;

  private final ProviderSource<com.google.android.gms.internal.ads.ob0> adProviderD;

  private final ProviderSource<AdResponse> adProviderE;

  private final ProviderSource<com.google.android.gms.internal.ads.es0> adProviderF;

  private final ProviderSource<AdEventEmitter> adProviderG;

  private final ProviderSource<AdListenerSet> adProviderH;

  private final ProviderSource<com.google.android.gms.internal.ads.hr0> adProviderI;

  private final ProviderSource<AdClickTracker> adProviderJ;

  private final ProviderSource<AdTaskRunner> adProviderK;

  private final ProviderSource<com.google.android.gms.internal.ads.v40> adProviderL;

  private final ProviderSource<com.google.android.gms.internal.ads.h90> adProviderM;

  private final ProviderSource<AdSignalCollector> adProviderN;

  private final ProviderSource<com.google.android.gms.internal.ads.e80> adProviderO;

  private final ProviderSource<AdMetricsReporter> adProviderP;

  /**
   * The constructor only stores references; no supplier is called until get.
   */
  public SearchModule_Factory(ProviderSource<Context> contextProvider, ProviderSource<AdConfiguration> serviceProvider, ProviderSource<JSONObject> configProvider, ProviderSource<com.google.android.gms.internal.ads.ob0> adProviderD, ProviderSource<AdResponse> adProviderE, ProviderSource<com.google.android.gms.internal.ads.es0> adProviderF, ProviderSource<AdEventEmitter> adProviderG, ProviderSource<AdListenerSet> adProviderH, ProviderSource<com.google.android.gms.internal.ads.hr0> adProviderI, ProviderSource<AdClickTracker> adProviderJ, ProviderSource<AdTaskRunner> adProviderK, ProviderSource<com.google.android.gms.internal.ads.v40> adProviderL, ProviderSource<com.google.android.gms.internal.ads.h90> adProviderM, ProviderSource<AdSignalCollector> adProviderN, ProviderSource<com.google.android.gms.internal.ads.e80> adProviderO, ProviderSource<AdMetricsReporter> adProviderP) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
    this.adProviderD = adProviderD;
    this.adProviderE = adProviderE;
    this.adProviderF = adProviderF;
    this.adProviderG = adProviderG;
    this.adProviderH = adProviderH;
    this.adProviderI = adProviderI;
    this.adProviderJ = adProviderJ;
    this.adProviderK = adProviderK;
    this.adProviderL = adProviderL;
    this.adProviderM = adProviderM;
    this.adProviderN = adProviderN;
    this.adProviderO = adProviderO;
    this.adProviderP = adProviderP;
  }

  @Override
  public Object get() {
    // Suppliers are called left to right in argument order. If one throws, the ones after it are
    // not called and no instance is made.
    return new com.google.android.gms.internal.ads.y80(contextProvider.get(), serviceProvider.get(), configProvider.get(), adProviderD.get(), adProviderE.get(), adProviderF.get(), adProviderG.get(), adProviderH.get(), adProviderI.get(), adProviderJ.get(), adProviderK.get(), adProviderL.get(), adProviderM.get(), adProviderN.get(), adProviderO.get(), adProviderP.get());
  }
}
