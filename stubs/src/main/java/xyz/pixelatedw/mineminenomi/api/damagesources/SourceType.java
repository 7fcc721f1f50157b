// Stand-in for Mine Mine no Mi's SourceType.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceType {
    PHYSICAL,
    FIST,
    PROJECTILE
}
