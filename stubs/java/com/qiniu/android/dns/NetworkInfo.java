// Stand-in for happy-dns's NetworkInfo (not served here): the network the query runs on.
package com.qiniu.android.dns;

public final class NetworkInfo {
    public static final NetworkInfo normal = new NetworkInfo();

    private NetworkInfo() {
    }
}
