// Stands in for ML Kit's on-device Translator. No served package translates, so it marks the text
// with the target language ("[ar] hello"); it fails when either language's model is not downloaded.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModelManager;

public class Translator {
    private final TranslatorOptions options;
    private volatile boolean closed;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<String> translate(String text) {
        if (closed) return Tasks.forException(new IllegalStateException("Translator is closed"));
        RemoteModelManager models = RemoteModelManager.getInstance();
        for (String code : new String[] {options.getSourceLanguage(), options.getTargetLanguage()}) {
            if (!models.isDownloaded(code)) {
                return Tasks.forException(new IllegalStateException("Translation model for " + code + " is not downloaded"));
            }
        }
        return Tasks.forResult("[" + options.getTargetLanguage() + "] " + text);
    }

    public void close() {
        closed = true;
    }
}
