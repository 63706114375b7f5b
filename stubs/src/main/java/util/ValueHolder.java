// Stand-in for the base library's toStringHelper entry (not served).
package util;

public final class ValueHolder {
    public ValueHolder next;
    public Object value;
}
