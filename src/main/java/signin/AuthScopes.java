package signin;

import com.google.android.gms.common.api.Scope;

import common.ScopeList;

/**
 * Sign-in scope definitions.
 */
public abstract class AuthScopes {
    /**
     * Only this list is exposed; the scopes built below are not added to it.
     */
    public static final ScopeList SCOPES = new ScopeList(3);

    // The profile and e-mail scopes are constructed but not kept.
    static {
        new Scope("profile");
        new Scope("email");
    }
}
