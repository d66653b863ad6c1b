/*
 * Starts or resumes coroutines and routes any throwable raised while doing so into a fallback
 * continuation before rethrowing it. resumeWithException is the shared failure path: both start
 * helpers call it from their catch blocks, and it always ends by throwing.
 * startCoroutineCatchingWithDefault uses a bit mask to decide whether the completion callback is
 * replaced with null before it delegates.
 */
package app.coroutine.support;

import app.continuation.Continuation;

import app.functions.Function1;
import app.functions.Function2;

import app.types.Result2;
import app.types.ResultKt;
import app.types.UnitValue;

import coroutines.undelivered.Undelivered;

import coroutines.util.CoroutineBase;

public final class CoroutinesKt {
  public static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
    try {
      Result2.Companion companion = Result2.Companion;
      continuation.resumeWith(Result2.box(ResultKt.createFailure(exception)));
      // The failure is delivered first and thrown afterwards, so the continuation has seen the
      // exception before the caller's stack unwinds; if resumeWith itself throws, that throwable
      // is the one rethrown instead.
      throw exception;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static final void resumeWithUnitCatching(Continuation<? super UnitValue> completion, Continuation<?> continuation) {
    try {
      Continuation intercepted = CoroutineBase.intercept(completion);
      Result2.Companion companion = Result2.Companion;
      Undelivered.resumeCancellableWithDefault(intercepted, Result2.box(UnitValue.INSTANCE), null, 2, null);
    } catch (Throwable th) {
      resumeWithException(continuation, th);
    }
  }

  public static final <R, T> void startCoroutineCatching(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> continuation, Function1<? super Throwable, UnitValue> function1) {
    try {
      // The block is wrapped into a continuation and intercepted before anything runs, so a throw
      // from either step reaches the catch and is delivered to the same continuation as a failure.
      Continuation intercepted = CoroutineBase.intercept(CoroutineBase.createUnintercepted(block, receiver, continuation));
      Result2.Companion companion = Result2.Companion;
      Undelivered.resumeCancellableWith(intercepted, Result2.box(UnitValue.INSTANCE), function1);
    } catch (Throwable th) {
      resumeWithException(continuation, th);
    }
  }

  public static void startCoroutineCatchingWithDefault(Function2 block, Object receiver, Continuation continuation, Function1 onCompletion, int mask, Object unused) {
    // The bit with value 4 clears the callback: a mask of 4 or 6 passes null, and a mask of 0 or 2
    // keeps the caller's onCompletion.
    if ((mask & 4) != 0) {
      onCompletion = null;
    }
    startCoroutineCatching(block, receiver, continuation, onCompletion);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable is thrown unchanged; the RuntimeException
    // return type only lets callers write throw in front of the call.
    throw (T) thrown;
  }
}
