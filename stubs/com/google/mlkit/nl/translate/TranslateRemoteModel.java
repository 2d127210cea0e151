// Stands in for ML Kit's TranslateRemoteModel: a translation model named by its language code.
package com.google.mlkit.nl.translate;

public class TranslateRemoteModel {
    private final String language;

    private TranslateRemoteModel(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslateRemoteModel && language.equals(((TranslateRemoteModel) o).language);
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }

    @Override
    public String toString() {
        return "TranslateRemoteModel(" + language + ")";
    }

    public static class Builder {
        private final String language;

        public Builder(String language) {
            if (language == null) throw new NullPointerException("language");
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
