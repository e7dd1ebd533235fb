/*
 * Stand-in for YCVideoPlayer's player factory (com.yc.kernel.factory.PlayerFactory, library not
 * served). Video renderer: names the decoder kind the app chose; no player is made here.
 */
package com.yc.kernel.factory;

public class PlayerFactory {
    /** Decoder kind: 1 Exo, 2 Ijk, other values the system MediaPlayer. */
    final int type;

    /** Made by PlayerFactoryUtils.getPlayer. */
    public PlayerFactory(int type) {
        this.type = type;
    }
}
