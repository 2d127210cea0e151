// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package U;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class i_2 {
    public static L.b e;
    public final Config d = new Config();

    // Holds the page size of an event query.
    public static class Config {
        public int b;
    }

    public static Long C(SQLiteDatabase db, O.c_2 transportContext) {
        return null;
    }

    // Runs fn on the cursor, then closes it.
    public static Object K(Cursor cursor, g_2 fn) {
        try {
            return fn.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object H(g_2 fn) {
        return null;
    }
}
