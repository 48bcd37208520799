/*
 * Stand-in for the smapps ad library's start and end ads, which can't be had: no ad is shown,
 * and the observer goes on at once.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

    private FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int smId, String onOffPath, FullScreenAdsObserver observer) {
        this.observer = observer;
    }

    public void showAtStart() {
        observer.startMainApp();
    }

    public void showAtEnd() {
        observer.ExisMainApp();
    }
}
