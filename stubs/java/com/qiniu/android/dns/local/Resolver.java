// Stand-in for happy-dns's Resolver (not served here), which queries the DNS server at the given
// address. That public server is not contacted from here: this resolver gives no answer, so the
// next resolver (the device's) answers.
package com.qiniu.android.dns.local;

import com.qiniu.android.dns.IResolver;

import java.net.InetAddress;

public class Resolver implements IResolver {
    private final InetAddress server;

    public Resolver(InetAddress server) {
        this.server = server;
    }

    @Override
    public String[] resolve(String domain) {
        return new String[0];
    }
}
