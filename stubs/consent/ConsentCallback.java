// Stand-in for the consent SDK (not rebuilt): told the outcome of a consent form.
package consent;

public interface ConsentCallback {
    void onResult(Object payload);
}
