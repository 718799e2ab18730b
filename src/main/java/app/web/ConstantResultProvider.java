/*
 * Returns the shared DefaultValues.INSTANCE from every provide() call and keeps no state.
 */
package app.web;

import common.DefaultValues;
import functions.ResultProvider;

public final class ConstantResultProvider implements ResultProvider {
    @Override
    public final Object provide() {
        return DefaultValues.INSTANCE;
    }
}
