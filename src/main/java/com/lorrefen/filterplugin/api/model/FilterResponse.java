/*
 * Holds a filter result as two independent flags, error and blocked, each paired with its own
 * reason text, which callers read only through getters.
 */
package com.lorrefen.filterplugin.api.model;

public final class FilterResponse {

    private boolean error;
    private String errorReason;
    private boolean blocked;
    private String blockedReason;

    public boolean isError() {
        return error;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getBlockedReason() {
        return blockedReason;
    }
}
