// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.Executor;

public class p {
    public final Context a;
    public final a0.h_2 c;
    public final Object d = new Object();
    public Executor f;
    public k0.a_2 h;

    public p(Context a, a0.h_2 c) {
        this.a = a;
        this.c = c;
    }

    public void a(l_2 callback) {
    }

    public void b() {
    }

    public r.g_2 d() {
        return null;
    }
}
