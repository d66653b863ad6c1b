/*
 * Collects image header parsers in the order they are added; getParsers returns the backing list
 * itself, so callers see later additions.
 */
package registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
	public final List<ImageHeaderParser> parsers = new ArrayList<>();

	public synchronized void add(@NonNull ImageHeaderParser parser) {
		parsers.add(parser);
	}

	@NonNull
	public synchronized List<ImageHeaderParser> getParsers() {
		return parsers;
	}
}
