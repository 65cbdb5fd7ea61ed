// Stand-in for EpEditor's VideoHandle.OnEditorListener: the outcome of one ffmpeg run, called on the run's own thread.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress runs from 0 to 1. */
    void onProgress(float progress);
}
