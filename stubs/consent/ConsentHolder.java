// Stand-in for the consent SDK (not rebuilt): the callback waiting for a form's outcome.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentHolder {
    public final AtomicReference<ConsentCallback> pending = new AtomicReference<>();
}
