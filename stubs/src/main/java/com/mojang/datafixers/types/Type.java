// Stand-in for DataFixerUpper's Type: only named by TileEntityType.Builder's build (mods pass null).
package com.mojang.datafixers.types;

public abstract class Type<A> {}
