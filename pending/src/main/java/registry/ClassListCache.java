package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import c1.i_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
	public final AtomicReference<i_2> keyHolder = new AtomicReference<>();
	public final ArrayMap<i_2, List<Class<?>>> cache = new ArrayMap<>();

	public void put(
			@NonNull Class<?> model,
			@NonNull Class<?> dataClass,
			@NonNull Class<?> resourceClass,
			@NonNull List<Class<?>> transcodeClasses) {
		synchronized (cache) {
			// Stores a new key; the spare lookup key is reused and must never become a map key.
			cache.put(new i_2(model, dataClass, resourceClass), transcodeClasses);
		}
	}

	@Nullable
	public List<Class<?>> getClasses(
			@NonNull Class<?> model,
			@NonNull Class<?> dataClass,
			@NonNull Class<?> resourceClass) {
		List<Class<?>> result;
		// Takes the spare key so no other thread changes it during this lookup; a new key is made
		// when none is free.
		i_2 key = keyHolder.getAndSet(null);
		if (key == null) {
			key = new i_2(model, dataClass, resourceClass);
		} else {
			key.a(model, dataClass, resourceClass);
		}
		synchronized (cache) {
			result = cache.get(key);
		}
		keyHolder.set(key);
		return result;
	}
}
