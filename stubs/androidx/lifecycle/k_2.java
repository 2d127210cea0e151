// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.lifecycle;

public enum k_2 {
    ON_PAUSE,
    ON_STOP
}
