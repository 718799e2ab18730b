// Stand-in for the consent SDK (not rebuilt): the consent information; canRequestAds() tells
// whether ads may be requested, and here they may.
package consent;

public class ConsentInformation {
    public boolean canRequestAds() {
        return true;
    }
}
