package app.ocr;

/**
 * Hands a reading to its callback on the main thread: kind 0 delivers the text, 1 the exception.
 */
public final class ResultNotifier implements Runnable {
    public final ResultCallback callback;
    public final Object value;
    public final int kind;

    public ResultNotifier(ResultCallback callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            callback.onResult((String) value);
        } else {
            callback.onError((Exception) value);
        }
    }
}
