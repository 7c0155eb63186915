package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served here), built on ICU's
 * "Han-Latin" transliterator, which Android has from API 24. As in TinyPinyin, each Chinese
 * character becomes its pinyin in capitals without tone marks (ü written V), any other character
 * is kept as it is, and the separator goes between every two characters:
 * toPinyin("北京市", " ") gives "BEI JING SHI".
 */
public final class Pinyin {
    private static Transliterator hanLatin;

    private Pinyin() {
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            int codePoint = str.codePointAt(i);
            result.append(toPinyin(codePoint));
            i += Character.charCount(codePoint);
            if (i < str.length()) {
                result.append(separator);
            }
        }
        return result.toString();
    }

    private static String toPinyin(int codePoint) {
        String text = new String(Character.toChars(codePoint));
        if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
            return text;
        }
        String latin = transliterator().transliterate(text);
        // ü (with or without a tone mark) is written V, then the tone marks are dropped.
        String decomposed = Normalizer.normalize(latin, Normalizer.Form.NFD)
                .replace("u\u0308", "v").replace("U\u0308", "V");
        String plain = decomposed.replaceAll("\\p{M}", "");
        return plain.trim().toUpperCase(Locale.ROOT);
    }

    private static synchronized Transliterator transliterator() {
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin");
        }
        return hanLatin;
    }
}
