// Stand-in for happy-dns's DnsManager (not served here): asks its resolvers in order and returns
// the first non-empty answer.
package com.qiniu.android.dns;

import java.io.IOException;

public class DnsManager {
    private final IResolver[] resolvers;

    public DnsManager(NetworkInfo info, IResolver[] resolvers) {
        this.resolvers = resolvers;
    }

    public String[] query(String domain) throws IOException {
        IOException last = null;
        for (IResolver resolver : resolvers) {
            if (resolver == null) {
                continue;
            }
            try {
                String[] answer = resolver.resolve(domain);
                if (answer != null && answer.length > 0) {
                    return answer;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        if (last != null) {
            throw last;
        }
        return new String[0];
    }
}
