// Stand-in for Mine Mine no Mi's IDevilFruit.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import javax.annotation.Nullable;

public interface IDevilFruit {
    boolean hasAnyDevilFruit();

    boolean hasDevilFruit(String fruit);

    void setDevilFruit(@Nullable String fruit);

    boolean hasStrongWaterWeakness();

    void setStrongWaterWeakness(boolean value);

    boolean hasWeakWaterWeakness();

    void setWeakWaterWeakness(boolean value);
}
