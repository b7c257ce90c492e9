// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by the registry: only the members the app calls.
package me.jessyan.autosize.internal;

/**
 * Marks an activity that keeps the system's display metrics: no font scale is applied to it.
 */
public interface CancelAdapt {
}
