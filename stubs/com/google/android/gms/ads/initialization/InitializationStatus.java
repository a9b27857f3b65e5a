// Stand-in for the Google Mobile Ads SDK, which no registry here serves: see README.
package com.google.android.gms.ads.initialization;

/** The state of the adapters after initialising; the stand-in has none. */
public interface InitializationStatus {
}
