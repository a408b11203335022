/* Stand-in for the Xiaomi game centre SDK's listener for the exit dialog. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
