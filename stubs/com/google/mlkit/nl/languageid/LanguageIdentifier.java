// Stands in for ML Kit's LanguageIdentifier: hands on to optimaize language-detector (its built-in
// profiles); answers "und" when nothing is found with at least ML Kit's default confidence (0.5).
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import java.io.IOException;
import java.util.List;

/**
 * Only the language part of the best guess is returned. ML Kit can answer with script-qualified
 * tags such as "ja-Latn" for romanized text, but this stub never does.
 */
public class LanguageIdentifier {
    private static final String UNDETERMINED_LANGUAGE_TAG = "und";
    private static final double CONFIDENCE = 0.5;
    private static LanguageDetector detector;
    private volatile boolean closed;

    LanguageIdentifier() {}

    private static synchronized LanguageDetector detector() throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        }
        return detector;
    }

    public Task<String> identifyLanguage(String text) {
        if (closed) return Tasks.forException(new IllegalStateException("LanguageIdentifier is closed"));
        try {
            String tag = UNDETERMINED_LANGUAGE_TAG;
            if (text != null && !text.trim().isEmpty()) {
                List<DetectedLanguage> found = detector().getProbabilities(
                        CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
                DetectedLanguage best = null;
                for (DetectedLanguage d : found) {
                    if (best == null || d.getProbability() > best.getProbability()) best = d;
                }
                if (best != null && best.getProbability() >= CONFIDENCE) tag = best.getLocale().getLanguage();
            }
            return Tasks.forResult(tag);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public void close() {
        closed = true;
    }
}
