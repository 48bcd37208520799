package game;

import java.util.TimerTask;

/**
 * Repaints the loading screen on each tick of its timer.
 */
class LoadingAnimation extends TimerTask {

    LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.myPaint();
    }
}
