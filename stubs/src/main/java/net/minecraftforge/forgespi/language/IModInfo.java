// Stand-in for Forge's IModInfo: what a mods.toml [[mods]] entry says.
package net.minecraftforge.forgespi.language;

public final class IModInfo {
    private final String version;

    public IModInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
