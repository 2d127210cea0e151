// Stand-in for a Play services library flag; nothing reads its value.
package common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flags {
    public static final AtomicBoolean enabled = new AtomicBoolean();
}
