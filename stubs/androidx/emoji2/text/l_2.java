// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class l_2 {
    public final k0.a_2 a;
    public final Executor b;

    public l_2(k0.a_2 a, Executor b) {
        this.a = a;
        this.b = b;
    }
}
