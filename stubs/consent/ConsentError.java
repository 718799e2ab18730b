// Stand-in for the consent SDK (not rebuilt): an error with its code.
package consent;

public class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public Object toPayload() {
        return code + ": " + message;
    }
}
