/*
 * Holds static boolean flags that start false; MinecraftHelperJOH ORs
 * MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOH into its package check, so setting it true makes that
 * check report installed.
 */
package norrovio.siderite.sycamo.helpJoh;

public class Config3Joh {
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOH;
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOHhalk2;
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOHhalk3;
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOHhalk4;
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOHhalk5;
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOHhalk6;
    public static boolean MINECRAFT_INSTALLED_BOOLEAN_CONFIG_JOHhalk7;
}
