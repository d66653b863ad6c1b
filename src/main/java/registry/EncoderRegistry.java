/*
 * Keeps an ordered list of pairs of a resource class and a ResourceEncoder, guarded by the
 * instance lock. getEncoder walks the list by index and returns the first encoder whose registered
 * class equals or is a supertype of the asked class. For example, an encoder registered for Object
 * is returned for any class if it was added first. A scan with no match returns null.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
	public final List<EncoderEntry<?>> encoders = new ArrayList<>();


	public synchronized <Z> void add(@NonNull Class<Z> dataClass, @NonNull ResourceEncoder<Z> encoder) {
		encoders.add(new EncoderEntry<>(dataClass, encoder));
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
		final int size = encoders.size();
		for (int i = 0; i < size; i++) {
			final EncoderEntry<?> entry = encoders.get(i);
			if (entry.handles(dataClass)) {
				return (ResourceEncoder<Z>) entry.encoder;
			}
		}
		return null;
	}


	public static final class EncoderEntry<T> {
		public final Class<T> dataClass;
		public final ResourceEncoder<T> encoder;

		public EncoderEntry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
			this.dataClass = dataClass;
			this.encoder = encoder;
		}

		public boolean handles(@NonNull Class<?> dataClass) {
			return this.dataClass.isAssignableFrom(dataClass);
		}
	}
}
