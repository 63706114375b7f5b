/*
 * A singleton sign-in options value that carries no settings, so every NoOptions instance compares
 * equal and shares one fixed hash code.
 */
package signin;

import java.util.Arrays;

import api.SignInOptions;
import java.util.Objects;

/**
 * {@link SignInOptions} which indicates no options should be used.
 */
public final class NoOptions implements SignInOptions {
    /** The instance of {@link NoOptions} */
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NoOptions)) {
            return false;
        }
        NoOptions that = (NoOptions) other;
        that.getClass();
        // Each comparison is between two nulls, so this always yields true once the type check
        // passes.
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null)
                && Objects.equals(null, null);
    }

    @Override
    public int hashCode() {
        // The array is constant, so the hash is identical for every instance, matching equals.
        return Arrays.hashCode(new Object[] {false, false, null, false, false, null, null, null, null});
    }
}
