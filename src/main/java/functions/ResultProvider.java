package functions;

// An action that runs and gives back a result.
public interface ResultProvider {
    Object provide();
}
