// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package m0;

import android.content.Context;

import androidx.emoji2.text.q_2;

import java.nio.MappedByteBuffer;

public class f_2 {
    public static Object A(MappedByteBuffer buffer) {
        return null;
    }

    public static q_2 h(Context context) {
        return null;
    }
}
