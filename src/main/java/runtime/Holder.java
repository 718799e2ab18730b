package runtime;

// A value that a block sets and another reads later.
public final class Holder {
    public Object value;
}
