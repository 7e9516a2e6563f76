// Stand-in for Minecraft 26.3 (stubs/).
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier parse(String id) {
        // Does no character check, unlike Minecraft, which throws.
        String[] parts = id.split(":", 2);
        return parts.length == 1 ? new Identifier("minecraft", id) : new Identifier(parts[0], parts[1]);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
