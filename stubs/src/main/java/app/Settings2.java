// Stands in for the maker's statistics SDK setting (not rebuilt): which app's statistics store is in use, and this app's id; none set here.
package app;

public final class Settings2 {
    public static String activeId;
    public static String ownId;
}
