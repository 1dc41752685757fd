/*
 * Declares one callback, doButtonOnclick, taking no arguments and returning nothing.
 */
package cn.fenritor.android.commonly.inter;

public interface ContentErrorLayoutInterface {
    void doButtonOnclick();
}
