/*
 * Callback that receives a boxed size, a URL and an int flag.
 */
package app.callback;

public interface UpdateCallback {

    void onUpdate(Long size, String url, int mandatory);

}
