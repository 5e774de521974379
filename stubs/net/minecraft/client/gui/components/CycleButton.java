// Stand-in for the game's cycle button.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final Builder<T> builder;
    private final BiConsumer<CycleButton<T>, T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder,
                        BiConsumer<CycleButton<T>, T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.builder = builder;
        this.onValueChange = onValueChange;
        show(builder.initial);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return builder(on -> Component.literal(on ? "ON" : "OFF"), initial)
                .withValues(true, false);
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText, T initial) {
        return new Builder<>(valueText, initial, List.of());
    }

    @Override
    public void onClick(double mouseX) {
        // With no values this takes a remainder by zero and throws on the first click; the game's
        // builder refuses to create a cycle button without values.
        show(builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size()));
        onValueChange.accept(this, value);
    }

    private void show(T value) {
        this.value = value;
        setMessage(Component.literal(name.getString() + ": " + builder.valueText.apply(value).getString()));
    }

    public record Builder<T>(Function<T, Component> valueText, T initial, List<T> values) {
        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return new Builder<>(valueText, initial, List.of(values));
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name,
                                     BiConsumer<CycleButton<T>, T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
