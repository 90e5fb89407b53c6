/*
 * Holds one chat-screen update as mutable fields that the screen reads back through getters. A new
 * instance asks for a full refresh, no scroll to the end, an unknown server state, no changed or
 * deleted row and no auto-server value. A sender that changes a single row therefore has to switch
 * the refresh flag off as well as set the position.
 */
package cn.ixnolia.services.system.activity.uistatus;

import app.base.UiState;

/**
 * One update of the chat screen. A refresh hands the whole list to the adapter; otherwise the
 * positions (-1 for none) say which rows changed. server is the serving state (-1 unknown, 1 an
 * agent serves, 2 ended, 3 already serving).
 */
public final class ServicesStatus extends UiState {
    private boolean isRefirshData = true;

    private boolean isScrollEnd;

    private int server = -1;

    private int delAdapterPosition = -1;

    private int changeAdapterPosition = -1;

    /**
     * Stays null unless setAutoServerWind is called.
     */
    private AutoServerWind autoServerWind;

    public final boolean isRefirshData() {
        return this.isRefirshData;
    }

    public final boolean isScrollEnd() {
        return this.isScrollEnd;
    }

    public final int getServer() {
        return this.server;
    }

    public final int getDelAdapterPosition() {
        return this.delAdapterPosition;
    }

    public final int getChangeAdapterPosition() {
        return this.changeAdapterPosition;
    }

    public final AutoServerWind getAutoServerWind() {
        return this.autoServerWind;
    }

    public final void setRefirshData(boolean isRefirshData) {
        this.isRefirshData = isRefirshData;
    }

    public final void setScrollEnd(boolean isScrollEnd) {
        this.isScrollEnd = isScrollEnd;
    }

    public final void setServer(int server) {
        this.server = server;
    }

    public final void setChangeAdapterPosition(int changeAdapterPosition) {
        this.changeAdapterPosition = changeAdapterPosition;
    }

    public final void setAutoServerWind(AutoServerWind autoServerWind) {
        this.autoServerWind = autoServerWind;
    }
}
