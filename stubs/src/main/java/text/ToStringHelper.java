// Stand-in for the base library's toStringHelper (not served).
package text;

import util.ValueHolder;

/** Builds "Name{v1, v2}" from a chain of ValueHolders that callers append to holderTail. */
public final class ToStringHelper {
    private final String className;
    private final ValueHolder head = new ValueHolder();
    public Object holderTail = head;

    public ToStringHelper(String className, int flags) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder h = head.next; h != null; h = h.next) {
            sb.append(separator).append(h.value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
