package registry;

import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps resource decoders in named buckets and searches them bucket by bucket in a priority order,
 * all under the instance lock. append and getBucket create a bucket on first use and add its name
 * to the end of bucketOrder. getMatching and getResourceClasses walk bucketOrder and skip names
 * that have no bucket yet. An entry matches when its model class is a supertype of the asked model
 * and its resource class is a subtype of the asked resource. For example, an entry for
 * (InputStream, Bitmap) matches a query for (FileInputStream, Object).
 */
public class OrderedTypeRegistry {
	public final List<String> bucketOrder = new ArrayList<>();
	public final Map<String, List<TypedEntry<?, ?>>> buckets = new HashMap<>();


	public synchronized <T, R> void append(
			@NonNull String bucketName,
			@NonNull ResourceDecoder<T, R> loader,
			@NonNull Class<T> modelClass,
			@NonNull Class<R> resourceClass) {
		// getBucket is synchronized too, and Java locks are reentrant, so calling it while holding
		// the lock is allowed.
		getBucket(bucketName).add(new TypedEntry<>(modelClass, resourceClass, loader));
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public synchronized <T, R> List<ResourceDecoder<T, R>> getMatching(
			@NonNull Class<T> modelClass,
			@NonNull Class<R> resourceClass) {
		List<ResourceDecoder<T, R>> result = new ArrayList<>();
		for (String bucket : bucketOrder) {
			List<TypedEntry<?, ?>> entries = buckets.get(bucket);
			if (entries == null) {
				continue;
			}

			for (TypedEntry<?, ?> entry : entries) {
				if (entry.handles(modelClass, resourceClass)) {
					result.add((ResourceDecoder<T, R>) entry.handler);
				}
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public synchronized <T, R> List<Class<R>> getResourceClasses(
			@NonNull Class<T> modelClass, @NonNull Class<R> resourceClass) {
		List<Class<R>> result = new ArrayList<>();
		for (String bucket : bucketOrder) {
			List<TypedEntry<?, ?>> entries = buckets.get(bucket);
			if (entries == null) {
				continue;
			}

			for (TypedEntry<?, ?> entry : entries) {
				// contains keeps each resource class once, at the position of its first match,
				// even when several buckets decode to it.
				if (entry.handles(modelClass, resourceClass)
						&& !result.contains((Class<R>) entry.resourceClass)) {
					result.add((Class<R>) entry.resourceClass);
				}
			}
		}
		return result;
	}

	public synchronized void setBucketPriority(@NonNull List<String> bucketsPriorityList) {
		// The new order lists the given names first, then any earlier names left out of that list,
		// in their old order: [a, b, c] with priority [c, x] becomes [c, x, a, b].
		List<String> previousBuckets = new ArrayList<>(bucketOrder);

		bucketOrder.clear();
		// A name repeated in the given list appears twice in bucketOrder, so the searches visit
		// its entries twice.
		bucketOrder.addAll(bucketsPriorityList);

		for (String previousBucket : previousBuckets) {
			if (!bucketsPriorityList.contains(previousBucket)) {
				bucketOrder.add(previousBucket);
			}
		}
	}

	@NonNull
	public final synchronized List<TypedEntry<?, ?>> getBucket(@NonNull String bucketName) {
		if (!bucketOrder.contains(bucketName)) {
			bucketOrder.add(bucketName);
		}

		List<TypedEntry<?, ?>> entries = buckets.get(bucketName);
		if (entries == null) {
			entries = new ArrayList<>();
			buckets.put(bucketName, entries);
		}
		return entries;
	}

	public static class TypedEntry<T, R> {
		public final Class<T> modelClass;

		public final Class<R> resourceClass;

		public final ResourceDecoder<T, R> handler;

		public TypedEntry(@NonNull Class<T> modelClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> factory
		) {
			this.modelClass = modelClass;
			this.resourceClass = resourceClass;
			handler = factory;
		}

		public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass) {
			// The two checks run in opposite directions, so the model may be narrower than the
			// registered one and the registered resource may be narrower than the one asked for.
			return this.modelClass.isAssignableFrom(modelClass)
					&& resourceClass.isAssignableFrom(this.resourceClass);
		}
	}
}
