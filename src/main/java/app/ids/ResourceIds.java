package app.ids;

/**
 * Holds a single generated resource id.
 */
public final class ResourceIds {
    /**
     * As a static final int, this value is inlined into callers at compile time.
     */
    public static final int resourceId = 2131492914;
}
