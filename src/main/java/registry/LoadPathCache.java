/*
 * Caches the load path for each mix of data, resource and transcode classes, and stores the EMPTY
 * sentinel when a put has no path. getLoadPath therefore has three outcomes: null means the mix
 * was never put, EMPTY (checked with isEmptyPath) means it was put with no path, and anything else
 * is a real path. Lookups borrow one spare MultiClassKey through keyHolder and reset its classes,
 * while put always stores a fresh key.
 */
package registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
	// Stored in place of a missing path, so that misses are cached too.
	public static final LoadPath<?, ?, ?> EMPTY;

	static {
		final List emptyList = Collections.emptyList();
		final UnitTranscoder transcoder = new UnitTranscoder<>();
		// The sentinel uses Object for all three classes and holds a single DecodePath with an
		// empty list and a unit transcoder.
		EMPTY = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(
				new DecodePath<>(Object.class, Object.class, Object.class,
						emptyList, transcoder, null)
		), null);
	}

	public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
	public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

	@Nullable
	@SuppressWarnings("unchecked")
	public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
			Class<Data> dataClass, Class<TResource> resourceClass,
			Class<Transcode> transcodeClass) {
		LoadPath<Data, TResource, Transcode> result;
		MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
		synchronized (cache) {
			result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
		}
		// Returning the key to keyHolder lets the next lookup reuse it; a key taken from the
		// holder is never stored in the map.
		keyHolder.set(key);
		return result;
	}

	public final MultiClassKey getKey(
			Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
		MultiClassKey key = keyHolder.getAndSet(null);
		if (key == null) {
			// A thread that finds the holder empty, because another lookup holds the key, builds
			// its own key, so no two threads ever reset the same key.
			key = new MultiClassKey();
		}
		key.set(dataClass, resourceClass, transcodeClass);
		return key;
	}

	public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> result) {
		return EMPTY.equals(result);
	}

	public void put(
			Class<?> dataClass,
			Class<?> resourceClass,
			Class<?> transcodeClass,
			@Nullable LoadPath<?, ?, ?> path) {
		synchronized (cache) {
			cache.put(
					new MultiClassKey(dataClass, resourceClass, transcodeClass),
					path != null ? path : EMPTY);
		}
	}
}
