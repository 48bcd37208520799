/*
 * Stand-in for the smapps ad library's listener, which can't be had: the members the game
 * implements.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int addCode);

    void doRepaint();
}
