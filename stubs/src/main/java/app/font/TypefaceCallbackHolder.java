// Stand-in for the font library's callback holder (not served).
package app.font;

import app.dispatch.TypefaceCallback;

public class TypefaceCallbackHolder {
    public TypefaceCallback callback;
}
