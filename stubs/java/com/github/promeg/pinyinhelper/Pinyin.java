package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/**
 * Stand-in for TinyPinyin's Pinyin (not served): each Chinese character becomes its pinyin in
 * capitals without tones (through the platform's ICU Han-Latin transliteration), other characters
 * stay as they are; the separator goes between characters.
 */
public final class Pinyin {
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        // Any character of the Han script counts as Chinese here, while TinyPinyin's own isChinese
        // accepts only the characters in its pinyin table and the character 〇.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        return transliterator.transliterate(String.valueOf(c)).trim();
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
