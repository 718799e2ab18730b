// Stand-in for the ads SDK (not rebuilt): what an ad web view reports to.
package adclient;

import android.os.RemoteException;

public interface AdEventListener {
    void onResponse(Object response) throws RemoteException;

    void onFailure(int code) throws RemoteException;

    void onAdResized() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdImpression() throws RemoteException;
}
