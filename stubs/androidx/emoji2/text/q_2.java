// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package androidx.emoji2.text;

public class q_2 {
    public p a;
}
