/*
 * Declares an empty marker type; implementing it adds no methods.
 */
package result;

public interface Result {
}
