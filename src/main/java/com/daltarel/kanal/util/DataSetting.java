/*
 * Keeps the player's money and three equipment flags (boot, vest, rifle) in one libGDX Preferences
 * store so they outlast the app session. Each method looks the store up by name on every call
 * instead of caching it. Each setter flushes right after writing so the value is saved at once,
 * and clearData empties the store, after which the getters return their defaults.
 */
package com.daltarel.kanal.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class DataSetting {
    /**
     * Every method uses this store name, so changing it makes the getters read a different store
     * and not find earlier saved values.
     */
    private static final String KANAL_PREF_DATA = "kanal_game_datas";
    private static final String KEY_BOOT = "boot";
    private static final String KEY_VEST = "vest";
    private static final String KEY_RIFLE = "rifle";
    private static final String KEY_MONEY = "money";

    public static void setMoney(int val) {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        pref.putInteger(KEY_MONEY, val);
        pref.flush();
    }

    public static int getMoney() {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        // Gives 0 when no money has been saved yet or after clearData.
        return pref.getInteger(KEY_MONEY, 0);
    }

    public static void setBootEquipped(boolean bootEquipped) {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        pref.putBoolean(KEY_BOOT, bootEquipped);
        pref.flush();
    }

    public static boolean getBootEquipped() {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        // A false default means unequipped before the first save or after clearing.
        return pref.getBoolean(KEY_BOOT, false);
    }

    public static void setVestEquipped(boolean vestEquipped) {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        pref.putBoolean(KEY_VEST, vestEquipped);
        pref.flush();
    }

    public static boolean getVestEquipped() {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        return pref.getBoolean(KEY_VEST, false);
    }

    public static void setRifleEquipped(boolean rifleEquipped) {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        pref.putBoolean(KEY_RIFLE, rifleEquipped);
        pref.flush();
    }

    public static boolean getRifleEquipped() {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        return pref.getBoolean(KEY_RIFLE, false);
    }

    /**
     * Removes every key in the store, not only the four above, and flushes so the wipe is saved
     * too.
     */
    public static void clearData() {
        Preferences pref = Gdx.app.getPreferences(KANAL_PREF_DATA);
        pref.clear();
        pref.flush();
    }
}
