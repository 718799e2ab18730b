/*
 * Declares a single-method callback contract through which implementers receive a Result object.
 */
package events;

import result.Result;

public interface ResultListener {
    void onResult(Result result);
}
