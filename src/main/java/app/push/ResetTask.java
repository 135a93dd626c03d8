/*
 * Clears VideoFloatWindow's click lock when run after a float-window click.
 */
package app.push;

class ResetTask implements Runnable{
    @Override
    public void run() {
        VideoFloatWindow.clickLocked = false;
    }
}
