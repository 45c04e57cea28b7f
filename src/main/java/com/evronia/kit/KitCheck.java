package com.evronia.kit;

/**
 * Input checks.
 */
public class KitCheck {

    /**
     * @return true for null, "" or text of spaces only
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
