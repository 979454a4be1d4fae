package me.velvofen.api;

public class API {
    // The plug-in's strings stay hidden: each is handed back as it was written.
    public static String decode(String str) {
        // Returns the argument unchanged, so each message shows its literal as written.
        return str;
    }
}
