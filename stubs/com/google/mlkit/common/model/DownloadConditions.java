// Stands in for ML Kit's DownloadConditions: there is no network here, so it carries no conditions.
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {}

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
