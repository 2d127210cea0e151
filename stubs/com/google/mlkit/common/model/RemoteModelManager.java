// Stands in for ML Kit's RemoteModelManager: with no network, a download only records the language
// in a process-wide in-memory set; results come as real (already completed) Tasks.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteModelManager {
    /** Test hook: language codes whose download fails. Empty unless a test adds to it. */
    public static final Set<String> failingDownloads = ConcurrentHashMap.newKeySet();

    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    private final Set<String> downloaded = ConcurrentHashMap.newKeySet();

    private RemoteModelManager() {}

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Set<TranslateRemoteModel>> getDownloadedModels(Class<TranslateRemoteModel> type) {
        Set<TranslateRemoteModel> models = new HashSet<>();
        for (String code : downloaded) models.add(new TranslateRemoteModel.Builder(code).build());
        return Tasks.forResult(models);
    }

    public Task<Void> download(TranslateRemoteModel model, DownloadConditions conditions) {
        String code = model.getLanguage();
        if (!code.equals(TranslateLanguage.fromLanguageTag(code))) {
            return Tasks.forException(new IllegalArgumentException("Unsupported language: " + code));
        }
        if (failingDownloads.contains(code)) {
            return Tasks.forException(new Exception("Failed to download the model for " + code));
        }
        downloaded.add(code);
        return Tasks.forResult(null);
    }

    public Task<Void> deleteDownloadedModel(TranslateRemoteModel model) {
        if (!downloaded.remove(model.getLanguage())) {
            return Tasks.forException(new Exception("Model not downloaded: " + model.getLanguage()));
        }
        return Tasks.forResult(null);
    }

    /** Whether the model for a language code is downloaded (the Translator stand-in asks). */
    public boolean isDownloaded(String code) {
        return code != null && downloaded.contains(code);
    }
}
