// Stand-in for a library's work token (not served).
package app.core;

public class WorkToken {
}
