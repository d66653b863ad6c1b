/*
 * Keeps an ordered list of transcoders, each registered with its input and output class, and looks
 * them up by type compatibility. register appends an entry. getTranscoder returns the shared
 * identity transcoder when no conversion is needed, or else the first matching entry.
 * getTranscodeClasses reports whether any route exists. All three methods synchronize on the
 * registry, so registration and lookup can run on different threads.
 */
package image.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
   public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList();

   @NonNull
   public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodedClass) {
      // When the target type is already a supertype of the source, no conversion is needed. For
      // example, a request from Bitmap to Object returns the identity transcoder even if other
      // entries match.
      if (transcodedClass.isAssignableFrom(dataClass)) {
         return (ResourceTranscoder<Z, R>) UnitTranscoder.getIdentity();
      } else {
        // Entries are checked in registration order, so an earlier, broader registration wins over
        // a later, exact one.
        for (TranscoderEntry<?, ?> entry : this.transcoders) {
            if (entry.matches(dataClass, transcodedClass)) {
               return (ResourceTranscoder)entry.transcoder;
            }
         }

         // getTranscodeClasses returns an empty list in this same situation, so it can test for a
         // route without catching this exception.
         throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + transcodedClass);
      }
   }

   @NonNull
   public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass) {
      List<Class<R>> transcodeClasses = new ArrayList();
      if (transcodeClass.isAssignableFrom(dataClass)) {
         transcodeClasses.add(transcodeClass);
         return transcodeClasses;
      } else {
        // Adds transcodeClass once per matching entry. Two matching registrations give a list
        // holding it twice, and no match gives an empty list.
        for (TranscoderEntry<?, ?> entry : this.transcoders) {
            if (entry.matches(dataClass, transcodeClass)) {
               transcodeClasses.add(transcodeClass);
            }
         }

         return transcodeClasses;
      }
   }

   public synchronized <Z, R> void register(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.transcoders.add(new TranscoderEntry(dataClass, transcodedClass, transcoder));
   }

   public static final class TranscoderEntry<Z, R> {
      public final Class<Z> dataClass;
      public final ResourceTranscoder<Z, R> transcoder;
      public final Class<R> transcodedClass;

      public TranscoderEntry(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
         this.dataClass = dataClass;
         this.transcodedClass = transcodedClass;
         this.transcoder = transcoder;
      }

      /**
       * Matches when the entry accepts the requested input or a supertype of it, and produces the
       * requested output or a subtype of it. An entry from Drawable to byte[] serves a request
       * from BitmapDrawable to byte[]. An entry from BitmapDrawable does not serve a request from
       * Drawable.
       */
      public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> transcodedClass) {
         return this.dataClass.isAssignableFrom(dataClass) && transcodedClass.isAssignableFrom(this.transcodedClass);
      }
   }
}
