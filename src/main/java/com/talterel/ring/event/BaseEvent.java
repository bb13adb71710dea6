/*
 * Carries one type string, fixed at construction; a null type is accepted and returned unchanged.
 */
package com.talterel.ring.event;

/**
 * Posted on EventBus; the type tells the receivers what changed.
 */
public class BaseEvent {
    private String type;

    public BaseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
