package registry;

import H0.i_2;
import H0.t_2;

import U0.g_2;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
	// Stored in place of a missing path, so that misses are cached too.
	public static final t_2<?, ?, ?> EMPTY;

	static {
		final List emptyList = Collections.emptyList();
		final g_2 transcoder = new g_2<>();
		EMPTY = new t_2<>(Object.class, Object.class, Object.class, Collections.singletonList(
				new i_2<>(Object.class, Object.class, Object.class,
						emptyList, transcoder, null)
		), null);
	}

	public final ArrayMap<c1.i_2, t_2<?, ?, ?>> cache = new ArrayMap<>();
	/**
	 * One spare key reused across lookups; taken with getAndSet(null), so two threads never hold
	 * it at once.
	 */
	public final AtomicReference<c1.i_2> keyHolder = new AtomicReference<>();

	/**
	 * Null means nothing was ever put for these classes; EMPTY means a miss was cached.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public <Data, TResource, Transcode> t_2<Data, TResource, Transcode> getLoadPath(
			Class<Data> dataClass, Class<TResource> resourceClass,
			Class<Transcode> transcodeClass) {
		t_2<Data, TResource, Transcode> result;
		c1.i_2 key = getKey(dataClass, resourceClass, transcodeClass);
		synchronized (cache) {
			result = (t_2<Data, TResource, Transcode>) cache.get(key);
		}
		// Hands the key back for the next lookup; if another thread also returns one, only the
		// last is kept.
		keyHolder.set(key);
		return result;
	}

	public final c1.i_2 getKey(
			Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
		c1.i_2 key = keyHolder.getAndSet(null);
		if (key == null) {
			key = new c1.i_2();
		}
		key.a(dataClass, resourceClass, transcodeClass);
		return key;
	}

	public boolean isEmptyPath(@Nullable t_2<?, ?, ?> result) {
		return EMPTY.equals(result);
	}

	public void put(
			Class<?> dataClass,
			Class<?> resourceClass,
			Class<?> transcodeClass,
			@Nullable t_2<?, ?, ?> path) {
		synchronized (cache) {
			// Always stores a new key, never the spare lookup key, whose contents change on the
			// next lookup.
			cache.put(
					new c1.i_2(dataClass, resourceClass, transcodeClass),
					path != null ? path : EMPTY);
		}
	}
}
