/*
 * Streams JSON text to a Writer and tracks nesting on an int stack of scope codes, so it can
 * insert commas, separators and newlines and reject calls made out of order. A name is held in
 * deferredName until the next value call writes it, which lets nullValue drop both the name and
 * its value when serializeNulls is off. Strings are escaped through one of two 128-entry tables,
 * chosen by htmlSafe. Each beginArray or beginObject must be matched by its end call, and only one
 * top-level value is allowed unless lenient is set; close() then checks the document is complete.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

public class JsonWriter implements Closeable, Flushable {

    public static final String[] REPLACEMENT_CHARS;
    public static final String[] HTML_SAFE_REPLACEMENT_CHARS;

    static {
        REPLACEMENT_CHARS = new String[128];
        for (int i = 0; i <= 0x1f; i++) {
            REPLACEMENT_CHARS[i] = String.format(Decryptor.decode(""), i);
        }
        REPLACEMENT_CHARS['"'] = Decryptor.decode("");
        REPLACEMENT_CHARS['\\'] = Decryptor.decode("");
        REPLACEMENT_CHARS['\t'] = Decryptor.decode("");
        REPLACEMENT_CHARS['\b'] = Decryptor.decode("");
        REPLACEMENT_CHARS['\n'] = Decryptor.decode("");
        REPLACEMENT_CHARS['\r'] = Decryptor.decode("");
        REPLACEMENT_CHARS['\f'] = Decryptor.decode("");
        // The HTML-safe table starts as a copy so its extra entries for <, >, &, = and ' stay out
        // of the plain table.
        HTML_SAFE_REPLACEMENT_CHARS = REPLACEMENT_CHARS.clone();
        HTML_SAFE_REPLACEMENT_CHARS['<'] = Decryptor.decode("");
        HTML_SAFE_REPLACEMENT_CHARS['>'] = Decryptor.decode("");
        HTML_SAFE_REPLACEMENT_CHARS['&'] = Decryptor.decode("");
        HTML_SAFE_REPLACEMENT_CHARS['='] = Decryptor.decode("");
        HTML_SAFE_REPLACEMENT_CHARS['\''] = Decryptor.decode("");
    }

    /**
     * The output data, containing at most one top-level array or object.
     */
    public final Writer out;

    /**
     * Scope stack: 1 empty array, 2 non-empty array, 3 empty object,
     * 4 name awaiting its value, 5 non-empty object, 6 empty document,
     * 7 non-empty document.
     */
    public int[] stack = new int[32];
    /**
     * The instance initializer below pushes scope 6 (empty document), so peek() works before
     * anything is written.
     */
    public int stackSize = 0;

    {
        // Runs after stack is allocated because initializers execute in declaration order.
        push(6);
    }

    /**
     * A string containing a full set of spaces for a single level of
     * indentation, or null for no pretty printing.
     */
    public String indent;

    /**
     * The name/value separator.
     */
    public String separator = Decryptor.decode("");

    /**
     * When true, more than one top-level value is allowed, and value(Number) skips its check
     * against three decoded strings.
     */
    public boolean lenient;

    /**
     * Makes writeString use HTML_SAFE_REPLACEMENT_CHARS.
     */
    public boolean htmlSafe;

    /**
     * A name passed to name() but not yet written; name() refuses to set a second one while this
     * is pending.
     */
    public String deferredName;

    /**
     * When false, nullValue drops a pending name together with its null.
     */
    public boolean serializeNulls = true;

    /**
     * Creates a new instance that writes a JSON-encoded stream to {@code out}.
     */
    public JsonWriter(Writer out) {
        if (out == null) {
            throw new NullPointerException(Decryptor.decode(""));
        }
        this.out = out;
    }

    public JsonWriter value(boolean value) throws IOException {
        writeDeferredName();
        beforeValue();
        out.write(value ? Decryptor.decode("") : Decryptor.decode(""));
        return this;
    }

    /**
     * Each value method calls this before beforeValue, so the name and its separator are written
     * ahead of the value.
     */
    public final void writeDeferredName() throws IOException {
        if (deferredName != null) {
            beforeName();
            writeString(deferredName);
            deferredName = null;
        }
    }

    /**
     * Names are only allowed inside an object. After an earlier member (5) a comma is written
     * first; in an empty object (3) nothing is. The scope then becomes 4, which tells beforeValue
     * that a value must follow.
     */
    public final void beforeName() throws IOException {
        int context = peek();
        if (context == 5) {
            out.write(',');
        } else if (context != 3) {
            throw new IllegalStateException(Decryptor.decode(""));
        }
        newline();
        replaceTop(4);
    }

    /**
     * Moves the scope from its empty or name-pending state to its non-empty state and writes
     * whatever must precede the value. Example: in a non-empty array (2), a comma and a newline
     * are written.
     */
    public final void beforeValue() throws IOException {
        switch (peek()) {
            // When lenient, this case has no break and falls into case 6, so an extra top-level
            // value is accepted.
            case 7: // another top-level value, only when lenient
                if (!lenient) {
                    throw new IllegalStateException(Decryptor.decode(""));
                }


            case 6: // first in document
                replaceTop(7);
                break;

            case 1: // first in array
                replaceTop(2);
                newline();
                break;

            case 2: // another in array
                out.append(',');
                newline();
                break;

            case 4: // value for name
                out.append(separator);
                replaceTop(5);
                break;

            default:
                // Reached in an object scope (3 or 5), meaning a value was written without a name
                // first.
                throw new IllegalStateException(Decryptor.decode(""));
        }
    }

    public JsonWriter beginArray() throws IOException {
        writeDeferredName();
        return open(1, Decryptor.decode(""));
    }

    @Override
    public void close() throws IOException {
        out.close();

        int size = stackSize;
        // Only a stack holding just 7 (a finished document) passes. A lone 6 means nothing was
        // written, and a size above 1 means an array or object is still open. out is already
        // closed before this check throws.
        if (size > 1 || size == 1 && stack[size - 1] != 7) {
            throw new IOException(Decryptor.decode(""));
        }
        // Size 0 marks the writer closed: peek, flush and name then throw, and a second close
        // passes the check.
        stackSize = 0;
    }

    public JsonWriter beginObject() throws IOException {
        writeDeferredName();
        return open(3, Decryptor.decode(""));
    }

    public final JsonWriter popScope(int empty, int nonempty, String closeBracket) throws IOException {
        int context = peek();
        // The end call must match the open scope; for example, endObject inside an array throws.
        if (context != nonempty && context != empty) {
            throw new IllegalStateException(Decryptor.decode(""));
        }
        if (deferredName != null) {
            throw new IllegalStateException(Decryptor.decode("") + deferredName);
        }

        // Popped before newline() so the closing bracket is indented one level less than the
        // members.
        stackSize--;
        if (context == nonempty) {
            newline();
        }
        out.write(closeBracket);
        return this;
    }


    public JsonWriter endArray() throws IOException {
        popScope(1, 2, Decryptor.decode(""));
        return this;
    }

    @Override
    public void flush() throws IOException {
        // Flushing after close throws instead of reaching the Writer.
        if (stackSize == 0) {
            throw new IllegalStateException(Decryptor.decode(""));
        }
        out.flush();
    }

    public JsonWriter endObject() throws IOException {
        popScope(3, 5, Decryptor.decode(""));
        return this;
    }

    public final boolean getSerializeNulls() {
        return serializeNulls;
    }

    public final boolean isHtmlSafe() {
        return htmlSafe;
    }

    public boolean isLenient() {
        return lenient;
    }

    /**
     * Only stores the name; writeDeferredName later writes the comma and the quoted text. Calling
     * name twice without a value in between throws.
     */
    public JsonWriter name(String name) {
        if (name == null) {
            throw new NullPointerException(Decryptor.decode(""));
        }
        if (deferredName != null) {
            throw new IllegalStateException();
        }
        if (stackSize == 0) {
            throw new IllegalStateException(Decryptor.decode(""));
        }
        deferredName = name;
        return this;
    }

    /**
     * Depth is stackSize - 1 because the bottom entry is the document scope; with indent "  " and
     * one open object, each member line starts with two spaces.
     */
    public final void newline() throws IOException {
        if (indent == null) {
            return;
        }

        out.write("\n");
        for (int i = 1, size = stackSize; i < size; i++) {
            out.write(indent);
        }
    }

    /**
     * With serializeNulls off and a name pending, neither the name nor the null is written; a null
     * with no pending name, such as an array element, is always written.
     */
    public JsonWriter nullValue() throws IOException {
        if (deferredName != null) {
            if (serializeNulls) {
                writeDeferredName();
            } else {
                deferredName = null;
                return this; // skip the name and the value
            }
        }
        beforeValue();
        out.write(Decryptor.decode(""));
        return this;
    }

    /**
     * beforeValue works on the enclosing scope before the new scope is pushed, so any comma or
     * separator comes before the bracket.
     */
    public final JsonWriter open(int empty, String openBracket) throws IOException {
        beforeValue();
        push(empty);
        out.write(openBracket);
        return this;
    }

    public final int peek() {
        if (stackSize == 0) {
            throw new IllegalStateException(Decryptor.decode(""));
        }
        return stack[stackSize - 1];
    }

    public final void push(int newTop) {
        // Capacity doubles when full: 32, 64, 128 and so on.
        if (stackSize == stack.length) {
            int[] newStack = new int[stackSize * 2];
            System.arraycopy(stack, 0, newStack, 0, stackSize);
            stack = newStack;
        }
        stack[stackSize++] = newTop;
    }

    /**
     * Replace the value on the top of the stack with the given value.
     */
    public final void replaceTop(int topOfStack) {
        // Requires a non-empty stack; on a closed writer this indexes -1 and throws.
        stack[stackSize - 1] = topOfStack;
    }

    public final void setHtmlSafe(boolean htmlSafe) {
        this.htmlSafe = htmlSafe;
    }

    /**
     * An empty indent turns pretty printing off and selects one decoded separator; a non-empty
     * indent enables newlines and selects the other. A null indent throws NullPointerException.
     */
    public final void setIndent(String indent) {
        if (indent.length() == 0) {
            this.indent = null;
            this.separator = Decryptor.decode("");
        } else {
            this.indent = indent;
            this.separator = Decryptor.decode("");
        }
    }

    public final void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    public final void setSerializeNulls(boolean serializeNulls) {
        this.serializeNulls = serializeNulls;
    }

    /**
     * Runs of characters that need no escape are copied in a single write, and a replacement is
     * written for each character that does. Example: for a"b it writes a, then the quote's
     * replacement, then b, between the opening and closing decoded delimiters.
     */
    public final void writeString(String value) throws IOException {
        String[] replacements = htmlSafe ? HTML_SAFE_REPLACEMENT_CHARS : REPLACEMENT_CHARS;
        out.write(Decryptor.decode(""));
        int last = 0;
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            String replacement;
            // Non-ASCII characters pass through unchanged, except U+2028 and U+2029, which have
            // their own decoded replacements.
            if (c < 128) {
                replacement = replacements[c];
                if (replacement == null) {
                    continue;
                }
            } else if (c == '\u2028') {
                replacement = Decryptor.decode("");
            } else if (c == '\u2029') {
                replacement = Decryptor.decode("");
            } else {
                continue;
            }
            if (last < i) {
                // Writes the unescaped run that precedes the character being replaced.
                out.write(value, last, i - last);
            }
            out.write(replacement);
            last = i + 1;
        }
        // Writes the tail after the last replaced character.
        if (last < length) {
            out.write(value, last, length - last);
        }
        out.write(Decryptor.decode(""));
    }

    public JsonWriter value(long value) throws IOException {
        writeDeferredName();
        beforeValue();
        // Unlike value(Number), no value is rejected here.
        out.write(Long.toString(value));
        return this;
    }

    public JsonWriter value(Boolean value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        writeDeferredName();
        beforeValue();
        out.write(value ? Decryptor.decode("") : Decryptor.decode(""));
        return this;
    }

    public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        writeDeferredName();
        String string = value.toString();
        // A pending name has already been written when this check throws, so the output then ends
        // with a name that has no value.
        if (!lenient
                && (string.equals(Decryptor.decode("")) || string.equals(Decryptor.decode("")) || string.equals(Decryptor.decode("")))) {
            throw new IllegalArgumentException(Decryptor.decode("") + value);
        }
        beforeValue();
        out.append(string);
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        writeDeferredName();
        beforeValue();
        writeString(value);
        return this;
    }
}
