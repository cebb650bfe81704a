/*
 * Callbacks for a clean run's start, each cleaned item and its finish.
 */
package unnamed;

interface CleanCallback {
    void onStart();
    void onCleaned(long size, String name);
    void onFinish();
    byte[] getData();
    String getTitle();
}
