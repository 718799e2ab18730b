package app.web;

import com.pdfseotools.app.MainActivity;

import common.DefaultValues;
import functions.ResultProvider;

import java.util.Set;

public final class ConstantResultProvider implements ResultProvider {
    /**
     * Always returns the same shared DefaultValues instance.
     */
    @Override
    public final Object provide() {
        Set<String> set = MainActivity.allowedHosts;
        return DefaultValues.INSTANCE;
    }
}
