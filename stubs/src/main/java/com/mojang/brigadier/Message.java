// Stand-in for Brigadier's Message: a message's text.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
