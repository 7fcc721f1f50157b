// Stand-in for DataFixerUpper's Applicative, reduced to map.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F> {
    <A, R> App<F, R> map(Function<A, R> function, App<F, A> app);
}
