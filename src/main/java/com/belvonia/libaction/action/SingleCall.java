package com.belvonia.libaction.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one pending action and the checks it waits for. doCall runs the action once every check
 * passes; otherwise it starts the first unmet check (e.g. the login), whose success calls doCall
 * again.
 */
public class SingleCall {
    private static final SingleCall instance = new SingleCall();

    private Action action;
    private final List<Valid> valids = new ArrayList<>();

    public static SingleCall getInstance() {
        return instance;
    }

    /**
     * Starts a new call: the action replaces any earlier pending one, together with its checks.
     */
    public SingleCall addAction(Action action) {
        this.action = action;
        valids.clear();
        return this;
    }

    public SingleCall addValid(Valid valid) {
        valids.add(valid);
        return this;
    }

    public void doCall() {
        Iterator<Valid> iterator = valids.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().check()) {
                iterator.remove();
            }
        }
        if (!valids.isEmpty()) {
            valids.get(0).doValid();
            return;
        }
        Action pending = action;
        action = null;
        if (pending != null) {
            pending.call();
        }
    }
}
