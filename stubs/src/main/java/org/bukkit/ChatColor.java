// Stand-in for the Bukkit API: the colours that the plug-ins use.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    DARK_GREEN('2'), GOLD('6'), DARK_GRAY('8'), GREEN('a'), YELLOW('e'), WHITE('f');

    private static final char SECTION = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + SECTION + code;
    }

    /** Turns altColorChar followed by a colour or format code into a chat code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "(?i)([0-9a-fk-orx])")
                .matcher(textToTranslate)
                .replaceAll(match -> SECTION + match.group(1).toLowerCase());
    }
}
