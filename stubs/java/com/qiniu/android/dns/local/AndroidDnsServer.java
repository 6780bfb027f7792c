// Stand-in for happy-dns's AndroidDnsServer (not served here): the device's own resolver.
package com.qiniu.android.dns.local;

import android.content.Context;

import com.qiniu.android.dns.IResolver;

import java.net.InetAddress;

public final class AndroidDnsServer {
    private AndroidDnsServer() {
    }

    public static IResolver defaultResolver(Context context) {
        return domain -> {
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            String[] answer = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                answer[i] = addresses[i].getHostAddress();
            }
            return answer;
        };
    }
}
