// Stand-in for happy-dns's resolver interface (com.qiniu:happy-dns, not served here).
package com.qiniu.android.dns;

import java.io.IOException;

public interface IResolver {
    /** The addresses of the domain as text, or an empty array when this resolver has none. */
    String[] resolve(String domain) throws IOException;
}
