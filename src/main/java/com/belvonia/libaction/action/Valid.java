/*
 * Pairs a boolean check() with a doValid() action that implementers supply.
 */
package com.belvonia.libaction.action;

public interface Valid {
    boolean check();

    void doValid();
}
