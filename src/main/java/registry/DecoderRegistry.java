/*
 * Keeps an ordered list of pairs of a data class and an Encoder, guarded by the instance lock.
 * getDecoder scans in the order entries were added and returns the first one whose class is the
 * asked class or a supertype of it, so an earlier, broader entry wins over a later, exact one. It
 * returns null when nothing matches.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class DecoderRegistry {
	public final List<DecoderEntry<?>> entries = new ArrayList<>();

	public synchronized <T> void add(@NonNull Class<T> dataClass, @NonNull Encoder<T> decoder) {
		entries.add(new DecoderEntry<>(dataClass, decoder));
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public synchronized <T> Encoder<T> getDecoder(@NonNull Class<T> dataClass) {
		for (DecoderEntry<?> entry : entries) {
			if (entry.handles(dataClass)) {
				return (Encoder<T>) entry.decoder;
			}
		}
		return null;
	}

	public static final class DecoderEntry<T> {
		public final Class<T> dataClass;

		public final Encoder<T> decoder;

		public DecoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> decoder) {
			this.dataClass = dataClass;
			this.decoder = decoder;
		}

		public boolean handles(@NonNull Class<?> dataClass) {
			return this.dataClass.isAssignableFrom(dataClass);
		}
	}
}
