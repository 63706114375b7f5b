// Stand-in for the sign-in library's scope list (not served).
package common;

public final class ScopeList {
    public final int size;

    public ScopeList(int size) {
        this.size = size;
    }
}
