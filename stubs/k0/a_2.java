// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package k0;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public class a_2 {
    public static MappedByteBuffer q(Context context, Uri uri) {
        return null;
    }

    public void s(Object repo) {
    }

    public void r(Throwable th) {
    }
}
