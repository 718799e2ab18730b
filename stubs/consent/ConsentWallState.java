// Stand-in for the consent SDK (not rebuilt): the consent form's page state.
package consent;

public class ConsentWallState {
    public final ConsentWallController controller = new ConsentWallController();
    public boolean loaded;
}
