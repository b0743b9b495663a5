// Stands in for the maker's AB-test SDK: no test group is ever assigned here.
package app.core.data.abtest;

public class ABTest {
    private static final ABTest INSTANCE = new ABTest();

    public static ABTest getInstance() {
        return INSTANCE;
    }

    /** The assigned variant, or null while none is assigned. */
    public String getVariant() {
        return null;
    }
}
