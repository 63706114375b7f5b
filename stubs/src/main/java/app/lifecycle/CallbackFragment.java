// Stand-in for the base library's lifecycle fragment (not served).
package app.lifecycle;

import android.os.Bundle;

public class CallbackFragment {
    public int state;
    public Bundle savedState;
}
