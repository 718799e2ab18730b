/*
 * Declares an empty marker type; implementing it adds no methods.
 */
package state;

public interface State {
}
