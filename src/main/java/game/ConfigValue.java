/*
 * Static fields hold the application properties for the rest of the program. Until something
 * assigns them, each String field is null and SmIdint is 0.
 */
package game;

/**
 * The application properties, read once by HotGemsMidlet.readConfig.
 */
public class ConfigValue {
    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    public static String SmId;
    public static String OnOffPath;
    public static String isOFi;
    public static String Zid;
    public static String innerID;
    public static String WwwPath;
    public static int SmIdint;
}
