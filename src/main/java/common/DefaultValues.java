package common;

// The one value an action returns when it has nothing to give back.
public final class DefaultValues {
    public static final DefaultValues INSTANCE = new DefaultValues();

    private DefaultValues() {}
}
