// Stand-in for the Youdao translation SDK (not served by any registry here): one lookup's result.
package com.youdao.sdk.ydtranslate;

import java.util.ArrayList;
import java.util.List;

public class Translate {
    private final String query;
    private final List<String> translations;

    public Translate(String query, List<String> translations) {
        this.query = query;
        this.translations = translations == null ? new ArrayList<>() : translations;
    }

    public String getQuery() { return query; }

    public List<String> getTranslations() { return translations; }
}
