package viewcompat;

import java.lang.reflect.Field;

public final class ViewReflection {

    /**
     * A View field found by reflection; null when it was not looked up or not found.
     */
    public static Field field;

    private ViewReflection() {
    }
}
