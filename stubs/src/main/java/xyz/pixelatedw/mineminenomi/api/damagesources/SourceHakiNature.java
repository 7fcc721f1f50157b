// Stand-in for Mine Mine no Mi's SourceHakiNature.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceHakiNature {
    NONE,
    HARDENING,
    IMBUING,
    SPECIAL
}
