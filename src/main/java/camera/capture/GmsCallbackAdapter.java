/*
 * Packs many unrelated callbacks into one class: each constructor picks a role, records it in
 * kind, and stores the matching delegate in target. Each method casts target to the type its role
 * needs, so it works only on an instance built with that target. For example, push and pop need an
 * ArrayList, completeOnce needs a kt.p_2, and g, i and j need a v_2.
 */
package camera.capture;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.k1_2;
import com.google.android.gms.common.api.internal.m1_2;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.common.api.internal.v_2;
import com.google.android.gms.common.internal.g0_2;
import com.google.android.gms.common.internal.t_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

import account2.ClientSettingsSource;
import api.ItemHandle;
import app.state.EventLog;
import app.state.LifecycleService;
import app.state.ServiceHost;
import app.state.ServiceRegistry;
import connection.ConnectionOutcome;
import graphics.CanvasHolder;
import lease.Lease;
import leasing.LeaseApis;
import load.DataEncoder;
import load.EncodeOptions;
import metadata.PatternSpec;
import pool.BufferPool;
import regex.PatternCache;
import remote.RemoteApis;
import remote.RemoteClient;
import remote.RemoteService;
import timing.Clock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import kt.Task;
import kt.a0_2;

public class GmsCallbackAdapter
implements
ClientSettingsSource,
DataEncoder,
g0_2,
k1_2,
com.google.android.gms.common.api.internal.p_2,
kt.h_2,
ServiceHost,
kt.g_2 {
   // Selects the role of this instance and decides what type target holds.
   public int kind;
   /**
    * Delegate shared by all methods; the constructor fixes its runtime type, which must match what
    * the called method casts it to.
    */
   public Object target;

   public GmsCallbackAdapter(v_2 a) {
      this.kind = 8;
      this.target = a;
   }

   @Override
   public final ItemHandle getClientSettings() {
      throw null;
   }

   @Override
   public final void accept(Object clientStorage, Object request) {
      try {
         t_2 config = (t_2)this.target;
         RemoteClient client = (RemoteClient)clientStorage;
         kt.i_2 deliveryAdapter = (kt.i_2)request;
         com.google.android.gms.common.api.a_2 feat = RemoteApis.api;
         zaa service = (RemoteService)client.getService();
         Parcel writter = service.zaa();
         zac.zad(writter, config);
         service.zad(1, writter);
         deliveryAdapter.b(null);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public final boolean encodeToFile(Object data, File targetSink, EncodeOptions options) {
      InputStream source = (InputStream)data;
      byte[] transferBuffer = ((BufferPool)this.target).acquire(65536, byte[].class);
      OutputStream outputStream = null;
      boolean wroteFully = false;

      try {
         outputStream = new FileOutputStream(targetSink);

         while(true) {
            int readCount = source.read(transferBuffer);
            if (readCount == -1) {
               break;
            }

            outputStream.write(transferBuffer, 0, readCount);
         }

         outputStream.close();
         wroteFully = true;
      } catch (IOException e) {
         if (Log.isLoggable("StreamEncoder", 3)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException ignored) {
            }
         }

         ((BufferPool)this.target).release(transferBuffer);
      }

      return wroteFully;
   }

   @Override
   public final Context getContext() {
      throw null;
   }

   @Override
   public final Task f(Object result) {
      // Target is an AtomicReference. A present Lease is passed to kt.k.e; an empty reference
      // instead passes an ApiException built from Status.t to kt.k.d.
      AtomicReference leaseRef = (AtomicReference)this.target;
      Void passthrough = (Void)result;
      com.google.android.gms.common.api.a_2 proxyServer = LeaseApis.api;
      return leaseRef.get() != null ? kt.k.e((Lease)leaseRef.get()) : kt.k.d(new ApiException(Status.t));
   }

   @Override
   public final void g(ConnectionOutcome connectionResult) {
      ((v_2)this.target).x.lock();

      try {
         ((v_2)this.target).u = connectionResult;
         v_2.m((v_2)this.target);
      } finally {
         ((v_2)this.target).x.unlock();
      }

   }

   public final void completeOnce() {
      // Flag c, read and set under monitor a, lets only the first call clear e and go on to b.e,
      // which runs after the monitor is released.
      a0_2 callbackAdapter = ((kt.p_2)this.target).a;

      Object monitor;
      monitor = callbackAdapter.a;
      synchronized(monitor) {
         if (callbackAdapter.c) {
            return;
         }

         callbackAdapter.c = true;
         callbackAdapter.e = null;
      }

      callbackAdapter.b.e(callbackAdapter);
   }

   @Override
   public final void i(Bundle attachment) {
      ((v_2)this.target).x.lock();

      try {
         v_2 executionAdapter = (v_2)this.target;
         // The first attachment is stored as given. Later non-null attachments are merged in with
         // putAll, and a null one leaves the stored bundle unchanged.
         Bundle transferContainer = executionAdapter.t;
         if (transferContainer == null) {
            executionAdapter.t = attachment;
         } else if (attachment != null) {
            transferContainer.putAll(attachment);
         }

         ((v_2)this.target).u = ConnectionOutcome.SUCCESS;
         v_2.m((v_2)this.target);
      } finally {
         ((v_2)this.target).x.unlock();
      }

   }

   @Override
   public final boolean isConnected() {
      m1_2 powerWorker = ((s0_2)this.target).p;
      return powerWorker != null && powerWorker.c();
   }

   @Override
   public final void j(int signal, boolean flag) {
      ((v_2)this.target).x.lock();

      try {
         // A suspension goes to p.onConnectionSuspended only while w is unset and v has a
         // resolution. Setting w sends the next suspension to v_2.l, and the early return still
         // unlocks in finally.
         if (!((v_2)this.target).w && ((v_2)this.target).v != null && ((v_2)this.target).v.hasResolution()) {
            ((v_2)this.target).w = true;
            ((v_2)this.target).p.onConnectionSuspended(signal);
            return;
         }

         ((v_2)this.target).w = false;
         v_2.l((v_2)this.target, signal, flag);
      } finally {
         ((v_2)this.target).x.unlock();
      }
   }

   public final void clearStorage() {
      // Kind 2 holds an ArrayList; every other kind is treated as a SparseArray, which the default
      // and capacity constructors create for kind 3.
      switch(this.kind) {
      case 2:
         ((ArrayList)this.target).clear();
         break;
      default:
         ((SparseArray)this.target).clear();
      }
   }

   public final CanvasHolder getStorage() {
      return (CanvasHolder)this.target;
   }

   public final boolean matchesPattern(CharSequence cs, PatternSpec pattern) {
      // An empty expression never matches. Otherwise the whole input must match, so expression ab
      // gives true for ab but false for abc.
      String contentSpan = pattern.expression;
      int contentLength = contentSpan.length();
      if (contentLength == 0) {
         return false;
      } else {
         Matcher patternMatcher = ((PatternCache)this.target).getPattern(contentSpan).matcher(cs);
         return patternMatcher.lookingAt() ? patternMatcher.matches() : false;
      }
   }

   public final Object pop() {
      // Removes the last element, so push and pop act as a stack; an empty list throws
      // IndexOutOfBoundsException.
      return ((ArrayList)this.target).remove(((ArrayList)this.target).size() - 1);
   }

   public final void push(Object item) {
      ((ArrayList)this.target).add(item);
   }

   @Override
   public final void onCanceled() {
      ((kt.i_2)this.target).a.v();
   }

   public void releaseNow() {
      LifecycleService lifecycleService = ((ServiceRegistry)this.target).lifecycleService;
      ServiceRegistry.ensureActive(lifecycleService);
      lifecycleService.release();
   }

   @Override
   public final Clock zzaw() {
      throw null;
   }

   @Override
   public final EventLog zzay() {
      throw null;
   }

   @Override
   public final LifecycleService zzaz() {
      throw null;
   }

   public GmsCallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public GmsCallbackAdapter(ServiceRegistry registry) {
      this.kind = 11;
      com.google.android.gms.common.internal.q_2.j(registry);
      this.target = registry;
   }

   public GmsCallbackAdapter(int kind) {
      this.kind = kind;
      // Kinds 4, 12 and 15 get fresh CanvasHolder, kt.p_2 and PatternCache targets, and kind 14
      // leaves target null. Any other kind gets an empty ArrayList.
      switch(kind) {
      case 4:
         this.target = new CanvasHolder();
         break;
      case 12:
         this.target = new kt.p_2();
         break;
      case 14:
         break;
      case 15:
         this.target = new PatternCache();
         break;
      default:
         this.target = new ArrayList<>();
      }

   }

   public GmsCallbackAdapter() {
      this(10, 3);
   }

   public GmsCallbackAdapter(int capacity, int kind) {
      this.kind = kind;
      switch(kind) {
      case 3:
         this.target = new SparseArray(capacity);
         break;
      default:
         this.target = new AtomicInteger(capacity);
      }

   }

   /**
    * Erasure makes the cast to T a no-op, so checked throwables escape undeclared; the return type
    * lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
