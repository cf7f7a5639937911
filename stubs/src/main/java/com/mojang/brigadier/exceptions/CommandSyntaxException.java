// Stand-in for Brigadier's CommandSyntaxException: a command error with its message (Minecraft's English text) and place in the input.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        // getMessage is the bare text here. Brigadier appends the input near the cursor.
        super(message, null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public CommandSyntaxException(String message, StringReader reader) { this(message, reader.getString(), reader.getCursor()); }

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public Message getRawMessage() { return () -> message; }

    public String getInput() { return input; }
    public int getCursor() { return cursor; }
}
