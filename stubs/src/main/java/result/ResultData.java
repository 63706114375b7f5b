// Stand-in for the sign-in library's sign-in result (not served).
package result;

public class ResultData {
}
