package app.ocr;

/**
 * Runs once every language in a download chain has downloaded.
 */
public interface DownloadDone {
    void run();
}
