// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package O;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, String> metadata = new HashMap<>();

    public a_2 a(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    // A copy, so later a() calls leave it alone.
    public a_2 c() {
        a_2 copy = new a_2();
        copy.metadata.putAll(metadata);
        return copy;
    }
}
