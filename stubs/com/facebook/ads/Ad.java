// Stand-in for the Audience Network SDK (com.facebook.ads; no network here): only the members this project calls.
package com.facebook.ads;

public interface Ad {
}
