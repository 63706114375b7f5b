// Stand-in for the base library's support lifecycle fragment (not served).
package app.lifecycle;

import android.os.Bundle;

public class CallbackSupportFragment {
    public int state;
    public Bundle savedState;
}
