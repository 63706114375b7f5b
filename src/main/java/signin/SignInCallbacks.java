/*
 * Sign-in callback contract, adding client assignment from result data and a reset.
 */
package signin;

import api.SignInCallbacksBase;
import result.ResultData;

/**
 * Interface for sign-in callbacks.
 */
public interface SignInCallbacks extends SignInCallbacksBase
{
    public abstract void setClient(ResultData resultData);

	public abstract void reset();
}
