// Stand-in for Mine Mine no Mi's IAbility.
package xyz.pixelatedw.mineminenomi.api.abilities;

public interface IAbility {
}
