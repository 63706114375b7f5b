// Stand-in for the data-transport library's Transformer (not served).
package transport;

public interface PayloadTransformer {
    Object apply(Object input);
}
