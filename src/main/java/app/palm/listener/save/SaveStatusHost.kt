/*
 * Declares an empty listener type, implemented by SaveResultCallback for save status toasts.
 */
package app.palm.listener.save

interface SaveStatusHost {
    interface SaveStatusListener
}
