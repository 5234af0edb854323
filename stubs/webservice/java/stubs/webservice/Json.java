/*
 * A tiny flat JSON reader and writer for the web service stand-in, written for this project.
 * It reads one object whose values are strings (numbers, true/false kept as their text, null
 * dropped) and writes arrays of objects whose values are strings: all the app sends and parses.
 */
package stubs.webservice;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String text;
    private int at;

    private Json(String text) {
        this.text = text;
    }

    /** Reads a flat object such as {"apicode":"123","UserId":"4"}. */
    static Map<String, String> read(String text) {
        Json in = new Json(text);
        Map<String, String> out = new LinkedHashMap<>();
        in.expect('{');
        if (in.peek() == '}') {
            return out;
        }
        do {
            String key = in.string();
            in.expect(':');
            String value = in.peek() == '"' ? in.string() : in.literal();
            if (value != null) {
                out.put(key, value);
            }
        } while (in.oneOf(',', '}') == ',');
        return out;
    }

    /** Writes a bare array of flat objects, every value a string. */
    static String write(List<Map<String, String>> rows) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            out.append(out.length() > 1 ? ",{" : "{");
            boolean first = true;
            for (Map.Entry<String, String> e : row.entrySet()) {
                out.append(first ? "" : ",");
                quote(out, e.getKey());
                out.append(':');
                quote(out, e.getValue());
                first = false;
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    private static void quote(StringBuilder out, String s) {
        out.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        out.append('"');
    }

    private char peek() {
        while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
            at++;
        }
        if (at >= text.length()) {
            throw new IllegalArgumentException("The JSON body ends too early.");
        }
        return text.charAt(at);
    }

    private void expect(char c) {
        if (peek() != c) {
            throw new IllegalArgumentException("Expected '" + c + "' at " + at + " of the JSON body.");
        }
        at++;
    }

    private char oneOf(char a, char b) {
        char c = peek();
        if (c != a && c != b) {
            throw new IllegalArgumentException("Expected '" + a + "' or '" + b + "' at " + at + " of the JSON body.");
        }
        at++;
        return c;
    }

    /**
     * A bare value is taken as raw text up to the next comma or brace, so unquoted words are kept
     * and a nested object or array yields a piece of its text rather than being parsed, where
     * standard JSON rejects the first and parses the second.
     */
    private String literal() {
        int start = at;
        while (at < text.length() && text.charAt(at) != ',' && text.charAt(at) != '}') {
            at++;
        }
        String value = text.substring(start, at).trim();
        return value.equals("null") ? null : value;
    }

    private String string() {
        expect('"');
        StringBuilder out = new StringBuilder();
        while (at < text.length()) {
            char c = text.charAt(at++);
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\' || at >= text.length()) {
                out.append(c);
                continue;
            }
            char e = text.charAt(at++);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                    at += 4;
                    break;
                // Any other escaped character is kept as itself, where standard JSON accepts only
                // the listed escapes and quote, backslash and slash.
                default: out.append(e); // \" \\ \/
            }
        }
        throw new IllegalArgumentException("A string in the JSON body is not closed.");
    }
}
