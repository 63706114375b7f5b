/*
 * A single static map from preference string to float, shared by every caller in the process.
 */
package common;

import java.util.HashMap;

/**
 * Font-resize preference strings already parsed to floats.
 */
public class FloatCache {
    public static final HashMap<String, Float> values = new HashMap<>();
}
