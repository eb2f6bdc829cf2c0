/*
 * Holds fixed integer ids for the bindable names _all, error and progress, starting at zero.
 */
package jerry.framework;

public class BR {
    public static final int _all = 0;
    public static final int error = 1;
    public static final int progress = 2;
}
