/*
 * Declares an empty listener type; PalmImageSaver casts it to MyPalmFragment.SaveCallback.
 */
package app.palm.listener.save

interface SaveResultHost {
    interface SaveResultListener
}
