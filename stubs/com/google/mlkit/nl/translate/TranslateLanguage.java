// Stands in for ML Kit's TranslateLanguage: the language codes on-device translation supports.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TranslateLanguage {
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            "ar", "en", "fr", "de", "es", "it", "tr", "ru", "zh", "ja", "ko", "hi", "ur", "fa", "pt",
            "nl", "el", "he", "pl", "uk", "ro", "sv", "da", "fi", "no", "cs", "sk", "hu", "bg", "hr",
            "sl", "lt", "lv", "et", "is", "ga", "cy", "ca", "gl", "mt", "sq", "mk", "be", "ka", "th",
            "vi", "id", "ms", "tl", "sw", "af", "eo", "ht", "bn", "gu", "kn", "mr", "ta", "te"));

    private TranslateLanguage() {}

    /** The tag's language ("en-US" gives "en") when translation supports it, else null. */
    public static String fromLanguageTag(String tag) {
        if (tag == null) return null;
        int dash = tag.indexOf('-');
        String code = (dash < 0 ? tag : tag.substring(0, dash)).toLowerCase(Locale.ROOT);
        return SUPPORTED.contains(code) ? code : null;
    }
}
