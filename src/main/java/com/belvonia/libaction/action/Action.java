/*
 * Defines a single parameterless callback, call(), for callers to invoke.
 */
package com.belvonia.libaction.action;

public interface Action {
    void call();
}
