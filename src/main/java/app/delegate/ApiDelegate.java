package app.delegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * A property delegate whose value is made by the initializer on the first read and kept.
 */
public final class ApiDelegate {

    public final Lazy<?> value;

    public ApiDelegate(Function0<?> initializer) {
        value = LazyKt.lazy(initializer);
    }

    public Object getValue(KProperty<?> property) {
        return value.getValue();
    }
}
