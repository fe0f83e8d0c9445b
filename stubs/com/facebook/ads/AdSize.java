// Stand-in for the Audience Network SDK's AdSize (the SDK cannot run on this host).
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
