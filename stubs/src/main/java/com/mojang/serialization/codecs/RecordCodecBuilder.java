// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a JSON object decoder field by field.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        // The getter is dropped, since this stub only decodes; DataFixerUpper keeps it for
        // encoding.
        return new RecordCodecBuilder<>(codec::decode);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return json -> {
            // A non-object throws here, where DataFixerUpper yields an error result.
            if (!json.isJsonObject()) {
                throw new IllegalArgumentException("Not a JSON object: " + json);
            }
            return record.decoder.apply(json.getAsJsonObject());
        };
    }

    @SuppressWarnings("unchecked")
    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) {
        return (RecordCodecBuilder<O, F>) app;
    }

    public static final class Mu<O> {
        private Mu() {
        }
    }

    public static final class Instance<O> implements Applicative<Mu<O>> {
        public <F1> Products.P1<Mu<O>, F1> group(RecordCodecBuilder<O, F1> field) {
            return new Products.P1<>(field);
        }

        @Override
        public <A, R> App<Mu<O>, R> map(Function<A, R> function, App<Mu<O>, A> app) {
            RecordCodecBuilder<O, A> field = unbox(app);
            return new RecordCodecBuilder<O, R>(json -> function.apply(field.decoder.apply(json)));
        }
    }
}
