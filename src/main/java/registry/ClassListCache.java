/*
 * Caches lists of classes under a three-class MultiClassKey, with one lock on the map for puts and
 * reads. Lookups reuse a single spare key held in keyHolder, so a cache hit needs no new key
 * object.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
	public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();
	public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

	public void put(
			@NonNull Class<?> model,
			@NonNull Class<?> dataClass,
			@NonNull Class<?> resourceClass,
			@NonNull List<Class<?>> transcodeClasses) {
		synchronized (cache) {
			// A fresh key is stored because the spare key gets reset on every lookup and must
			// never sit inside the map.
			cache.put(new MultiClassKey(model, dataClass, resourceClass), transcodeClasses);
		}
	}

	@Nullable
	public List<Class<?>> getClasses(
			@NonNull Class<?> model,
			@NonNull Class<?> dataClass,
			@NonNull Class<?> resourceClass) {
		List<Class<?>> result;
		// getAndSet(null) gives this thread sole use of the spare key, and a concurrent lookup
		// that finds null builds its own key instead.
		MultiClassKey key = keyHolder.getAndSet(null);
		if (key == null) {
			key = new MultiClassKey(model, dataClass, resourceClass);
		} else {
			key.set(model, dataClass, resourceClass);
		}
		synchronized (cache) {
			result = cache.get(key);
		}
		// The key goes back to keyHolder for the next lookup; the result is null when no put
		// matched these three classes.
		keyHolder.set(key);
		return result;
	}
}
