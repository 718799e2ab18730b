// Stand-in for the consent SDK (not rebuilt): drives the consent form's web page.
package consent;

public class ConsentWallController {
    public final ConsentHolder holder = new ConsentHolder();

    /** A consent:// url from the form: its outcome goes to the waiting callback. */
    public void handleUrl(String url) {
        ConsentCallback callback = holder.pending.getAndSet(null);
        if (callback != null) callback.onResult(url);
    }
}
