/*
 * Declares a single-method callback contract through which implementers receive a State object.
 */
package events;

import state.State;

public interface StateListener {
    void onState(State state);
}
