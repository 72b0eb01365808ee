package com.zalvevio.api.base.util;

/**
 * String helpers.
 */
public final class StringTools {

    private StringTools() {
    }

    /**
     * Removes the HTML tags of a text and replaces the basic character entities by their characters.
     *
     * @param text the text, possibly HTML
     * @return the plain text
     */
    public static String removeHtml(String text) {
        // Tags are removed first, then entities, with &amp; last so an escaped entity stays
        // literal: &amp;lt; becomes &lt;, not <. For example, <b>A&nbsp;&amp;&nbsp;B</b> gives A &
        // B.
        return text.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }
}
