// Stand-in (stubs/): the registries a recipe result is read with; holds nothing here.
package net.minecraft.core;

public class RegistryAccess {
}
