package app.web;

// One-statement actions that only delegate to another action or to the activity.
public final class DelegatingAction implements functions.ResultProvider {
    public final int kind;
    public final Object target;

    /**
     * For kind 0, target must be a LoadPageAction; for any other kind it must be a CompatActivity.
     */
    public DelegatingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            default -> {
                ((compat.CompatActivity) target).reportFullyDrawn();
                return null;
            }
            // Kind 0 returns DefaultValues.INSTANCE rather than the delegate's result, while the default branch
            // returns null.
            case 0 -> ((LoadPageAction) target).provide();
        }
        return common.DefaultValues.INSTANCE;
    }

}
