// Stand-in for the Youdao translation SDK (not served by any registry here): what a lookup is asked.
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

public class TranslateParameters {
    /** The value of strict that the SDK uses when the caller gives none. */
    public static final String STRICT_DEFAULT = "false";

    private String source;
    private Language from;
    private Language to;
    private String strict = STRICT_DEFAULT;

    public String getSource() { return source; }

    public Language getFrom() { return from; }

    public Language getTo() { return to; }

    public String getStrict() { return strict; }

    public static class Builder {
        private final TranslateParameters p = new TranslateParameters();

        public Builder source(String source) { p.source = source; return this; }

        public Builder from(Language from) { p.from = from; return this; }

        public Builder to(Language to) { p.to = to; return this; }

        public Builder strict(String strict) { p.strict = strict; return this; }

        public TranslateParameters build() { return p; }
    }
}
