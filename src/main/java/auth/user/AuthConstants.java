/*
 * Defines one constant, DEFAULT_STATE, assigned zero by a static initializer.
 */
package auth.user;

public final class AuthConstants {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }
}
