/*
 * Decides whether Minecraft counts as installed: true when the package com.mojang.minecraftpe is
 * present on the device or when Config3Joh's first flag is set, false otherwise.
 */
package norrovio.siderite.sycamo.helpJoh;

import android.content.Context;
import android.util.Log;

public class MinecraftHelperJOH {

    private static final String TAG_SIMPLEJOH = MinecraftHelperJOH.class.getSimpleName();
    public static final String MINECRAFT_PACKAGE_NAME_JOH = "com.mojang.minecraftpe";


    public static boolean isMinecraftInstalledInDeviceJOH(Context appContextHelpJOH) {
        Log.d(TAG_SIMPLEJOH, "isMinecraftInstalledJOH");
        boolean isMinecraftDenJOH = false;
        if(!DeviceManagerJOH.checkingAppDenJOH(appContextHelpJOH, MINECRAFT_PACKAGE_NAME_JOH)) {
            isMinecraftDenJOH = Config3Joh.MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOH;
        }
        if(DeviceManagerJOH.checkingAppDenJOH(appContextHelpJOH, MINECRAFT_PACKAGE_NAME_JOH)) {
           ;
        }
            // This repeats the same lookup.
            // The config flag forces true when it is set.
            isMinecraftDenJOH = DeviceManagerJOH.checkingAppDenJOH(appContextHelpJOH, MINECRAFT_PACKAGE_NAME_JOH)
                    || Config3Joh.MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOH;
        // Only the combined expression above sets the returned value; whatever the first if
        // assigned is overwritten.
        return isMinecraftDenJOH;
    }
}
