/*
 * Stand-in for the smapps ad library's full screen ad observer, which can't be had.
 */
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
