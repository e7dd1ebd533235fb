/*
 * Stand-in for YCVideoPlayer's PlayerFactoryUtils (com.yc.kernel.utils, library not served).
 */
package com.yc.kernel.utils;

import com.yc.kernel.factory.PlayerFactory;

public class PlayerFactoryUtils {

    private PlayerFactoryUtils() {
    }

    /** The factory for a decoder kind (1 Exo, 2 Ijk, other values the system MediaPlayer). */
    public static PlayerFactory getPlayer(int type) {
        return new PlayerFactory(type);
    }
}
