package app.web;

// One-statement actions that only delegate to another action or to the activity.
public final class DelegatingAction implements M1.a_2 {
    public final int kind;
    public final Object target;

    /**
     * For kind 0, target must be a LoadPageAction; for any other kind it must be an e.g_2.
     */
    public DelegatingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            default -> {
                ((e.g_2) target).reportFullyDrawn();
                return null;
            }
            // Kind 0 returns C1.f.c rather than the delegate's result, while the default branch
            // returns null.
            case 0 -> ((LoadPageAction) target).a();
        }
        return C1.f.c;
    }

}
