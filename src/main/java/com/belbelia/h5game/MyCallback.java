/*
 * A no-argument callback; KdTimer takes one as the task it runs.
 */
package com.belbelia.h5game;

public interface MyCallback {
    void callback();
}
