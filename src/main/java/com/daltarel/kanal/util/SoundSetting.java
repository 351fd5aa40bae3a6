/*
 * Holds a global sound on/off flag in memory only; it starts false and is never saved.
 */
package com.daltarel.kanal.util;

public class SoundSetting {
    private static boolean soundON;

    public static boolean isSoundON() {
        return soundON;
    }

    public static void setSoundON(boolean soundON) {
        SoundSetting.soundON = soundON;
    }
}
