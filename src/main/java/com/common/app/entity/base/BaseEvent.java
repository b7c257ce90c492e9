package com.common.app.entity.base;

/**
 * An event identified by its action code.
 */
public class BaseEvent {

    private final int action;

    public BaseEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
