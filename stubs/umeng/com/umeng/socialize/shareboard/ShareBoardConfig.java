// Stand-in for Umeng share's ShareBoardConfig: how the share board shows.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public boolean cancelButtonVisible = true;
    public boolean titleVisible = true;
    public int position;

    public void setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
    }

    public void setTitleVisibility(boolean visible) {
        titleVisible = visible;
    }

    // The board is a single list: there is no page indicator to show.
    public void setIndicatorVisibility(boolean visible) {
    }

    public void setShareboardPostion(int position) {
        this.position = position;
    }
}
