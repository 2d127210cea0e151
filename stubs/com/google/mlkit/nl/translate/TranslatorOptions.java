// Stands in for ML Kit's TranslatorOptions: the source and target language codes of a Translator.
package com.google.mlkit.nl.translate;

public class TranslatorOptions {
    private final String source;
    private final String target;

    private TranslatorOptions(String source, String target) {
        this.source = source;
        this.target = target;
    }

    public String getSourceLanguage() {
        return source;
    }

    public String getTargetLanguage() {
        return target;
    }

    public static class Builder {
        private String source;
        private String target;

        public Builder setSourceLanguage(String code) {
            source = code;
            return this;
        }

        public Builder setTargetLanguage(String code) {
            target = code;
            return this;
        }

        public TranslatorOptions build() {
            if (source == null || target == null) throw new IllegalStateException("source and target languages are required");
            return new TranslatorOptions(source, target);
        }
    }
}
